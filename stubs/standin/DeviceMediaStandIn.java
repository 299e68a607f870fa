/*
 * Stand-in for the media side of the real DVRs/cameras (live streams, PTZ motor, two-way talk, audio,
 * recording and snapshot requests), next to standin.DeviceStandIn, which answers the JSON settings.
 * A request reaches a device only when DeviceStandIn accepts its conn params and the channel exists;
 * each accepted request changes the channel's media state and is kept in the request log
 * ("<device> ch<n> <request>") that tests read.
 */
package standin;

import com.Player.Source.DevInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import sdk.player.core.ConnParams;

public final class DeviceMediaStandIn {
    private static DeviceMediaStandIn instance;

    /** Media state of one channel. */
    public static final class Channel {
        /** -1 when no stream is open, else the stream number (0 main, 1 sub, 2 third). */
        public int stream = -1;
        public boolean talking, audio, recording;
        /** Movement in progress (0 = none). */
        public int ptz;
        public int snapshots;
    }

    private final Map<String, Channel> channels = new HashMap<>();
    private final List<String> log = new ArrayList<>();

    public static synchronized DeviceMediaStandIn get() {
        if (instance == null) instance = new DeviceMediaStandIn();
        return instance;
    }

    /** Forgets every session and the request log. */
    public synchronized void reset() {
        channels.clear();
        log.clear();
    }

    public synchronized List<String> requests() {
        return new ArrayList<>(log);
    }

    /** The channel's state, or null when nothing reached it yet. */
    public synchronized Channel channel(String devKey, int ch) {
        return channels.get(devKey + "#" + ch);
    }

    public synchronized int startPlay(String connParams, int stream) {
        Channel c = reach(connParams);
        if (c == null || stream < 0 || stream > 2) return -1;
        c.stream = stream;
        return record(connParams, "play stream " + stream);
    }

    public synchronized int stopPlay(String connParams) {
        Channel c = reach(connParams);
        if (c == null) return -1;
        c.stream = -1;
        c.talking = c.audio = c.recording = false;
        return record(connParams, "stop");
    }

    public synchronized int ptz(String connParams, int cmd, int step) {
        Channel c = reach(connParams);
        if (c == null) return -1;
        c.ptz = cmd;
        return record(connParams, cmd == 0 ? "ptz stop" : "ptz " + cmd + " step " + step);
    }

    public synchronized int talk(String connParams, boolean on) {
        Channel c = reach(connParams);
        if (c == null || c.stream < 0) return -1;
        c.talking = on;
        return record(connParams, on ? "talk start" : "talk stop");
    }

    public synchronized int audio(String connParams, boolean on) {
        Channel c = reach(connParams);
        if (c == null || c.stream < 0) return -1;
        c.audio = on;
        return record(connParams, on ? "audio on" : "audio off");
    }

    public synchronized int record(String connParams, boolean on) {
        Channel c = reach(connParams);
        if (c == null || c.stream < 0) return -1;
        c.recording = on;
        return record(connParams, on ? "record start" : "record stop");
    }

    public synchronized int snapshot(String connParams) {
        Channel c = reach(connParams);
        if (c == null || c.stream < 0) return -1;
        c.snapshots++;
        return record(connParams, "snapshot");
    }

    private Channel reach(String connParams) {
        ConnParams p = ConnParams.parse(connParams);
        DevInfo info = new DevInfo();
        if (p == null || DeviceStandIn.get().getDevInfo(connParams, info) != 0 || p.ch < 0 || p.ch >= Math.max(1, info.usChNum)) {
            return null;
        }
        return channels.computeIfAbsent(key(p) + "#" + p.ch, k -> new Channel());
    }

    private int record(String connParams, String request) {
        ConnParams p = ConnParams.parse(connParams);
        log.add(key(p) + " ch" + p.ch + " " + request);
        return 0;
    }

    /** The device's UMID, or ip:port when it is addressed by address. */
    public static String key(ConnParams p) {
        return p.umid.isEmpty() ? p.ip + ":" + p.port : p.umid;
    }
}
