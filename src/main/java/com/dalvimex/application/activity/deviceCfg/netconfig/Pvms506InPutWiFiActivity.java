/*
 * Subclasses receive the Wi-Fi through onWifiCredentialsEntered and the device code through
 * onQrCodeParsed. initView fills the name with the phone's current SSID and shows any "umid"
 * extra. The scan button starts the capture screen, and so does the default Next path when umid is
 * missing. onActivityResult stores the scanned id and password in umid and devPwd, so a later Next
 * reuses them without scanning again.
 */
package com.dalvimex.application.activity.deviceCfg.netconfig;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.dalvimex.R;
import com.dalvimex.application.activity.Pvms506CustomCaptureActivity;
import com.dalvimex.application.activity.Pvms506WithBackActivity;


import core.app.common.util.wifi.WifiSsidUtil;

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
    /**
     * Starts empty and is replaced by the password from a scan.
     */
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
        // The name is trimmed and must not be empty; the password is passed as typed, spaces
        // included.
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
        // The default path ignores ssid and pwd.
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
        // umid is set even to null or empty, and then the code row is hidden.
        umid = code;
        tvUmid.setVisibility(TextUtils.isEmpty(code) ? View.GONE : View.VISIBLE);
        tvUmid.setText(getString(R.string.network_device_code, code));
    }

    private void scanDeviceCode() {
        // Request code 11 comes back through onActivityResult.
        Pvms506CustomCaptureActivity.scan(this, 11);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null result leaves umid and devPwd untouched; otherwise index 0 is the id and index 1
        // the password.
        String[] code = Pvms506CustomCaptureActivity.readDeviceCode(requestCode, resultCode, data);
        if (code == null) return;
        devPwd = code[1];
        showUmid(code[0]);
        onQrCodeParsed(umid, devPwd);
    }
}
