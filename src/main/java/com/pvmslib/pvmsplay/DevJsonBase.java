/*
 * Gives every device setting body its Operation and Result keys, and serialises the whole object
 * as UTF-8 JSON for the custom-function call. Subclass fields are included in that JSON through
 * their annotated getters.
 */
package com.pvmslib.pvmsplay;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.nio.charset.StandardCharsets;

/**
 * Common part of the JSON bodies and replies of the device's custom function 66051: the Operation that
 * selects the setting block and the Result of the reply (1 = OK). Field names are the wire keys (Gson
 * serialises fields, fastjson the annotated getters).
 */
public class DevJsonBase implements Serializable {
    /**
     * The capitalised names are the wire keys; the annotations pin them so that getter naming
     * cannot change them.
     */
    private int Operation;
    private int Result;

    @JSONField(name = "Operation")
    public int getOperation() {
        return Operation;
    }

    @JSONField(name = "Operation")
    public void setOperation(int operation) {
        Operation = operation;
    }

    @JSONField(name = "Result")
    public int getResult() {
        return Result;
    }

    @JSONField(name = "Result")
    public void setResult(int result) {
        Result = result;
    }

    /** The JSON sent to the device. */
    @Override
    public String toString() {
        return JSON.toJSONString(this);
    }

    public byte[] toBytes() {
        // UTF-8 is fixed rather than the platform default, so the bytes sent are the same on every
        // device.
        return toString().getBytes(StandardCharsets.UTF_8);
    }
}
