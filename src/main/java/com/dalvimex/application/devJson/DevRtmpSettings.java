/*
 * Carries a channel's RTMP push switch and server address under Operation 121; the field names
 * double as the JSON keys.
 */
package com.dalvimex.application.devJson;

import com.alibaba.fastjson.annotation.JSONField;
import com.pvmslib.pvmsplay.DevJsonRequest;

/** RTMP push of a channel (Operation 121, per channel): on/off and the server URL. */
public class DevRtmpSettings extends DevJsonRequest {
    public static final int OPERATION = 121;

    private ValueBean Value;

    public DevRtmpSettings() {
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
        public int channel;
        /** 1 on, 2 off. */
        public int enable;
        /**
         * The push server address is sent exactly as given; null leaves the key out of the JSON.
         */
        public String url;
    }
}
