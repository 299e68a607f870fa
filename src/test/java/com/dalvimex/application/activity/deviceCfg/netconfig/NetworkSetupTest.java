/*
 * Walks the Wi-Fi set-up chains one screen at a time: each step is opened with Robolectric from
 * the very intent the previous step started, so the extras passed between steps are part of what
 * is checked. DeviceStandIn answers as the BLE, hotspot and QR cameras that receive the Wi-Fi
 * config and come online, and AccountServer holds the account the wait step adds to; both are
 * reset before each test. ShadowWifiInfo sets the network the phone is on, and awaitAdvancing runs
 * background work until the next intent appears. host, click and open are public static so that
 * AddDevicesTest can reuse them.
 */
package com.dalvimex.application.activity.deviceCfg.netconfig;

import static com.dalvimex.MainLooper.awaitAdvancing;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.dalvimex.R;
import com.google.zxing.client.android.Intents;
import com.google.zxing.integration.android.IntentIntegrator;
import com.dalvimex.application.Pvms506MyApplication;
import com.dalvimex.application.activity.deviceCfg.ble.Pvms506BLESet1Activity;
import com.dalvimex.application.activity.deviceCfg.list.Pvms506AddDeviceActivity;
import com.dalvimex.application.activity.playActivity.Pvms506PlayActivity;
import com.pvmslib.pvmsplay.Pvms506PlayNode;
import com.vise.baseble.ViseBle;
import com.vise.baseble.callback.IConnectCallback;
import com.vise.baseble.core.DeviceMirror;
import com.vise.baseble.model.BluetoothLeDevice;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiInfo;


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

    /** A plain screen to start the first step from, as the app's caller screens do. */
    public static Activity host() {
        // A bare Activity run through its lifecycle, whose shadow records the intents the static
        // start methods fire from it.
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** Taps a view and lets the main looper run (ButterKnife's bindings take one tap per looper pass). */
    public static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        // idle runs everything the tap posted, so the assertions that follow see its effects.
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static <T extends Activity> T open(Class<T> cls, Intent intent) {
        // setup runs the lifecycle through resume, so the screen's views are bound before the test
        // reads them.
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    static void enterWifi(Activity a, String ssid, String pwd) {
        ((EditText) a.findViewById(R.id.network_wifi_ssid)).setText(ssid);
        ((EditText) a.findViewById(R.id.network_wifi_pwd)).setText(pwd);
        // The step reads both fields when next is tapped, so they must be filled first.
        click(a, R.id.network_wifi_next);
    }

    @Test
    public void bleSetupWritesWifiToDeviceAndOpensWaitStep() throws InterruptedException {
        Activity host = host();
        // The name and address identify the BLE device that the step connects to and writes the
        // Wi-Fi config to.
        Pvms506BLESet1Activity.startWithDevice(host, new BluetoothLeDevice("TSBLE_4D04", "C4:7C:8D:6A:4D:04"));
        Pvms506BLESet1Activity ble = open(Pvms506BLESet1Activity.class, shadowOf(host).getNextStartedActivity());
        enterWifi(ble, "HomeNet", "home-pass");
        // peek leaves the intent queued for the getNextStartedActivity call below.
        awaitAdvancing(() -> shadowOf(ble).peekNextStartedActivity() != null);

        Intent next = shadowOf(ble).getNextStartedActivity();
        assertEquals(Pvms506APSet3Activity.class.getName(), next.getComponent().getClassName());
        // The next step receives the Wi-Fi as a JSON string whose random code links the camera
        // that joined to this set-up.
        JSONObject wifi = WifiConfigUtil.parse(next.getStringExtra("wifiConfig"));
        assertEquals("HomeNet", wifi.getString("ssid"));
        assertEquals("home-pass", wifi.getString("pwd"));
        // The BLE camera received the JSON and joined the Wi-Fi with the same random code.
        assertEquals("BLE01CH0004D", DeviceStandIn.get().findOnlineByRandom(wifi.getString("random")).dev_id);
        assertTrue(ble.isFinishing());

        // The wait step finds the device by that code and adds it to the account.
        assertEquals(AccountServer.OK, AccountServer.get().login("US", "alice", "alice12345", ""));
        Pvms506APSet3Activity wait = open(Pvms506APSet3Activity.class, next);
        // The wait step finishes once it has found the device by that code and added it.
        awaitAdvancing(wait::isFinishing);
        assertTrue(AccountServer.get().getDevices().data.stream().anyMatch(d -> "BLE01CH0004D".equals(d.dev_id)));
    }

    @Test
    public void bleRetryOnAnOpenLinkWritesWifi() throws InterruptedException {
        BluetoothLeDevice device = new BluetoothLeDevice("TSBLE_4D04", "C4:7C:8D:6A:4D:04");
        // The link is still open from an earlier attempt.
        ViseBle.getInstance().connect(device, new IConnectCallback() {
            public void onConnectSuccess(DeviceMirror deviceMirror) {
            }

            public void onConnectFailure(String reason) {
            }

            public void onDisconnect(boolean isActive) {
            }
        });
        // The screen is built only after ViseBle reports the device connected, so it starts with
        // the link already open.
        awaitAdvancing(() -> ViseBle.getInstance().isConnect(device));
        ActivityController<Pvms506BLESet1Activity> screen = Robolectric.buildActivity(Pvms506BLESet1Activity.class,
                new Intent(app, Pvms506BLESet1Activity.class).putExtra("ble", device)).setup();
        Pvms506BLESet1Activity ble = screen.get();
        enterWifi(ble, "HomeNet", "home-pass");
        awaitAdvancing(() -> shadowOf(ble).peekNextStartedActivity() != null);
        String random = WifiConfigUtil.parse(shadowOf(ble).getNextStartedActivity().getStringExtra("wifiConfig")).getString("random");
        assertEquals("BLE01CH0004D", DeviceStandIn.get().findOnlineByRandom(random).dev_id);
        // Destroying the screen runs its teardown before the next test.
        screen.destroy();
    }

    /** The phone is on the Wi-Fi with this name. */
    private void phoneJoins(String ssid) {
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID(ssid);
        // The AP steps learn the phone's current network from WifiManager's connection info, which
        // is set here.
        shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(info);
    }

    @Test
    public void apSetupSendsWifiToHotspotCameraAndOpensWaitScreen() throws InterruptedException {
        Activity host = host();
        Pvms506APSet1Activity.launch(host, 1);
        Pvms506APSet1Activity wifi = open(Pvms506APSet1Activity.class, shadowOf(host).getNextStartedActivity());
        enterWifi(wifi, "HomeNet", "home-pass");
        Pvms506DevPrepareActivity prepare = open(Pvms506DevPrepareActivity.class, shadowOf(wifi).getNextStartedActivity());
        click(prepare, R.id.network_prepare_next);
        Intent hotspotStep = shadowOf(prepare).getNextStartedActivity();
        // The SSID entered in the first step is still carried after the prepare step.
        assertEquals("HomeNet", hotspotStep.getStringExtra("wifiSSid"));

        // The hotspot's SSID is set before the AP step is opened.
        phoneJoins("TSAP_4D03");
        Pvms506APSet2Activity ap = open(Pvms506APSet2Activity.class, hotspotStep);
        awaitAdvancing(() -> shadowOf(ap).peekNextStartedActivity() != null);
        Intent wait = shadowOf(ap).getNextStartedActivity();
        assertEquals(Pvms506APSetWaitActivity.class.getName(), wait.getComponent().getClassName());
        JSONObject sent = WifiConfigUtil.parse(wait.getStringExtra("wifiConfig"));
        assertEquals("HomeNet", sent.getString("ssid"));
        assertEquals("home-pass", sent.getString("pwd"));
        // The AP camera took the Wi-Fi and is online on it with the same random code.
        assertEquals("APC01CH0003C", DeviceStandIn.get().findOnlineByRandom(sent.getString("random")).dev_id);
        assertTrue(ap.isFinishing());
    }

    @Test
    public void directApViewOpensLiveViewOnHotspotCamera() throws InterruptedException {
        Activity login = host();
        // startForWifiConnect opens the hotspot step with no home Wi-Fi entered, for viewing the
        // camera directly.
        Pvms506APSet2Activity.startForWifiConnect(login);
        phoneJoins("TSAP_4D03");
        Pvms506APSet2Activity ap = open(Pvms506APSet2Activity.class, shadowOf(login).getNextStartedActivity());
        awaitAdvancing(() -> shadowOf(ap).peekNextStartedActivity() != null);

        Intent live = shadowOf(ap).getNextStartedActivity();
        assertEquals(Pvms506PlayActivity.class.getName(), live.getComponent().getClassName());
        // The live view is flagged directAp.
        assertTrue(live.getBooleanExtra("directAp", false));
        Pvms506PlayNode node = ((Pvms506MyApplication) app).getPlayNodes().get(0);
        assertEquals("TSAP_4D03", node.getName());
        // The app's first play node is the hotspot camera, named after its SSID, and a login with
        // its ConnParams returns 0.
        assertEquals(0, DeviceStandIn.get().login(node.getConnParams()));
    }

    @Test
    public void scannedHotspotIsJoinedOnceLocationIsGranted() {
        Activity login = host();
        Pvms506APSet2Activity.startForWifiConnect(login);
        ActivityController<Pvms506APSet2Activity> screen = Robolectric.buildActivity(Pvms506APSet2Activity.class, shadowOf(login).getNextStartedActivity()).setup();
        Pvms506APSet2Activity ap = screen.get();
        // Feeds the screen a scan result holding the hotspot SSID as JSON, under the
        // Intents.Scan.RESULT key that IntentIntegrator uses.
        ap.onActivityResult(IntentIntegrator.REQUEST_CODE, Activity.RESULT_OK, new Intent().putExtra(Intents.Scan.RESULT, "{\"ssid\":\"TSAP_4D03\"}"));
        // The grant is recorded in the shadow before the result is delivered with the last
        // requested code, so the screen finds the permission held when it continues.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        ap.onRequestPermissionsResult(shadowOf(ap).getLastRequestedPermission().requestCode,
                new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, new int[]{PackageManager.PERMISSION_GRANTED});
        screen.pause();
        // The hotspot's network is asked for.
        assertEquals(1, shadowOf(app.getSystemService(ConnectivityManager.class)).getNetworkCallbacks().size());
    }

    @Test
    public void qrSetupRefusesEmptyWifiThenPreparesAndAddsTheCodesDevice() throws InterruptedException {
        Activity host = host();
        Pvms506QRSet1Activity.startWithUmid(host, "IPC01CH0002B");
        Pvms506QRSet1Activity qr = open(Pvms506QRSet1Activity.class, shadowOf(host).getNextStartedActivity());
        // An SSID that is a single space is refused with R.string.xe and starts no step, so a
        // blank name counts as empty.
        enterWifi(qr, " ", "");
        assertEquals(qr.getString(R.string.xe), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(qr).getNextStartedActivity());

        enterWifi(qr, "HomeNet", "home-pass");
        Intent prep = shadowOf(qr).getNextStartedActivity();
        // The action extra sends the prepare step on to the QR path, which ends at the add screen.
        assertEquals(Pvms506DevPrepareActivity.ACTION_QR_SET, prep.getStringExtra("action"));
        Pvms506DevPrepareActivity prepare = open(Pvms506DevPrepareActivity.class, prep);
        click(prepare, R.id.network_prepare_next);
        Intent add = shadowOf(prepare).getNextStartedActivity();
        assertEquals(Pvms506AddDeviceActivity.class.getName(), add.getComponent().getClassName());
        // The UMID given to the first step reaches the add screen unchanged.
        assertEquals("IPC01CH0002B", add.getStringExtra("UMID"));
    }
}
