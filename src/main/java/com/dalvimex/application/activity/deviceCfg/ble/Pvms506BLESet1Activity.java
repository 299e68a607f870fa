/*
 * Collects Wi-Fi credentials through the inherited input screen, opens a BLE link to the device
 * from the intent, and writes the SSID, password and a four-digit random code to it as a JSON
 * string. Results come back over EventBus. A ConnectEvent triggers the write, or a toast on
 * disconnect or failure. A CallbackDataEvent that carries data closes the link and passes a config
 * string, built from the same SSID, password and code, to Pvms506APSet3Activity. ssid, password
 * and randomCode are shared between the credential callback and both handlers, and bus
 * registration lasts from initView to onDestroy.
 */
package com.dalvimex.application.activity.deviceCfg.ble;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.dalvimex.R;
import com.dalvimex.application.activity.deviceCfg.netconfig.Pvms506APSet3Activity;
import com.dalvimex.application.activity.deviceCfg.netconfig.Pvms506InPutWiFiActivity;
import com.vise.baseble.ViseBle;
import com.vise.baseble.model.BluetoothLeDevice;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import shared.app.device.config.wireless.ble.BleManager;
import shared.app.device.config.wireless.ble.event.CallbackDataEvent;
import shared.app.device.config.wireless.ble.event.ConnectEvent;
import core.app.common.util.WifiConfigUtil;

import java.util.Locale;
import java.util.Random;

public class Pvms506BLESet1Activity extends Pvms506InPutWiFiActivity {
    public BluetoothLeDevice bleDevice;
    public String ssid;
    public String password;

    public String randomCode;

    public Pvms506BLESet1Activity() {
    }

    public static void start(Context context) {
        Intent starter = new Intent(context, Pvms506BLESet1Activity.class);
        context.startActivity(starter);
    }

    /**
     * The device travels under the "ble" key that parseIntent reads back, so an activity opened
     * through start() has no device.
     */
    public static void startWithDevice(Context context, BluetoothLeDevice bleDevice) {
        Intent starter = new Intent(context, Pvms506BLESet1Activity.class);
        starter.putExtra("ble", bleDevice);
        context.startActivity(starter);
    }

    @Override
    public boolean parseIntent(Intent intent) {
        // Returns true even when the extra is absent, so bleDevice is null for activities opened
        // through start().
        bleDevice = intent.getParcelableExtra("ble");
        return true;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // The isRegistered check keeps a repeated initView from registering the same subscriber
        // twice, which EventBus reports as an error.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        super.initView(savedInstanceState);
    }

    @Override
    public void onWifiCredentialsEntered(String wifiSsid, String wifiPassword) {
        ssid = wifiSsid;
        password = wifiPassword;
        // The JSON is written from showConnectedDevice: after a successful connect event, or at once
        // on the open link when the device is already connected (a retry), as no event follows then.
        if (!BleManager.getInstance().isConnected(bleDevice)) {
            showLoading();
            BleManager.getInstance().connect(bleDevice);
        } else {
            showConnectedDevice(new ConnectEvent(true, false, ViseBle.getInstance().getDeviceMirror(bleDevice.getAddress())));
        }
    }


    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }


    @Subscribe
    public void showCallbackDataEvent(CallbackDataEvent callbackDataEvent) {
        // No thread mode is given, so the handler runs on the posting thread; all UI work is moved
        // to the main thread here.
        runOnUiThread(() -> {
            hideLoading();
            // Only an event whose callback and data are both non-null moves on; any other event
            // just hides the loading indicator and leaves the screen open.
            if (callbackDataEvent != null) {
                if (callbackDataEvent.getCallback() != null) {
                    if (callbackDataEvent.getData() != null) {
                        showToast(getString(R.string.ck));
                        if (bleDevice != null && BleManager.getInstance().isConnected(bleDevice)) {
                            BleManager.getInstance().disconnect(bleDevice);
                        }
                        // randomCode is the code written in the JSON by showConnectedDevice. If no
                        // successful connect event has set it, String.valueOf yields "null".
                        String wifiConfig = WifiConfigUtil.build(ssid, password, String.valueOf(randomCode));
                        Pvms506APSet3Activity.start(getActivity(), wifiConfig);
                        // The screen closes after the next one starts, so back navigation skips
                        // it.
                        finish();
                    }
                }
            }
        });

    }


    @Subscribe
    public void showConnectedDevice(ConnectEvent connectDevice) {
        runOnUiThread(() -> {
            hideLoading();
            if (connectDevice != null) {
                if (connectDevice.isSuccess()) {

                    // nextInt(9999) gives 0 to 9998, which is zero-padded to four digits: 42
                    // becomes "0042". A fresh code is drawn on every successful connect event, so
                    // a retry sends a different code.
                    randomCode = String.format(Locale.getDefault(), "%04d", new Random().nextInt(9999));


                    // Example: SSID Home"Net with password a\b gives
                    // {"pwd":"a\\b","ssid":"Home\"Net","random":"0042"}. A null value makes
                    // escapeJson return null, and concatenation writes "null" between the quotes.
                    String json = "{\"pwd\":\"" + escapeJson(password) + "\",\"ssid\":\"" + escapeJson(ssid) + "\",\"random\":\"" + randomCode + "\"}";

                    // The write is addressed by the connection's key. Its reply arrives later as a
                    // CallbackDataEvent.
                    BleManager.getInstance().write(connectDevice.getConnection().getKey(), json.getBytes());

                } else if (connectDevice.isDisconnected()) {
                    showToast("Disconnect!");
                } else {
                    showToast("Connect Failure!");
                }

            }
        });

    }

    // Escapes backslashes and quotes so the value stays a valid JSON string
    private static String escapeJson(String value) {
        if (value == null) {
            return null;
        }
        // Backslashes are doubled first, so the backslashes added in front of quotes are not
        // doubled again: a"b\ becomes a\"b\\.
        return value.replace("\\", "\\\\").replace("\"", "\\\"");
    }
}
