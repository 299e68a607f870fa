/*
 * Adds the Request_Type key to the common body: subclasses set Operation in their constructors,
 * and callers choose READ or WRITE before sending, the default 0 being a read.
 */
package com.pvmslib.pvmsplay;

import com.alibaba.fastjson.annotation.JSONField;

/** A readable and writable device setting: Request_Type 0 reads it, 1 writes it. */
public class DevJsonRequest extends DevJsonBase {
    public static final int READ = 0;
    public static final int WRITE = 1;

    private int Request_Type;

    @JSONField(name = "Request_Type")
    public int getRequest_Type() {
        return Request_Type;
    }

    @JSONField(name = "Request_Type")
    public void setRequest_Type(int requestType) {
        Request_Type = requestType;
    }
}
