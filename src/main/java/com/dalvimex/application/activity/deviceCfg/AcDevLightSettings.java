/*
 * Reads the light settings of one device channel when the screen loads, shows them in a radio
 * group, seek bar and text field, and writes the edited values back on save. Both directions go
 * through send, which calls the device on a worker thread and hands a successful reply to a
 * callback on the UI thread. The reply of the read is kept in value and reused as the body of the
 * write. So save does nothing until a read has succeeded.
 */
package com.dalvimex.application.activity.deviceCfg;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.SeekBar;

import com.Player.Core.CoustomFun.Entity.DevResponse;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.dalvimex.R;
import com.dalvimex.application.Pvms506MyApplication;
import com.dalvimex.application.activity.Pvms506WithBackActivity;
import com.dalvimex.application.devJson.DevLightSettings;
import com.pvmslib.pvmsplay.DevJsonRequest;

import base.task.sdk.SdkFactory;

/** Light of one channel: mode (auto / always on / off), brightness and on-time, read and written. */
public class AcDevLightSettings extends Pvms506WithBackActivity {
    /**
     * Index plus one is the mode number: mode 1 checks the first id and mode 3 the last.
     */
    private static final int[] MODE_IDS = {R.id.device_light_auto, R.id.device_light_on, R.id.device_light_off};

    private String deviceId;
    private int channel;
    private RadioGroup rgMode;
    private SeekBar sbBrightness;
    private EditText etTime;
    public DevLightSettings.ValueBean value;

    @Override
    public int getLayoutId() {
        return R.layout.device_light_settings;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        deviceId = getIntent().getStringExtra("pvms506deviceId");
        // The channel defaults to 0 when the intent has no such extra.
        channel = getIntent().getIntExtra("dev_ch_no", 0);
        rgMode = findViewById(R.id.device_light_mode);
        sbBrightness = findViewById(R.id.device_light_brightness);
        etTime = findViewById(R.id.device_light_time);
        findViewById(R.id.device_light_save).setOnClickListener(v -> save());
    }

    @Override
    public void initData() {
        super.initData();
        DevLightSettings read = new DevLightSettings();
        read.setRequest_Type(DevJsonRequest.READ);
        DevLightSettings.ValueBean v = new DevLightSettings.ValueBean();
        v.channel = channel;
        read.setValue(v);
        send(read, reply -> {
            value = reply.getValue();
            // A mode outside 1 to 3 leaves the group's check as it was.
            if (value.mode >= 1 && value.mode <= 3) rgMode.check(MODE_IDS[value.mode - 1]);
            sbBrightness.setProgress(value.brightness);
            etTime.setText(String.valueOf(value.light_time));
        });
    }

    private void save() {
        if (value == null) return;
        int checked = rgMode.getCheckedRadioButtonId();
        for (int i = 0; i < MODE_IDS.length; i++) {
            // With no button checked the id is -1, nothing matches, and the mode read from the
            // device is kept.
            if (MODE_IDS[i] == checked) value.mode = i + 1;
        }
        value.brightness = sbBrightness.getProgress();
        try {
            // Mode and brightness are already copied into value before this parse. A time that is
            // not a whole number shows an error, and nothing is sent.
            value.light_time = Integer.parseInt(etTime.getText().toString().trim());
        } catch (NumberFormatException e) {
            etTime.setError(getString(R.string.device_light_time_invalid));
            return;
        }
        DevLightSettings write = new DevLightSettings();
        write.setRequest_Type(DevJsonRequest.WRITE);
        // The write carries every field of the bean that was read, including its channel, with
        // only the edited fields changed.
        write.setValue(value);
        send(write, reply -> showToast(R.string.lq));
    }

    private interface OnReply {
        void onReply(DevLightSettings reply);
    }

    /** Sends on a worker; onReply runs for Result 1 with a Value, anything else shows r9. */
    private void send(DevLightSettings request, OnReply onReply) {
        // Every path of the UI callback below hides the loader again.
        showLoading();
        SdkFactory.execute(() -> {
            DevResponse response = ((Pvms506MyApplication) getApplicationContext()).getSdkClient()
                    .callCustomFunc(deviceId, SdkFactory.FUNC_CUSTOM, request.toBytes());
            runOnUiThread(() -> {
                hideLoading();
                DevLightSettings reply = null;
                // A null response or a ret of -1 leaves reply null, so the failure toast shows.
                if (response != null && response.ret != -1) {
                    try {
                        reply = JSON.parseObject(response.responseJson, DevLightSettings.class);
                    } catch (JSONException ignored) {
                    }
                }
                if (reply != null && reply.getResult() == 1 && reply.getValue() != null) {
                    onReply.onReply(reply);
                } else {
                    showToast(R.string.r9);
                }
            });
        });
    }
}
