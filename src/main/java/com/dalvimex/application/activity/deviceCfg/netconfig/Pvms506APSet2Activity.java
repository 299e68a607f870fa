/*
 * Guides the phone onto a device hotspot, then either opens live view or sends Wi-Fi credentials
 * to the device. onResume starts a thread that reads the current SSID every 100 ms. When the SSID
 * contains hotspotPrefix, DeviceManager logs in to the AP device and reports to connectHandler. In
 * hotspot mode that handler opens the player; otherwise it runs configureDeviceWifi on an
 * SdkFactory worker, whose outcome reaches resultHandler. A QR scan can instead supply the hotspot
 * SSID to join through WifiHelper. The scanning flag, pollThread and
 * NetworkChangeBroadcast.isConfiguring coordinate the poller with the UI thread.
 */
package com.dalvimex.application.activity.deviceCfg.netconfig;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.Player.Core.CoustomFun.Entity.DevResponse;
import com.Player.web.response.DevItemInfo;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.pvmslib.pvmsplay.Pvms506PlayNode;
import com.pvmslib.pvmsutils.NetworkChangeBroadcast;
import com.dalvimex.R;
import com.dalvimex.application.Pvms506MyApplication;
import com.dalvimex.application.activity.Pvms506CustomCaptureActivity;
import com.dalvimex.application.activity.Pvms506WithBackActivity;
import com.dalvimex.application.activity.playActivity.Pvms506PlayActivity;
import com.dalvimex.application.devJson.DevSetWifiReq;

import core.app.common.util.WifiConfigUtil;
import core.app.common.util.WifiHelper;
import core.app.common.util.wifi.WifiSsidUtil;
import core.base.dialog.listener.ConfirmDialogListener;
import core.base.permission.callback.PermissionListener;
import base.task.sdk.SdkFactory;
import lib.base.ui.ToastUtil;
import sdk.player.core.DeviceSdkClient;
import lib.core.util.Logger;
import core.device.sdk.manager.DeviceManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Random;

public class Pvms506APSet2Activity extends Pvms506WithBackActivity {


    /**
     * Set only through startWithCredentials; when opened with startForWifiConnect it stays null,
     * so startWifiSetup toasts and stops.
     */
    private String wifiSsid;
    private String wifiPassword;
    public int devType;
    /** 当前连接的网络是否是wifi热点 */
    public boolean wifiConnectMode;
    public WifiHelper wifiHelper;
    /** The hotspot of a scanned code while the location permission is requested for joining it. */
    private String scannedSsid;
    /**
     * Matched with contains, so an SSID holding this text anywhere counts as the device hotspot,
     * not only at the start.
     */
    public static final String hotspotPrefix = "TS" + "AP";
    /**
     * Set true by onResume, false by onPause and after a match; the poll loop runs only while it
     * is true.
     */
    public boolean scanning = true;
    /** The poll thread started by the latest onResume; an older one ends at its next check. */
    private volatile Thread pollThread;
    private static final int MSG_SUCCESS = 0;
    private static final int MSG_FAILURE = 1;
    private static final int MSG_RETRY = 2;

