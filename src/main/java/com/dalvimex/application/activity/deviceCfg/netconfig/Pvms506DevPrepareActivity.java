/*
 * The action extra picks one of two flows, and parseIntent rejects any other value. launch fills
 * the AP flow's extras (Wi-Fi ssid, pwd, devType), while start fills the QR flow's (device umid
 * and its pwd). So "pwd" holds the Wi-Fi password in one flow and the device password in the
 * other. initView shows the matching tip, and the next button hands the saved extras on.
 */
package com.dalvimex.application.activity.deviceCfg.netconfig;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.dalvimex.R;
import com.dalvimex.application.activity.Pvms506WithBackActivity;
import com.dalvimex.application.activity.deviceCfg.list.Pvms506AddDeviceActivity;

/**
 * Asks the user to power and reset the device, then goes on: AP set-up to the hotspot step with the
 * Wi-Fi, QR set-up to adding the device whose code was read.
 */
public class Pvms506DevPrepareActivity extends Pvms506WithBackActivity {
    public static final String ACTION_AP_SET = "ACTION_AP_SET";
    public static final String ACTION_QR_SET = "ACTION_QR_SET";

    private String action;

    public static void launch(Activity activity, String action, String ssid, String pwd, int devType) {
        activity.startActivity(new Intent(activity, Pvms506DevPrepareActivity.class)
                .putExtra("action", action)
                .putExtra("ssid", ssid)
                .putExtra("pwd", pwd)
                .putExtra("devType", devType));
    }

    public static void start(Context context, String action, String umid, String pwd) {
        context.startActivity(new Intent(context, Pvms506DevPrepareActivity.class)
                .putExtra("action", action)
                .putExtra("umid", umid)
                .putExtra("pwd", pwd));
    }

    @Override
    public boolean parseIntent(Intent intent) {
        action = intent.getStringExtra("action");
        // A missing action makes both equals calls false.
        return ACTION_AP_SET.equals(action) || ACTION_QR_SET.equals(action);
    }

    @Override
    public int getLayoutId() {
        return R.layout.network_dev_prepare;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        ((TextView) findViewById(R.id.a0x)).setText(R.string.network_prepare_title);
        ((TextView) findViewById(R.id.network_prepare_tip)).setText(
                ACTION_AP_SET.equals(action) ? R.string.network_prepare_ap_tip : R.string.network_prepare_qr_tip);
        findViewById(R.id.network_prepare_next).setOnClickListener(v -> onDeviceReady());
    }

    private void onDeviceReady() {
        Intent intent = getIntent();
        if (ACTION_AP_SET.equals(action)) {
            // devType falls back to 1 when the intent came from start rather than launch.
            Pvms506APSet2Activity.startWithCredentials(this, intent.getStringExtra("ssid"),
                    intent.getStringExtra("pwd"), intent.getIntExtra("devType", 1));
        } else {
            // Reached for ACTION_QR_SET only, since parseIntent accepted nothing else.
            Pvms506AddDeviceActivity.start(this, intent.getStringExtra("umid"), intent.getStringExtra("pwd"));
        }
        // Finishing removes this step from the back stack, so back from the next screen skips it.
        finish();
    }
}
