/*
 * Immutable outcome of a BLE connect attempt, fixed in the constructor: two flags tell success and
 * disconnection apart, and the DeviceMirror is the link they refer to. Nothing in the class ties
 * the flags together, so the sender picks their combination.
 */
package shared.app.device.config.wireless.ble.event;

import com.vise.baseble.core.DeviceMirror;

/** Result of a BLE connect: success with the open link, a failure, or the link's end. */
public class ConnectEvent {
    private final boolean success;
    private final boolean disconnected;
    private final DeviceMirror connection;

    public ConnectEvent(boolean success, boolean disconnected, DeviceMirror connection) {
        this.success = success;
        this.disconnected = disconnected;
        this.connection = connection;
    }

    public boolean isSuccess() {
        return success;
    }

    public boolean isDisconnected() {
        return disconnected;
    }

    public DeviceMirror getConnection() {
        return connection;
    }
}
