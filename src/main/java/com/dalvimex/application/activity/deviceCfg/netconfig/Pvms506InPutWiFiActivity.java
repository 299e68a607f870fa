package com.dalvimex.application.activity.deviceCfg.netconfig;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dalvimex.R;
import com.dalvimex.application.activity.Pvms506CustomCaptureActivity;
import com.dalvimex.application.activity.Pvms506WithBackActivity;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;

import java.util.List;

import core.app.common.util.wifi.WifiSsidUtil;
import core.base.permission.callback.PermissionListener;

/**
 * Wi-Fi name and password entry shared by the set-up screens. Next refuses an empty name, else hands
 * both to onWifiCredentialsEntered. A device's QR code (plain id, or JSON with "umid" and "pwd"), scanned
 * here or given as the "umid" extra, goes to onQrCodeParsed.
 */
public abstract class Pvms506InPutWiFiActivity extends Pvms506WithBackActivity {
    protected EditText etSsid;
    protected EditText etPwd;
    protected TextView tvUmid;
    /** The device's code, from the "umid" extra or a scan; null until known. */
    protected String umid;
    protected String devPwd = "";

    @Override
    public int getLayoutId() {
        return R.layout.network_input_wifi;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        ((TextView) findViewById(R.id.a0x)).setText(R.string.network_input_wifi_title);
        etSsid = findViewById(R.id.network_wifi_ssid);
        etPwd = findViewById(R.id.network_wifi_pwd);
        tvUmid = findViewById(R.id.network_wifi_umid);
        etSsid.setText(WifiSsidUtil.getCurrentSsid(this));
        showUmid(getIntent().getStringExtra("umid"));
        findViewById(R.id.network_wifi_next).setOnClickListener(v -> onNextClicked());
        findViewById(R.id.network_wifi_scan).setOnClickListener(v -> scanDeviceCode());
    }

    private void onNextClicked() {
        String ssid = etSsid.getText().toString().trim();
        if (TextUtils.isEmpty(ssid)) {
            showToast(R.string.xe);
            return;
        }
        onWifiCredentialsEntered(ssid, etPwd.getText().toString());
    }

    /**
     * The Wi-Fi has been entered. Screens that send it to the device override this; by default the set-up
     * goes on with the device's code (scanned first when not known yet).
     */
    public void onWifiCredentialsEntered(String ssid, String pwd) {
        if (TextUtils.isEmpty(umid)) {
            scanDeviceCode();
        } else {
            onQrCodeParsed(umid, devPwd);
        }
    }

    /** A device's code has been read: its id and (when the code carries one) its password. */
    public void onQrCodeParsed(String umid, String pwd) {
    }

    private void showUmid(String code) {
        umid = code;
        tvUmid.setVisibility(TextUtils.isEmpty(code) ? View.GONE : View.VISIBLE);
        tvUmid.setText(getString(R.string.network_device_code, code));
    }

    private void scanDeviceCode() {
        if (checkPermissions(R.string.os, 11, new PermissionListener() {
            @Override
            public void onDenied(int requestCode, List<String> deniedPermissions) {
                showToast(R.string.oj);
            }

            @Override
            public void onGranted(int requestCode, List<String> grantedPermissions) {
                startScan();
            }
        }, Manifest.permission.CAMERA)) {
            startScan();
        }
    }

    private void startScan() {
        IntentIntegrator integrator = new IntentIntegrator(getActivity());
        integrator.setCaptureActivity(Pvms506CustomCaptureActivity.class);
        integrator.setDesiredBarcodeFormats(IntentIntegrator.QR_CODE);
        integrator.setPrompt("");
        integrator.setBeepEnabled(true);
        integrator.initiateScan();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
        if (result == null || TextUtils.isEmpty(result.getContents())) return;
        String content = result.getContents().trim();
        String code = content;
        String pwd = "";
        if (content.startsWith("{")) {
            try {
                JSONObject json = JSON.parseObject(content);
                code = json.getString("umid");
                pwd = json.containsKey("pwd") ? json.getString("pwd") : "";
            } catch (RuntimeException e) {
                code = null;
            }
        }
        if (TextUtils.isEmpty(code)) return;
        devPwd = pwd;
        showUmid(code);
        onQrCodeParsed(umid, devPwd);
    }
}
