package com.dalvimex.application.devJson;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.annotation.JSONField;

/**
 * Alarm settings of a channel on devices without smart (multi-channel) alarms, through custom
 * function 66051: {"Operation":111,"Request_Type":0|1,"Result":1,"Value":{"channel":0,"Enable":1,"Sensor":1}}.
 * Enable 1 on, 2 off; Sensor is the 1-based motion sensor (R.array.s).
 */
public class DevAlarmConfig {
    public static final int OPERATION = 111;

    private int Operation = OPERATION;
    private int Request_Type;
    private int Result;
    private ValueBean Value;

    @JSONField(name = "Operation")
    public int getOperation() {
        return Operation;
    }

    @JSONField(name = "Operation")
    public void setOperation(int operation) {
        Operation = operation;
    }

    @JSONField(name = "Request_Type")
    public int getRequest_Type() {
        return Request_Type;
    }

    @JSONField(name = "Request_Type")
    public void setRequest_Type(int requestType) {
        Request_Type = requestType;
    }

    @JSONField(name = "Result")
    public int getResult() {
        return Result;
    }

    @JSONField(name = "Result")
    public void setResult(int result) {
        Result = result;
    }

    @JSONField(name = "Value")
    public ValueBean getValue() {
        return Value;
    }

    @JSONField(name = "Value")
    public void setValue(ValueBean value) {
        Value = value;
    }

    @Override
    public String toString() {
        return JSON.toJSONString(this);
    }

    public byte[] toBytes() {
        return toString().getBytes();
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
