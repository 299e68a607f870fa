/*
 * Sends a camera the SSID, password and random token to join with, under Operation 107, as a
 * one-way command.
 */
package com.dalvimex.application.devJson;

import com.alibaba.fastjson.annotation.JSONField;
import com.pvmslib.pvmsplay.DevJsonBase;

/**
 * Hands the Wi-Fi to join to a camera in AP mode (Operation 107, write-only: no Request_Type). The random
 * comes back when the camera is online, so the app can recognise it.
 */
public class DevSetWifiReq extends DevJsonBase {
    public static final int OPERATION = 107;

    private ValueBean Value;

    public DevSetWifiReq() {
        setOperation(OPERATION);
    }

    @JSONField(name = "Value")
    public ValueBean getValue() {
        return Value;
    }

    @JSONField(name = "Value")
    public void setValue(ValueBean value) {
        Value = value;
    }

    public static class ValueBean {
        public String ssid;
        public String pwd;
        public String random;

        /**
         * This empty constructor is for JSON mapping, which creates the bean before it fills the
         * fields.
         */
        public ValueBean() {
        }

        /**
         * Fills all three values at once; a null argument leaves its key out of the sent JSON.
         */
        public ValueBean(String ssid, String pwd, String random) {
            this.ssid = ssid;
            this.pwd = pwd;
            this.random = random;
        }
    }
}
