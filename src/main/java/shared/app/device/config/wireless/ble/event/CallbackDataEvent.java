/*
 * Holds a finished BLE write's IBleCallback together with the device's answer bytes; both are
 * stored as given, the array without a copy, so data may be null.
 */
package shared.app.device.config.wireless.ble.event;

import com.vise.baseble.callback.IBleCallback;

/** The end of a BLE write: the device's answer, or null when it gave none. */
public class CallbackDataEvent {
    private final IBleCallback callback;
    private final byte[] data;

    public CallbackDataEvent(IBleCallback callback, byte[] data) {
        this.callback = callback;
        this.data = data;
    }

    public IBleCallback getCallback() {
        return callback;
    }

    public byte[] getData() {
        return data;
    }
}
