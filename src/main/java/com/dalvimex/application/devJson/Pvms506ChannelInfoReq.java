/*
 * Asks the device for one channel's info block or audio block; only the channel number goes into
 * the Value.
 */
package com.dalvimex.application.devJson;

import com.alibaba.fastjson.annotation.JSONField;
import com.pvmslib.pvmsplay.DevJsonRequest;

/** Reads a channel block: Operation 132 (DevChInfo) or 133 (DevChAudio). */
public class Pvms506ChannelInfoReq extends DevJsonRequest {
    private ValueBean Value;

    public Pvms506ChannelInfoReq() {
        // Defaults to the info block; reading audio needs the Operation changed to
        // DevChAudio.OPERATION before sending.
        setOperation(DevChInfo.OPERATION);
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
        private int channel;

        public int getChannel() {
            return channel;
        }

        public void setChannel(int channel) {
            this.channel = channel;
        }
    }
}
