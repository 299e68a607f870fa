/*
 * Builds the one-way command under Operation 106 that sets a channel's alarm sound. The sound is
 * either the device default or a custom file, given by its URL, length and audio format. The class
 * extends DevJsonBase, so no read answer is modelled here.
 */
package com.dalvimex.application.devJson;

import com.alibaba.fastjson.annotation.JSONField;
import com.pvmslib.pvmsplay.DevJsonBase;

/** Sets a channel's alarm sound (Operation 106, per channel, write-only: no Request_Type). */
public class DevSetAlarmAudio extends DevJsonBase {
    public static final int OPERATION = 106;

    private ValueBean Value;

    public DevSetAlarmAudio() {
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
     * The private fields are written through their getters, so their JSON keys follow the accessor
     * names; file_url has no accessors and is written as a public field.
     */
    public static class ValueBean {
        /** 1 the device's default sound, 2 the custom file at file_url. */
        private int default_type;
        private int channel;
        /**
         * Describes the custom file, so it matters only with default_type 2, together with
         * file_url and file_len.
         */
        private AlarmAudio alarm_audio;
        public String file_url;
        private long file_len;

        public int getDefault_type() {
            return default_type;
        }

        public void setDefault_type(int v) {
            default_type = v;
        }

        public int getChannel() {
            return channel;
        }

        public void setChannel(int v) {
            channel = v;
        }

        public AlarmAudio getAlarm_audio() {
            return alarm_audio;
        }

        public void setAlarm_audio(AlarmAudio v) {
            alarm_audio = v;
        }

        public long getFile_len() {
            return file_len;
        }

        public void setFile_len(long v) {
            file_len = v;
        }
    }

    /** Format of the custom sound file (audio_code 2 = G.711A). */
    public static class AlarmAudio {
        public int audio_code;
        public int audio_bit;
        public int audio_sample;
    }
}
