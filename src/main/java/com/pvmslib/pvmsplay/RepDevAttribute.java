/*
 * Device JSON request that reads or writes device-wide attributes under "Value". A ValueBean holds
 * the channel, a silent-mode switch, the reboot flag the device sets in its reply, and a nested
 * VideoStream with two video-standard codes.
 */
package com.pvmslib.pvmsplay;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * Device attributes (Operation 101, device-wide). In writes a 0 means "not set"; a changed video standard
 * is answered with Value.reboot = 1 (the device must reboot to apply it).
 */
public class RepDevAttribute extends DevJsonRequest {
    public static final int OPERATION = 101;

    private ValueBean Value;

    public RepDevAttribute() {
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
        /**
         * Nested object holding the two video-standard codes; left null, it is simply absent from
         * the written JSON.
         */
        public VideoStream stream;
        public int channel;
        /**
         * Read back from the device's reply rather than set by the app.
         */
        public int reboot;
        /** 0 not offered, 1 on, 2 off. */
        public int silent_mode;
    }

    /** Video standards: 1 PAL, 2 NTSC, 0 not offered. */
    public static class VideoStream {
        /**
         * Both fields use the same code values, 1 PAL, 2 NTSC and 0 not offered.
         */
        public int standard_ch;
        public int standard_base;
    }
}
