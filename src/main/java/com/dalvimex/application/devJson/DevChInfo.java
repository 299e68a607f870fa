/*
 * Receives one channel's read-only identity under Operation 132: firmware version strings, p2p_id
 * and dev_model, keyed by the lower-case field names.
 */
package com.dalvimex.application.devJson;

import com.alibaba.fastjson.annotation.JSONField;
import com.pvmslib.pvmsplay.DevJsonRequest;

/** Information of a channel (Operation 132, per channel, read-only); asked with Pvms506ChannelInfoReq. */
public class DevChInfo extends DevJsonRequest {
    public static final int OPERATION = 132;

    private ValueBean Value;

    public DevChInfo() {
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
     * The public fields map straight to the wire keys of the same name; a string stays null when
     * the answer leaves its key out.
     */
    public static class ValueBean {
        public int channel;
        public String fw_ver;
        public String fw_ex;
        public String fw_build;
        public String p2p_id;
        public String dev_model;
    }
}
