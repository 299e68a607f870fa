/*
 * Holds one channel's audio block under Operation 133: encoding, input and output volume and the
 * supported encodings. AudioMode turns encode codes into display names.
 */
package com.dalvimex.application.devJson;

import android.content.Context;

import com.alibaba.fastjson.annotation.JSONField;
import com.pvmslib.pvmsplay.DevJsonRequest;

/** Audio of a channel (Operation 133, per channel); read through Pvms506ChannelInfoReq. */
public class DevChAudio extends DevJsonRequest {
    public static final int OPERATION = 133;

    private ValueBean Value;

    public DevChAudio() {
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
        public int channel;
        /** An AudioMode code. */
        public int encode_mode;
        public int volume_in;
        public int volume_out;
        /** The encode modes the channel supports. */
        public int[] sup_encodes;
    }

    /** Names of the audio encode codes. */
    public static class AudioMode {
        /**
         * Indexed by code; slot 0 is never returned because getAudioMode only accepts codes from 1
         * up.
         */
        private static final String[] NAMES = {"", "PCM", "G.711A", "G.711U", "AAC", "G.726"};

        public static CharSequence getAudioMode(Context context, int code) {
            // Known codes give their name and anything else gives its number as text: 2 gives
            // G.711A, while 0 or 7 give "0" or "7".
            return code > 0 && code < NAMES.length ? NAMES[code] : String.valueOf(code);
        }

        public static String[] getAudioMode(Context context, int[] codes) {
            // A null code array gives null; otherwise there is one name per code in the same
            // order, so position i still maps back to codes[i].
            if (codes == null) return null;
            String[] names = new String[codes.length];
            for (int i = 0; i < codes.length; i++) {
                names[i] = getAudioMode(context, codes[i]).toString();
            }
            return names;
        }
    }
}
