/*
 * Carries a channel's light mode, brightness and on-time as the Value under Operation 120, both
 * when reading and when writing.
 */
package com.dalvimex.application.devJson;

import com.alibaba.fastjson.annotation.JSONField;
import com.pvmslib.pvmsplay.DevJsonRequest;

/** Light of a channel (Operation 120, per channel): mode, brightness and on-time. */
public class DevLightSettings extends DevJsonRequest {
    public static final int OPERATION = 120;

    private ValueBean Value;

    public DevLightSettings() {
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

    /**
     * The field names are the wire keys; channel picks which channel the other three values apply
     * to.
     */
    public static class ValueBean {
        public int channel;
        /** 1 auto, 2 always on, 3 off. */
        public int mode;
        /** 0..100. */
        public int brightness;
        /** Seconds the light stays on after it was triggered. */
        public int light_time;
    }
}
