/*
 * Singleton wrapper over ViseBle that reports asynchronous outcomes on EventBus instead of
 * returning them. connect registers a callback that posts a ConnectEvent for success, failure, and
 * links lost without the app's own disconnect. write looks up the DeviceMirror by key and posts a
 * CallbackDataEvent with the answer or null. Subscribers must tell outcomes apart by the event
 * fields, since one event type carries every connect result.
 */
package shared.app.device.config.wireless.ble;

import com.vise.baseble.ViseBle;
import com.vise.baseble.callback.IBleCallback;
import com.vise.baseble.callback.IConnectCallback;
import com.vise.baseble.core.DeviceMirror;
import com.vise.baseble.model.BluetoothLeDevice;

import org.greenrobot.eventbus.EventBus;

import shared.app.device.config.wireless.ble.event.CallbackDataEvent;
import shared.app.device.config.wireless.ble.event.ConnectEvent;

/**
 * The app's Bluetooth LE link to a device being set up. Results are posted on EventBus from the BLE
 * thread: ConnectEvent after a connect (or a link lost), CallbackDataEvent when a write is answered
 * (data null when it is not).
 */
public class BleManager {
    private static BleManager instance;

    /**
     * Lazy singleton under the class lock; it holds no state of its own, as the link state lives
     * in ViseBle.
     */
    public static synchronized BleManager getInstance() {
        if (instance == null) instance = new BleManager();
        return instance;
    }

    public boolean isConnected(BluetoothLeDevice device) {
        return ViseBle.getInstance().isConnect(device);
    }

    public void connect(BluetoothLeDevice device) {
        ViseBle.getInstance().connect(device, new IConnectCallback() {
            @Override
            public void onConnectSuccess(DeviceMirror deviceMirror) {
                // The second flag is false here and in the failure report; only the lost-link
                // report sets it.
                EventBus.getDefault().post(new ConnectEvent(true, false, deviceMirror));
            }

            @Override
            public void onConnectFailure(String reason) {
                // The failure reason is dropped; subscribers learn only that the connect did not
                // succeed.
                EventBus.getDefault().post(new ConnectEvent(false, false, null));
            }

            @Override
            public void onDisconnect(boolean isActive) {
                // A link the app closed itself is not reported.
                if (!isActive) EventBus.getDefault().post(new ConnectEvent(false, true, null));
            }
        });
    }

    public void disconnect(BluetoothLeDevice device) {
        ViseBle.getInstance().disconnect(device);
    }

    public void write(String key, byte[] data) {
        // The key must match one ViseBle holds for a connected device; an unknown key gives null.
        DeviceMirror mirror = ViseBle.getInstance().getDeviceMirror(key);
        IBleCallback callback = new IBleCallback() {
            @Override
            public void onSuccess(byte[] answer) {
                // The event carries this callback as its source, so a subscriber can tie the
                // answer to one write.
                EventBus.getDefault().post(new CallbackDataEvent(this, answer));
            }

            @Override
            public void onFailure(String reason) {
                EventBus.getDefault().post(new CallbackDataEvent(this, null));
            }
        };
        // Without a mirror the failure event is posted at once on the calling thread, not the BLE
        // thread.
        if (mirror == null) callback.onFailure("not connected");
        else mirror.writeData(data, callback);
    }
}
