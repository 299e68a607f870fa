/*
 * Stand-in for the vendor's device SDK client (not served by any registry).
 * It carries each request to the in-process device stand-in (standin.DeviceStandIn) named by its
 * connection parameters (format: sdk.player.core.ConnParams); it never opens a socket.
 */
package sdk.player.core;

import com.Player.Core.CoustomFun.Entity.DevResponse;
import com.Player.Source.DevInfo;
import com.Player.Source.LanDevInfo;
import com.Player.web.response.DevItemInfo;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import standin.DeviceMediaStandIn;
import standin.DeviceStandIn;

public class DeviceSdkClient {
    /** Function code of the JSON custom requests (0x00010203). */
    public static final int FUNC_CUSTOM = DeviceStandIn.FUNC_CUSTOM;

    private final Set<String> sessions = new HashSet<>();
    private String traceMac;
    private int traceIndex;

    /** Prepares the client; calls made without it work too (a client connects on first use). */
    public void init() {
        DeviceStandIn.get();
    }

    /** Ends every session and log trace; a later call connects again. */
    public synchronized void release() {
        sessions.clear();
        traceMac = null;
        traceIndex = 0;
    }

    /**
     * Sends a custom request (JSON body) to the device. ret -1 when the device cannot be reached, the
     * credentials are wrong or funcCode is unknown; else ret 1 and the device's JSON answer.
     */
    public DevResponse callCustomFunc(String connParams, int funcCode, byte[] body) {
        if (!connect(connParams)) {
            return new DevResponse(-1, "{}");
        }
        return DeviceStandIn.get().call(connParams, funcCode, body == null ? new byte[0] : body);
    }

    /** Fills devInfo (firmware version usDevVerNo, id, model, channel count); 0 on success, -1 on failure. */
    public int getDevInfo(String connParams, DevInfo devInfo) {
        if (!connect(connParams)) return -1;
        return DeviceStandIn.get().getDevInfo(connParams, devInfo);
    }

    /** LAN broadcast search: the devices visible on the phone's network. */
    public List<LanDevInfo> searchLocalDevices() {
        return DeviceStandIn.get().searchLan();
    }

    /**
     * LAN query for the device that was set up with this random code (a device joining a Wi-Fi through
     * set-up answers it); null while none answers.
     */
    public DevItemInfo findConfiguredDevice(String random) {
        return DeviceStandIn.get().findOnlineByRandom(random);
    }

    /** Starts reading the trace log of the LAN device with this MAC; false for an unknown MAC. */
    public synchronized boolean startLogTrace(String mac) {
        if (!DeviceStandIn.get().hasLanMac(mac)) return false;
        traceMac = mac;
        traceIndex = 0;
        return true;
    }

    /** The next trace log line, or "" when no new line is there (or no trace runs). */
    public synchronized String readTraceLog() {
        if (traceMac == null) return "";
        String line = DeviceStandIn.get().traceLine(traceMac, traceIndex);
        if (line == null) return "";
        traceIndex++;
        return line;
    }

    // ---- live view (media requests; VideoCanvas forwards them). 0 on success, -1 when refused ----

    /** Opens the live stream of the channel in connParams (stream 0 main, 1 sub, 2 third). */
    public int startRealPlay(String connParams, int stream) {
        return connect(connParams) ? DeviceMediaStandIn.get().startPlay(connParams, stream) : -1;
    }

    public int stopRealPlay(String connParams) {
        return connect(connParams) ? DeviceMediaStandIn.get().stopPlay(connParams) : -1;
    }

    /** PTZ command (0 stops the current movement) with its step/speed. */
    public int ptzControl(String connParams, int cmd, int step) {
        return connect(connParams) ? DeviceMediaStandIn.get().ptz(connParams, cmd, step) : -1;
    }

    public int startTalk(String connParams) {
        return connect(connParams) ? DeviceMediaStandIn.get().talk(connParams, true) : -1;
    }

    public int stopTalk(String connParams) {
        return connect(connParams) ? DeviceMediaStandIn.get().talk(connParams, false) : -1;
    }

    public int openAudio(String connParams) {
        return connect(connParams) ? DeviceMediaStandIn.get().audio(connParams, true) : -1;
    }

    public int closeAudio(String connParams) {
        return connect(connParams) ? DeviceMediaStandIn.get().audio(connParams, false) : -1;
    }

    public int startRecord(String connParams) {
        return connect(connParams) ? DeviceMediaStandIn.get().record(connParams, true) : -1;
    }

    public int stopRecord(String connParams) {
        return connect(connParams) ? DeviceMediaStandIn.get().record(connParams, false) : -1;
    }

    /** Captures a frame of the open stream. */
    public int snapshot(String connParams) {
        return connect(connParams) ? DeviceMediaStandIn.get().snapshot(connParams) : -1;
    }

    /** Logs in to the device (again, if the device no longer accepts the session). */
    private synchronized boolean connect(String connParams) {
        if (connParams == null || DeviceStandIn.get().login(connParams) != 0) {
            sessions.remove(connParams);
            return false;
        }
        sessions.add(connParams);
        return true;
    }
}
