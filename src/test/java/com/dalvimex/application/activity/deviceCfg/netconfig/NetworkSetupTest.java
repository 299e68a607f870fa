package com.dalvimex.application.activity.deviceCfg.netconfig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.dalvimex.R;
import com.dalvimex.application.activity.deviceCfg.ble.Pvms506BLESet1Activity;
import com.vise.baseble.model.BluetoothLeDevice;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

import core.app.common.util.WifiConfigUtil;
import standin.AccountServer;
import standin.DeviceStandIn;

/** The Wi-Fi set-up chains (AP, direct AP view, QR, Bluetooth LE), each from its own start. */
@RunWith(RobolectricTestRunner.class)
public class NetworkSetupTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        DeviceStandIn.get().reset();
        AccountServer.get().reset();
    }

    /** Lets worker threads and the main looper run until the condition holds. */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("timed out", condition.getAsBoolean());
    }

    /** A plain screen to start the first step from, as the app's caller screens do. */
    static Activity host() {
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    static <T extends Activity> T open(Class<T> cls, Intent intent) {
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    static void enterWifi(Activity a, String ssid, String pwd) {
        ((EditText) a.findViewById(R.id.network_wifi_ssid)).setText(ssid);
        ((EditText) a.findViewById(R.id.network_wifi_pwd)).setText(pwd);
        a.findViewById(R.id.network_wifi_next).performClick();
    }

    @Test
    public void bleSetupWritesWifiToDeviceAndOpensWaitStep() throws InterruptedException {
        Activity host = host();
        Pvms506BLESet1Activity.startWithDevice(host, new BluetoothLeDevice("TSBLE_4D04", "C4:7C:8D:6A:4D:04"));
        Pvms506BLESet1Activity ble = open(Pvms506BLESet1Activity.class, shadowOf(host).getNextStartedActivity());
        enterWifi(ble, "HomeNet", "home-pass");
        waitFor(() -> shadowOf(ble).peekNextStartedActivity() != null);

        Intent next = shadowOf(ble).getNextStartedActivity();
        assertEquals(Pvms506APSet3Activity.class.getName(), next.getComponent().getClassName());
        JSONObject wifi = WifiConfigUtil.parse(next.getStringExtra("wifiConfig"));
        assertEquals("HomeNet", wifi.getString("ssid"));
        assertEquals("home-pass", wifi.getString("pwd"));
        // The BLE camera received the JSON and joined the Wi-Fi with the same random code.
        assertEquals("BLE01CH0004D", DeviceStandIn.get().findOnlineByRandom(wifi.getString("random")).dev_id);
        assertTrue(ble.isFinishing());

        // The wait step finds the device by that code and adds it to the account.
        assertEquals(AccountServer.OK, AccountServer.get().login("US", "alice", "alice12345", ""));
        Pvms506APSet3Activity wait = open(Pvms506APSet3Activity.class, next);
        waitFor(wait::isFinishing);
        assertTrue(AccountServer.get().getDevices().data.stream().anyMatch(d -> "BLE01CH0004D".equals(d.dev_id)));
    }
}
