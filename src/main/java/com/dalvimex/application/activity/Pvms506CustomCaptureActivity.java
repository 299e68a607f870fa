/*
 * Wraps the zxing-android-embedded scanner. scan asks for the camera permission through the base
 * screen and, once it is granted (at once or later through the listener), starts a QR-only scan
 * with this activity as the capture screen. The result comes back to the calling screen's
 * onActivityResult, which passes it to readDeviceCode to get the device id and password.
 */
package com.dalvimex.application.activity;

import android.Manifest;
import android.content.Intent;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dalvimex.R;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.journeyapps.barcodescanner.CaptureActivity;

import java.util.List;

import core.base.permission.callback.PermissionListener;

/**
 * The app's QR scanner screen (zxing-android-embedded); started through IntentIntegrator, which also
 * returns its result.
 */
public class Pvms506CustomCaptureActivity extends CaptureActivity {

    /** Scans a QR code once the camera may be used; the result comes back to onActivityResult. */
    public static void scan(Pvms506WithBackActivity activity, int requestCode) {
        // checkPermissions returns true only when the camera is already granted; otherwise the
        // scan starts later from onGranted, so startScan runs once on either path.
        if (activity.checkPermissions(R.string.os, requestCode, new PermissionListener() {
            @Override
            public void onDenied(int code, List<String> deniedPermissions) {
                activity.showToast(R.string.oj);
            }

            @Override
            public void onGranted(int code, List<String> grantedPermissions) {
                startScan(activity);
            }
        }, Manifest.permission.CAMERA)) {
            startScan(activity);
        }
    }

    private static void startScan(Pvms506WithBackActivity activity) {
        IntentIntegrator integrator = new IntentIntegrator(activity);
        integrator.setCaptureActivity(Pvms506CustomCaptureActivity.class);
        integrator.setDesiredBarcodeFormats(IntentIntegrator.QR_CODE);
        // An empty prompt replaces the library's default text on the scan screen.
        integrator.setPrompt("");
        integrator.initiateScan();
    }

    /**
     * The device code of a scan result: {umid, pwd}, from the text itself or from the "umid" and "pwd"
     * of a JSON code; null when the result holds no code.
     */
    public static String[] readDeviceCode(int requestCode, int resultCode, Intent data) {
        IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
        if (result == null || TextUtils.isEmpty(result.getContents())) return null;
        String code = result.getContents().trim();
        String pwd = "";
        // Text starting with "{" is read as JSON, e.g. {"umid":"ABC","pwd":"x"} gives {"ABC","x"},
        // while a plain code "ABC" gives {"ABC",""}; invalid JSON or JSON without umid gives null.
        if (code.startsWith("{")) {
            try {
                JSONObject json = JSON.parseObject(code);
                code = json.getString("umid");
                pwd = json.containsKey("pwd") ? json.getString("pwd") : "";
            } catch (RuntimeException e) {
                code = null;
            }
        }
        return TextUtils.isEmpty(code) ? null : new String[]{code, pwd};
    }
}
