/*
 * Body for reading or writing a device's dual-lens joining; Pvms506PlayLayout sends a read of it
 * through the first node and keeps the reply only when Result is 1.
 */
package com.pvmslib.pvmsplay;

import com.alibaba.fastjson.annotation.JSONField;

/** Dual-lens picture joining of a device (Operation 108, device-wide). */
public class DevDoubleScreen extends DevJsonRequest {
    public static final int OPERATION = 108;

    private ValueBean Value;

    public DevDoubleScreen() {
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
        /** 1 on. */
        public int Enable;
        /** 1 = calibrated joining. */
        public int Type;
    }
}