    @SuppressLint("HandlerLeak")
    public Handler connectHandler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            if (wifiConnectMode) {
                // The player opens one second after the message, not at once.
                postDelayed(() -> {
                    openPlayer();
                }, 1000);
            } else {
                startWifiSetup();
            }
        }

        // Builds a single direct-connection node for the hotspot's fixed address and login, stores
        // it on the application and opens the player. dev_id comes from the clock, so each launch
        // gets a new id. The node is named after the current SSID.
        private void openPlayer() {
            // 跳转播放器
            ArrayList<Pvms506PlayNode> playNodes = new ArrayList<>();
            // 直连访问，硬编码
            DevItemInfo devItemInfo = new DevItemInfo();
            devItemInfo.port = 5800;
            devItemInfo.dev_id = String.valueOf(System.currentTimeMillis());
            devItemInfo.dev_ch_no = 0;
            devItemInfo.dev_ch_num = 1;
            devItemInfo.conn_mode = 0;
            devItemInfo.dev_stream_no = 0;
            devItemInfo.ip = "172.20.120.1";
            devItemInfo.dev_passaword = "admin123";
            devItemInfo.dev_user = "admin";
            devItemInfo.dev_type = 1;
            devItemInfo.node_id = "1";
            devItemInfo.parent_node_id = "0";
            // Connection parameters are built from the same fields set above, so changing ip, port
            // or login must happen before this call.
            devItemInfo.conn_params = DevItemInfo.toConnectParams(
                    1009,
                    "",
                    devItemInfo.ip,
                    devItemInfo.port,
                    devItemInfo.dev_user,
                    devItemInfo.dev_passaword,
                    devItemInfo.dev_ch_num,
                    devItemInfo.dev_stream_no,
                    devItemInfo.dev_ch_no
            );
            devItemInfo.node_name = WifiSsidUtil.getCurrentSsid(getActivity());
            devItemInfo.node_type = 2;
            Pvms506PlayNode node = Pvms506PlayNode.ChangeData(devItemInfo);
            // The route is the node's own name, that is, the current SSID.
            node.setRoute(node.getName());
            playNodes.add(node);
            ((Pvms506MyApplication) getApplication()).setPlayNodes(playNodes);
            Pvms506PlayActivity.launch(Pvms506APSet2Activity.this, playNodes, true);
            finish();
        }
    };

    @SuppressLint("HandlerLeak")
    public Handler resultHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Loading is hidden for every message, including codes neither case handles.
            Pvms506APSet2Activity.this.hideLoading();
            switch (msg.what) {
                case MSG_SUCCESS:
                    ToastUtil.show(getActivity(), R.string.xi);
                    devType = getIntent().getIntExtra("devType", 1);
                    // msg.obj is the config string configureDeviceWifi built from the SSID,
                    // password and random code.
                    Pvms506APSetWaitActivity.launch(getActivity(), (String) msg.obj, devType);
                    finish();
                    break;
                case MSG_FAILURE:
                    // On failure the screen stays open. scanning was cleared at the match, so no
                    // new poll starts until the next onResume.
                    ToastUtil.show(getActivity(), R.string.xh);
                    break;
            }
        }
    };

    public static void startForWifiConnect(Context context) {
        Intent intent = new Intent(context, Pvms506APSet2Activity.class);
        intent.putExtra("isWifiConnect", true);
        context.startActivity(intent);
    }


    public static void startWithCredentials(Context context, String wifiSSid, String wifiPwd, int devType) {
        Intent intent = new Intent(context, Pvms506APSet2Activity.class);
        intent.putExtra("wifiSSid", wifiSSid);
        intent.putExtra("wifiPwd", wifiPwd);
        intent.putExtra("devType", devType);
        context.startActivity(intent);
    }

    @Override
    public boolean parseIntent(Intent intent) {
        // Values come from getIntent(), not the intent argument; devType defaults to 1 and the
        // hotspot mode to false.
        wifiSsid = getIntent().getStringExtra("wifiSSid");
        wifiPassword = getIntent().getStringExtra("wifiPwd");
        devType = getIntent().getIntExtra("devType", 1);
        wifiConnectMode = getIntent().getBooleanExtra("isWifiConnect", false);
        return super.parseIntent(intent);
    }

    /**
     * Static helper so the anonymous permission listener can show a toast through the activity.
     */
    public static void showToastText(Pvms506APSet2Activity pvms506APSet2Activity, String text) {
        pvms506APSet2Activity.showToast(text);
    }

    @BindView(R.id.a25)
    public TextView tv_current_wifi;


    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
    }


    @OnClick({R.id.rm, R.id.rj})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rm:
                // Sends the user to system Wi-Fi settings to join the hotspot by hand; on return,
                // onResume starts polling again.
                showConfirmDialog("", getString(R.string.c), false, new ConfirmDialogListener() {
                    @Override
                    public void onConfirm() {
                        startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
                    }

                    @Override
                    public void onCancel() {
                    }
                });
                break;
            case R.id.rj:
                // When checkPermissions returns true the scan starts at once; otherwise the
                // listener starts it on grant or shows a toast on denial.
                if (checkPermissions(R.string.os, 10, new PermissionListener() {
                    @Override
                    public void onDenied(int requestCode, List<String> deniedPermissions) {
                        showToastText(Pvms506APSet2Activity.this, getString(R.string.oj));
                    }

                    @Override
                    public void onGranted(int requestCode, List<String> grantedPermissions) {
                        startQrScan();
                    }
                }, Manifest.permission.CAMERA)) {
                    startQrScan();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.c4;
    }

    // Polls the connected Wi-Fi until the device hotspot has been joined
    private void pollCurrentWifi() {
        try {
            while (scanning) {
                Thread.sleep(100);
                // Checked again after the sleep so onPause stops the loop without one more SSID
                // read, and a poller of an earlier resume stops here.
                if (!scanning || pollThread != Thread.currentThread()) {
                    return;
                }
                // The SSID is read on the poll thread, while the label update is posted to the UI
                // thread.
                String currentWifi = WifiSsidUtil.getCurrentSsid(getActivity());
                runOnUiThread(() -> showCurrentWifi(currentWifi));

                if (currentWifi.contains(hotspotPrefix)) {
                    Logger.log("APSet2Activity", "无网络，当前连接的WiFi是" + currentWifi);
                    if (!wifiConnectMode) {
                        // Only the credential path marks configuration as running, which keeps
                        // onResume from starting pollers until configureDeviceWifi resets it.
                        NetworkChangeBroadcast.isConfiguring = true;
                    }
                    // The login outcome arrives through connectHandler, which decides between the
                    // player and sending credentials.
                    DeviceManager.getInstance().loginApDevice(connectHandler);
                    // Clearing scanning ends this loop and any other poller at its next check.
                    scanning = false;
                    return;
                }
            }
        } catch (InterruptedException e) {
            // An interrupt ends polling; only the stack trace is printed.
            e.printStackTrace();
        }
    }

    private void showCurrentWifi(String currentWifi) {
        tv_current_wifi.setText(getString(R.string.eu) + currentWifi);
        Logger.log("APSet2Activity", getString(R.string.eu) + currentWifi);
    }


    public void startQrScan() {
        // The scan result returns through onActivityResult under IntentIntegrator.REQUEST_CODE.
        IntentIntegrator integrator = new IntentIntegrator(getActivity());
        integrator.setCaptureActivity(Pvms506CustomCaptureActivity.class);
        integrator.setDesiredBarcodeFormats(IntentIntegrator.QR_CODE);
        integrator.setPrompt("");
        integrator.setCameraId(0);
        integrator.setBeepEnabled(true);
        integrator.setBarcodeImageEnabled(true);
        integrator.initiateScan();
    }

    public void startWifiSetup() {
        // Without an SSID nothing is sent and no loading is shown.
        if (TextUtils.isEmpty(wifiSsid)) {
            ToastUtil.show(this, R.string.xe);
            return;
        }
        showLoading();
        Logger.log("APSet2Activity", "开始设置 WiFi");
        // The device calls block, so they run on an SdkFactory worker instead of the UI thread.
        SdkFactory.execute(() -> configureDeviceWifi(wifiPassword));
    }

    private void configureDeviceWifi(String wifiPassword) {
        try {
            DeviceSdkClient client = new DeviceSdkClient();
            // 获取wifi接口设备登录信息
            String wifiLoginInfo = DevItemInfo.toConnectParams(
                    1009,
                    "",
                    "172.20.120.1",
                    5800,
                    "APTest",
                    "admin123",
                    0,
                    0,
                    1
            );
            // nextInt(9999) gives 0 to 9998, padded to four digits, so 42 becomes "0042". The same
            // code goes in the request and in the success config.
            String randomStr = String.format(Locale.getDefault(), "%04d", new Random().nextInt(9999));
            DevSetWifiReq devSetWifiReq = new DevSetWifiReq();
            devSetWifiReq.setValue(new DevSetWifiReq.ValueBean(wifiSsid, wifiPassword, randomStr));
            DevResponse devResponse = client.callCustomFunc(wifiLoginInfo, SdkFactory.FUNC_CUSTOM, devSetWifiReq.toBytes());
            client.release();

            // On no reply or ret -1 the identical payload is sent once more under a different user name.
            if (devResponse == null || devResponse.ret == -1) {
                wifiLoginInfo = DevItemInfo.toConnectParams(
                        1009,
                        "",
                        "172.20.120.1",
                        5800,
                        "admin",
                        "admin123",
                        0,
                        0,
                        1
                );
                devResponse = client.callCustomFunc(wifiLoginInfo, SdkFactory.FUNC_CUSTOM, devSetWifiReq.toBytes());
                client.release();
            }

            // 将wifi热点锁定绑定解锁
            if (wifiHelper != null) {
                ConnectivityManager connManager = (ConnectivityManager) getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    connManager.bindProcessToNetwork(null);
                }
            }

            // The AP device channel is released whether the send succeeded or not.
            DeviceManager.getInstance().release(DeviceManager.TS_CamAPSet, DeviceManager.TS_CamAPSet_Channel);
            // A missing reply or ret -1 after the retry means failure; any other ret counts as
            // success.
            if (devResponse == null || devResponse.ret == -1) {
                resultHandler.sendEmptyMessage(MSG_FAILURE);
            } else {
                String wifiConfig = WifiConfigUtil.build(wifiSsid, wifiPassword, randomStr);
                resultHandler.sendMessage(Message.obtain(resultHandler, MSG_SUCCESS, 1, 0, wifiConfig));
            }
        } catch (Exception e) {
            // An exception counts as failure too, so loading is dismissed and the failure shown.
            e.printStackTrace();
            resultHandler.sendEmptyMessage(MSG_FAILURE);
        }
        // Reset on every outcome so the next onResume starts polling again.
        NetworkChangeBroadcast.isConfiguring = false;
    }

    @SuppressLint("StringFormatInvalid")
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results carrying the scanner's request code are handled.
        if (resultCode == RESULT_OK && IntentIntegrator.REQUEST_CODE == requestCode) {
            IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
            if (result == null || result.getContents() == null) {
                return;
            }
            String content = result.getContents();
            // The scan must be a JSON object with an "ssid" key. Non-JSON text or a missing key
            // leaves ssid empty, which shows the manual-join dialog naming hotspotPrefix.
            String ssid = "";
            if (!TextUtils.isEmpty(content)) {
                try {
                    JSONObject jsonObject = JSON.parseObject(content);
                    if (jsonObject.containsKey("ssid")) {
                        ssid = jsonObject.getString("ssid");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            if (TextUtils.isEmpty(ssid)) {
                new AlertDialog.Builder(this)
                        .setMessage(String.format(getString(R.string.sw), hotspotPrefix))
                        .setPositiveButton(R.string.el, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.cancel();
                                startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
                            }
                        }).show();
                return;
            }
            // One WifiHelper is reused across scans, but it is attached again each time.
            if (wifiHelper == null) {
                wifiHelper = new WifiHelper();
            }
            wifiHelper.attach(this);
            // Without location permission, the permission is requested and this pass returns
            // before connect is called; onRequestPermissionsResult joins once it is granted.
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                scannedSsid = ssid;
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 1);
                return;
            }

            // The hotspot is joined with an empty password.
            wifiHelper.connect(ssid, "");

        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Request code 1 is the location request of onActivityResult; a grant joins the scanned hotspot
        // (a screen created anew meanwhile holds no scan, so it joins nothing).
        if (requestCode == 1 && wifiHelper != null && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            wifiHelper.connect(scannedSsid, "");
        }
    }

    /**
     * Logs out of the AP device, then sends the string's bytes in the default charset to the fixed
     * hotspot address. The call's response is not read before the channel is released.
     */
    public void sendWifiConfigBytes(@NonNull String bytes) {
        DeviceManager.getInstance().logoutApDevice();
        DeviceSdkClient client = new DeviceSdkClient();
        String rawDevLoginInfo = DevItemInfo.toConnectParams(
                1009,
                "",
                "172.20.120.1",
                5800,
                "APTest",
                "admin123",
                0,
                0,
                1
        );
        client.callCustomFunc(rawDevLoginInfo, SdkFactory.FUNC_CUSTOM, bytes.getBytes());
        client.release();
        DeviceManager.getInstance().release(DeviceManager.TS_CamAPSet, DeviceManager.TS_CamAPSet_Channel);
    }

    @Override
    public void onResume() {
        // Set before the thread starts so its loop runs at least once.
        scanning = true;
        if (wifiConnectMode) {
            Logger.log("APSet2Activity", "进入WiFi热点模式");
        } else {
            Logger.log("APSet2Activity", "进入到设置WiFi SSID和密码界面");
        }
        // While a configuration is in progress no poller starts, so returning to the screen
        // mid-setup does not trigger a second login.
        if (!NetworkChangeBroadcast.isConfiguring) {
            // Replacing pollThread makes any older poller return at its next identity check.
            pollThread = new Thread(() -> pollCurrentWifi());
            pollThread.start();
        }
        super.onResume();
    }

    @Override
    public void onPause() {
        // The poller sees this after its current sleep and returns without another SSID read.
        scanning = false;
        super.onPause();
    }

}
