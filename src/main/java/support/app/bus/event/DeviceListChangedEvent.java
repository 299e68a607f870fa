package support.app.bus.event;

/** The account's device list changed on the server (a device was edited or deleted): lists reload. */
public class DeviceListChangedEvent {
}
