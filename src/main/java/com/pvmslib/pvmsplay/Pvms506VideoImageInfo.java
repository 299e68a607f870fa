/*
 * Device JSON request that reads or writes the image settings of one channel. The payload sits
 * under "Value" as a ValueBean holding the channel number and four integer switches. Every getter
 * and setter of a capitalised field carries a JSONField name, so fastjson reads and writes exactly
 * the keys AntiFlicker, Inversion, PictureFlip and Mirror rather than bean-derived lower-case
 * names.
 */
package com.pvmslib.pvmsplay;

import com.alibaba.fastjson.annotation.JSONField;

/** Image settings of a channel (Operation 13, per channel). */
public class Pvms506VideoImageInfo extends DevJsonRequest {
    public static final int OPERATION = 13;

    /**
     * Capitalised to match the device's JSON key; the annotated accessors bind it to "Value".
     */
    private ValueBean Value;

    public Pvms506VideoImageInfo() {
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
        /**
         * Channel number the settings belong to; it has no JSONField name, so fastjson uses the
         * bean name "channel".
         */
        private int channel;
        /** 0 not offered, 1 on, 2 off. */
        private int AntiFlicker;
        /**
         * Kept as the raw integer the device sends; no range check is done here.
         */
        private int Inversion;
        private int PictureFlip;
        private int Mirror;

        public int getChannel() {
            return channel;
        }

        /**
         * Returns this so a caller can chain it, e.g. new ValueBean().setChannel(2) before setting
         * the switches.
         */
        public ValueBean setChannel(int channel) {
            this.channel = channel;
            return this;
        }

        /**
         * Pins the key to "AntiFlicker"; without it fastjson would derive a lower-case name from
         * the getter and the device key would not match.
         */
        @JSONField(name = "AntiFlicker")
        public int getAntiFlicker() {
            return AntiFlicker;
        }

        @JSONField(name = "AntiFlicker")
        public void setAntiFlicker(int antiFlicker) {
            AntiFlicker = antiFlicker;
        }

        @JSONField(name = "Inversion")
        public int getInversion() {
            return Inversion;
        }

        @JSONField(name = "Inversion")
        public void setInversion(int inversion) {
            Inversion = inversion;
        }

        @JSONField(name = "PictureFlip")
        public int getPictureFlip() {
            return PictureFlip;
        }

        @JSONField(name = "PictureFlip")
        public void setPictureFlip(int pictureFlip) {
            PictureFlip = pictureFlip;
        }

        @JSONField(name = "Mirror")
        public int getMirror() {
            return Mirror;
        }

        @JSONField(name = "Mirror")
        public void setMirror(int mirror) {
            Mirror = mirror;
        }
    }
}
