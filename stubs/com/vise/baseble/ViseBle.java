/*
 * Stands in for ViseBle's entry class com.vise.baseble.ViseBle (the library is served by no registry):
 * connects to, writes to and disconnects from Bluetooth LE devices. The devices are the in-process BLE
 * device stand-in (standin.BleDeviceStandIn); callbacks come on one BLE worker thread, as a radio's would.
 */
package com.vise.baseble;

import com.vise.baseble.callback.IBleCallback;
import com.vise.baseble.callback.IConnectCallback;
import com.vise.baseble.core.DeviceMirror;
import com.vise.baseble.model.BluetoothLeDevice;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import standin.BleDeviceStandIn;

public class ViseBle {
    private static ViseBle instance;
    private final ExecutorService radio = Executors.newSingleThreadExecutor();
    private final Map<String, DeviceMirror> links = new LinkedHashMap<>();
    private final Map<String, IConnectCallback> callbacks = new LinkedHashMap<>();

    public static synchronized ViseBle getInstance() {
        if (instance == null) instance = new ViseBle();
        return instance;
    }

    public synchronized boolean isConnect(BluetoothLeDevice device) {
        return device != null && links.containsKey(device.getAddress());
    }

    public synchronized DeviceMirror getDeviceMirror(String key) {
        return links.get(key);
    }

    public void connect(BluetoothLeDevice device, IConnectCallback callback) {
        radio.execute(() -> {
            if (device == null || !BleDeviceStandIn.get().isInRange(device.getAddress())) {
                callback.onConnectFailure("device not found");
                return;
            }
            DeviceMirror mirror = new DeviceMirror(device);
            synchronized (this) {
                links.put(device.getAddress(), mirror);
                callbacks.put(device.getAddress(), callback);
            }
            callback.onConnectSuccess(mirror);
        });
    }

    public void disconnect(BluetoothLeDevice device) {
        IConnectCallback callback;
        synchronized (this) {
            if (device == null || links.remove(device.getAddress()) == null) return;
            callback = callbacks.remove(device.getAddress());
        }
        if (callback != null) radio.execute(() -> callback.onDisconnect(true));
    }

    /** Used by DeviceMirror.writeData. */
    public void write(DeviceMirror mirror, byte[] data, IBleCallback callback) {
        radio.execute(() -> {
            boolean open;
            synchronized (this) {
                open = links.get(mirror.getKey()) == mirror;
            }
            byte[] answer = open ? BleDeviceStandIn.get().write(mirror.getKey(), data) : null;
            if (answer == null) callback.onFailure(open ? "no answer" : "not connected");
            else callback.onSuccess(answer);
        });
    }
}
