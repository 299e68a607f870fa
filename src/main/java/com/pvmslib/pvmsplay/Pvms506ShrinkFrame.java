/*
 * Device JSON request that turns frame shrinking of one channel on or off through a channel and
 * enable pair.
 */
package com.pvmslib.pvmsplay;

import com.alibaba.fastjson.annotation.JSONField;

/** Frame shrinking of a channel (Operation 104, per channel). */
public class Pvms506ShrinkFrame extends DevJsonRequest {
    public static final int OPERATION = 104;

    /**
     * Upper-case name kept to match the device key; the JSONField annotations on the accessors map
     * it to "Value" in fastjson.
     */
    private ValueBean Value;

    public Pvms506ShrinkFrame() {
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

        public ValueBean() {
        }

        /**
         * Fills both fields at once for a write, e.g. new ValueBean(0, 1) turns shrinking on for
         * channel 0.
         */
        public ValueBean(int channel, int enable) {
            this.channel = channel;
            this.enable = enable;
        }
    }
}
