/*
 * Stand-in for the cameras' Bluetooth LE side (used by the ViseBle replacement, com.vise.baseble): the BLE
 * devices of the device stand-in (standin-devices.json, "ble"). A device in range accepts a link; a write of
 * the Wi-Fi settings JSON {"ssid","pwd","random"} is answered with {"Result":1}, after which the device joins
 * that Wi-Fi (goes online carrying random, as after the AP set-up). Anything else gets no answer.
 */
package standin;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;

public final class BleDeviceStandIn {
    private static BleDeviceStandIn instance;

    public static synchronized BleDeviceStandIn get() {
        if (instance == null) instance = new BleDeviceStandIn();
        return instance;
    }

    public boolean isInRange(String address) {
        return devIdOf(address) != null;
    }

    /** The device's answer to a write, or null when it gives none. */
    public byte[] write(String address, byte[] data) {
        String devId = devIdOf(address);
        if (devId == null || data == null) return null;
        JSONObject req;
        try {
            req = JSON.parseObject(new String(data, StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            return null;
        }
        if (req == null || req.getString("ssid") == null || req.getString("ssid").isEmpty()) return null;
        String random = req.getString("random");
        DeviceStandIn.get().markOnline(devId, random == null ? "" : random);
        return "{\"Result\":1}".getBytes(StandardCharsets.UTF_8);
    }

    private static String devIdOf(String address) {
        if (address == null) return null;
        for (String[] d : DeviceStandIn.get().bleDevices()) {
            if (address.equalsIgnoreCase(d[2])) return d[0];
        }
        return null;
    }
}
