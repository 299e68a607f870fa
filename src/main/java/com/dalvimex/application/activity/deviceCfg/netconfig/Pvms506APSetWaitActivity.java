/*
 * parseIntent takes the "random" value out of the Wi-Fi config and refuses the screen when it is
 * missing, and initData then starts tick on the inherited handler. Each tick updates the countdown
 * and asks the device SDK in the background whether a device with that random has come online. It
 * then reposts itself a second later. The first hit posts addDevice back to the handler, which
 * stops the ticks and registers the device through TaskRunner.
 */
package com.dalvimex.application.activity.deviceCfg.netconfig;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.Player.web.response.DevItemInfo;
import com.dalvimex.R;
import com.dalvimex.application.activity.Pvms506WithBackActivity;

import base.task.sdk.SdkFactory;
import core.app.common.util.WifiConfigUtil;
import sdk.common.web.TaskRunner;
import sdk.common.web.callback.TaskCallback;

/**
 * Last step of a Wi-Fi set-up: counts down while it looks, once a second, for the device that was given
 * the random code of the Wi-Fi config; once that device is online it is added to the account and the
 * screen closes. It also closes when the time is up.
 */
public class Pvms506APSetWaitActivity extends Pvms506WithBackActivity {
    static final int WAIT_SECONDS = 120;

    private String random;
    private int devType;
    private int secondsLeft = WAIT_SECONDS;
    private boolean found;
    private TextView tvTip;

    public static void launch(Activity activity, String wifiConfig, int devType) {
        activity.startActivity(new Intent(activity, Pvms506APSetWaitActivity.class)
                .putExtra("wifiConfig", wifiConfig)
                .putExtra("devType", devType));
    }

    @Override
    public boolean parseIntent(Intent intent) {
        // The default of 1 only fills the field; addDevice applies devType only when the extra
        // exists.
        devType = intent.getIntExtra("devType", 1);
        try {
            // A config that cannot be parsed or read counts as having no random, so parseIntent
            // returns false.
            random = WifiConfigUtil.parse(intent.getStringExtra("wifiConfig")).getString("random");
        } catch (RuntimeException e) {
            random = null;
        }
        return !TextUtils.isEmpty(random);
    }

    @Override
    public int getLayoutId() {
        return R.layout.network_ap_wait;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        ((TextView) findViewById(R.id.a0x)).setText(R.string.network_wait_title);
        tvTip = findViewById(R.id.network_wait_tip);
    }

    @Override
    public void initData() {
        handler.post(tick);
    }

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            // Returning here skips the repost below, which ends the chain of ticks.
            if (found || isFinishing()) return;
            // With 120 the tip shows 120 down to 1, and the 121st tick, about two minutes in,
            // times out.
            if (secondsLeft <= 0) {
                showToast(R.string.network_wait_timeout);
                finish();
                return;
            }
            tvTip.setText(getString(R.string.network_wait_tip, secondsLeft));
            secondsLeft--;
            // These lookups run in the background and may overlap, so several of them can report
            // the same device; addDevice ignores all but the first.
            SdkFactory.execute(() -> {
                DevItemInfo item = SdkFactory.getDeviceSdk().findConfiguredDevice(random);
                if (item != null) handler.post(() -> addDevice(item));
            });
            handler.postDelayed(this, 1000);
        }
    };

    private void addDevice(DevItemInfo item) {
        if (found || isFinishing()) return;
        found = true;
        handler.removeCallbacks(tick);
        if (getIntent().hasExtra("devType")) item.dev_type = devType;
        TaskRunner.addDevice(item, new TaskCallback<Integer, Integer>() {
            @Override
            public void onSuccess(Integer code) {
                showToast(R.string.network_wait_added);
                finish();
            }

            @Override
            public void onFailure(Integer code) {
                showToast(code);
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacks(tick);
        super.onDestroy();
    }
}
