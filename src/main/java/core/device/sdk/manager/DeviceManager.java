/*
 * Keeps one SDK client for a camera joined in AP mode and shares it through a lazy singleton.
 * loginApDevice builds the connect parameters on a new thread and treats a zero return from
 * getDevInfo as logged in. release and logoutApDevice both free that same client, so a later login
 * reuses it.
 */
package core.device.sdk.manager;

import android.os.Handler;

import com.Player.Source.DevInfo;
import com.Player.web.response.DevItemInfo;

import sdk.player.core.DeviceSdkClient;

/**
 * Session with a camera in AP mode, reached on its own hotspot at its fixed address. The login runs off
 * the UI thread and ends with one message to the caller's Handler (what 0 logged in, 1 failed).
 */
public class DeviceManager {
    /** Session id and channel of the AP-mode camera. */
    public static final int TS_CamAPSet = 1;
    public static final int TS_CamAPSet_Channel = 0;
    public static final int MSG_LOGIN_OK = 0;
    public static final int MSG_LOGIN_FAILED = 1;

    private static final String AP_IP = "172.20.120.1";
    private static final int AP_PORT = 5800;

    private static DeviceManager instance;
    private final DeviceSdkClient apClient = new DeviceSdkClient();

    /**
     * Created under the class lock, so concurrent first calls share one instance and one client.
     */
    public static synchronized DeviceManager getInstance() {
        if (instance == null) instance = new DeviceManager();
        return instance;
    }

    public void loginApDevice(Handler handler) {
        new Thread(() -> {
            // The parameters are rebuilt on every attempt, so repeated logins each connect afresh.
            String connParams = DevItemInfo.toConnectParams(1009, "", AP_IP, AP_PORT, "admin", "admin123", 1, 0, 0);
            // The DevInfo filled by the call is dropped; only the return code decides the outcome.
            boolean ok = apClient.getDevInfo(connParams, new DevInfo()) == 0;
            // Only what is set, so callers branch on msg.what, on the Handler's own thread.
            handler.sendEmptyMessage(ok ? MSG_LOGIN_OK : MSG_LOGIN_FAILED);
        }).start();
    }

    /** Ends the session with the given AP device channel. */
    public void release(int sessionId, int channel) {
        if (sessionId == TS_CamAPSet) apClient.release();
    }

    /**
     * Frees the client whatever session is open, without the id check that release makes.
     */
    public void logoutApDevice() {
        apClient.release();
    }
}
