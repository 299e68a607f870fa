/*
 * Models a channel's smart alarm block under Operation 112. A ValueBean holds the channel and two
 * alarm entries: human detection (Enable) and tripwire (TripWireEnable). TripWireEnable adds a
 * PicFrame holding either an area polygon or a set of line slots. Each entry carries its switch,
 * three output flags and an optional seven-slot weekly timer, and the same tree is both read and
 * written.
 */
package com.dalvimex.application.devJson;

import com.alibaba.fastjson.annotation.JSONField;
import com.pvmslib.pvmsplay.DevJsonRequest;

/**
 * Smart alarms of a channel (Operation 112, per channel): human detection and tripwire (area or lines),
 * each with its alarm outputs (Repeater) and a weekly timer. Sent with Gson, so the field names are the
 * wire keys; coordinates are on a 0..8192 grid of the picture.
 */
public class MultiChannelAlarm extends DevJsonRequest {
    public static final int OPERATION = 112;

    private ValueBean Value;

    public MultiChannelAlarm() {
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
         * Channel is the capitalised key here, unlike the lower-case channel of the single-channel
         * requests.
         */
        public int Channel;
        public Enable Human;
        public TripWireEnable TripWire;

        @JSONField(name = "Channel")
        public int getChannel() {
            return Channel;
        }

        @JSONField(name = "Channel")
        public void setChannel(int channel) {
            Channel = channel;
        }

        @JSONField(name = "Human")
        public Enable getHuman() {
            return Human;
        }

        @JSONField(name = "Human")
        public void setHuman(Enable human) {
            Human = human;
        }

        @JSONField(name = "TripWire")
        public TripWireEnable getTripWire() {
            return TripWire;
        }

        @JSONField(name = "TripWire")
        public void setTripWire(TripWireEnable tripWire) {
            TripWire = tripWire;
        }
    }

    /** One alarm type: on/off, its three outputs and its week timer. */
    public static class Enable {
        /** 1 on, 2 off. */
        public int Enable;
        /** Three alarm outputs, each 1 on, 2 off. */
        public int[] Repeater;
        /** Seven day slots, Monday first; null when the device keeps no timer for this alarm. */
        public AlarmTimer[] Timer;

        /**
         * Returns the live array, so setting one element changes this entry directly.
         */
        @JSONField(name = "Repeater")
        public int[] getRepeater() {
            return Repeater;
        }

        @JSONField(name = "Timer")
        public AlarmTimer[] getTimer() {
            return Timer;
        }

        @JSONField(name = "Timer")
        public void setTimer(AlarmTimer[] timer) {
            Timer = timer;
        }
    }

    /** The alarm time of one weekday: from Start to End, minutes of the day (0..1440). */
    public static class AlarmTimer {
        /**
         * Matches the seven Timer slots; index 0 is Monday, so index 6 is Sunday.
         */
        public static final int DAYS = 7;

        /**
         * Example: Start 480 and End 1020 cover 08:00 to 17:00, and 0 to 1440 covers the whole
         * day.
         */
        public int Start;
        public int End;
        /** 1 on, 2 off. */
        public int Enable;

        public AlarmTimer() {
        }

        public AlarmTimer(int start, int end, int enable) {
            Start = start;
            End = end;
            Enable = enable;
        }
    }

    /**
     * Adds the drawn shape to the ordinary switch, outputs and timer.
     */
    public static class TripWireEnable extends Enable {
        public TripWirePicFrame PicFrame;

        @JSONField(name = "PicFrame")
        public TripWirePicFrame getPicFrame() {
            return PicFrame;
        }
    }

    /** Type 1 = area (Area), 2 = lines (Line); 0 = none. */
    public static class TripWirePicFrame {
        /**
         * Type decides whether Area or Line holds the shape to use.
         */
        public int Type;
        public TripWireArea Area;
        public TripWireLine Line;
    }

    /**
     * Coord values are grid units, not pixels: a vertex at x 512 of a 1024-pixel-wide snapshot
     * becomes 4096.
     */
    public static class TripWireArea {
        /** Vertices as {x, y}. */
        public int[][] Coord;
        public int Count;
        /** 1-based (R.array.w). */
        public int Direction;
    }

    public static class TripWireLine {
        public int MaxNumber;
        /**
         * Each entry is one slot; an unused slot keeps all four coordinates at 0 and reports
         * isNull.
         */
        public TripWireLineData[] Coord;
    }

    /**
     * isNull is marked serialize = false, so fastjson does not write this boolean getter as an
     * extra property of each line.
     */
    public static class TripWireLineData {
        public int Index;
        public int StartX;
        public int StartY;
        public int EndX;
        public int EndY;
        /** 1-based (R.array.v); 0 = none. */
        public int Direction;

        /** A slot without a line (all coordinates 0). */
        @JSONField(serialize = false)
        public boolean isNull() {
            return StartX == 0 && StartY == 0 && EndX == 0 && EndY == 0;
        }
    }
}
