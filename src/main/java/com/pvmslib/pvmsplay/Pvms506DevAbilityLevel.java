/*
 * Read-only ability query: the constructor sets the Operation, callers leave Request_Type at READ,
 * and the device's reply fills ValueBean. Each private flag is reached only through a getter and
 * setter pair annotated with its wire key. That makes fastjson read and write the device's exact
 * spelling, including Enable_Milti_Alarm.
 */
package com.pvmslib.pvmsplay;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

/** The device's abilities, answered to Pvms506ReqDevAbilityLevel (Operation 109, read-only). 1 = supported. */
public class Pvms506DevAbilityLevel extends DevJsonRequest {
    public static final int OPERATION = 109;

    private ValueBean Value;

    public Pvms506DevAbilityLevel() {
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
     * Serializable, like the outer body through DevJsonBase, so the parsed reply can be stored or
     * passed on as one object.
     */
    public static class ValueBean implements Serializable {
        /**
         * Integer flags default to 0, so a key missing from the reply reads as not supported.
         */
        private int Enable_Milti_Alarm;
        private int Enable_Inversion;
        private int Picture_Ctrl;
        private int Lamp_Light;
        /** Per channel: 1 = the channel has a light. */
        private List<Integer> Light_Conf;
        private int Rtmp;
        private int Shrink_frame;
        /** Per channel: 1 = channel information readable. */
        private int[] Ch_info;
        /** Per channel: 1 = audio encoding settable. */
        private int[] Ch_audio_encode;
        /** 1 = a device offering the main and sub stream only for recording. */
        private int Dev_Type;

        /**
         * The key keeps the device's spelling Milti; changing it here would stop the flag from
         * being read.
         */
        @JSONField(name = "Enable_Milti_Alarm")
        public int getEnable_Milti_Alarm() {
            return Enable_Milti_Alarm;
        }

        @JSONField(name = "Enable_Milti_Alarm")
        public void setEnable_Milti_Alarm(int v) {
            Enable_Milti_Alarm = v;
        }

        @JSONField(name = "Enable_Inversion")
        public int getEnable_Inversion() {
            return Enable_Inversion;
        }

        @JSONField(name = "Enable_Inversion")
        public void setEnable_Inversion(int v) {
            Enable_Inversion = v;
        }

        @JSONField(name = "Picture_Ctrl")
        public int getPicture_Ctrl() {
            return Picture_Ctrl;
        }

        @JSONField(name = "Picture_Ctrl")
        public void setPicture_Ctrl(int v) {
            Picture_Ctrl = v;
        }

        @JSONField(name = "Lamp_Light")
        public int getLamp_Light() {
            return Lamp_Light;
        }

        @JSONField(name = "Lamp_Light")
        public void setLamp_Light(int v) {
            Lamp_Light = v;
        }

        @JSONField(name = "Light_Conf")
        public List<Integer> getLight_Conf() {
            // Returns the list held, not a copy, and null when the reply had no Light_Conf key.
            return Light_Conf;
        }

        @JSONField(name = "Light_Conf")
        public void setLight_Conf(List<Integer> v) {
            Light_Conf = v;
        }

        @JSONField(name = "Rtmp")
        public int getRtmp() {
            return Rtmp;
        }

        @JSONField(name = "Rtmp")
        public void setRtmp(int v) {
            Rtmp = v;
        }

        @JSONField(name = "Shrink_frame")
        public int getShrink_frame() {
            return Shrink_frame;
        }

        @JSONField(name = "Shrink_frame")
        public void setShrink_frame(int v) {
            Shrink_frame = v;
        }

        @JSONField(name = "Ch_info")
        public int[] getCh_info() {
            // Returns the array itself, so a caller's changes alter this bean; its length is
            // whatever the device sent, so check it before indexing by channel.
            return Ch_info;
        }

        @JSONField(name = "Ch_info")
        public void setCh_info(int[] v) {
            Ch_info = v;
        }

        @JSONField(name = "Ch_audio_encode")
        public int[] getCh_audio_encode() {
            return Ch_audio_encode;
        }

        @JSONField(name = "Ch_audio_encode")
        public void setCh_audio_encode(int[] v) {
            Ch_audio_encode = v;
        }

        @JSONField(name = "Dev_Type")
        public int getDev_Type() {
            // 0 when the key is absent, so only an explicit 1 from the device marks the
            // record-only stream kind.
            return Dev_Type;
        }

        @JSONField(name = "Dev_Type")
        public void setDev_Type(int v) {
            Dev_Type = v;
        }
    }
}
