/*
 * Wraps one channel's plain alarm settings as the Value of a device JSON exchange; the constructor
 * fixes Operation 111, and the same object both sends new settings and takes the device's answer.
 */
package com.dalvimex.application.devJson;

import com.alibaba.fastjson.annotation.JSONField;
import com.pvmslib.pvmsplay.DevJsonRequest;

/**
 * Alarm settings of a channel on devices without smart (multi-channel) alarms, through custom
 * function 66051: {"Operation":111,"Request_Type":0|1,"Result":1,"Value":{"channel":0,"Enable":1,"Sensor":1}}.
 * Enable 1 on, 2 off; Sensor is the 1-based motion sensor (R.array.s).
 */
public class DevAlarmConfig extends DevJsonRequest {
    public static final int OPERATION = 111;

    private ValueBean Value;

    public DevAlarmConfig() {
        setOperation(OPERATION);
    }

    /**
     * Both accessors carry the annotation, so the key stays the capitalised Value when reading and
     * when writing; fastjson would otherwise name it value after the getter.
     */
    @JSONField(name = "Value")
    public ValueBean getValue() {
        return Value;
    }

    @JSONField(name = "Value")
    public void setValue(ValueBean value) {
        Value = value;
    }

    public static class ValueBean {
        @JSONField(name = "channel")
        public int channel;
        @JSONField(name = "Enable")
        public int Enable;
        @JSONField(name = "Sensor")
        public int Sensor;
    }
}
