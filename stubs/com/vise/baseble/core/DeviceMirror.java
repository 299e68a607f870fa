/*
 * Stands in for ViseBle's com.vise.baseble.core.DeviceMirror: one open link to a Bluetooth LE device.
 * Writes go to the in-process BLE device stand-in (standin.BleDeviceStandIn); no radio is used.
 */
package com.vise.baseble.core;

import com.vise.baseble.ViseBle;
import com.vise.baseble.callback.IBleCallback;
import com.vise.baseble.model.BluetoothLeDevice;

public class DeviceMirror {
    private final BluetoothLeDevice device;

    public DeviceMirror(BluetoothLeDevice device) {
        this.device = device;
    }

    public BluetoothLeDevice getBluetoothLeDevice() {
        return device;
    }

    /** The link's key (the device address). */
    public String getKey() {
        return device.getAddress();
    }

    /** Writes data to the device; its answer (or the failure) comes back on the BLE worker thread. */
    public void writeData(byte[] data, IBleCallback callback) {
        ViseBle.getInstance().write(this, data, callback);
    }
}
