/*
 * Reads one channel's DevAlarmConfig on open, shows its enable switch and sensor name, and writes
 * the whole config back on save. The switch stays disabled and save refuses until a read has
 * succeeded and set config. The sensor row opens Pvms506AcAlarmMotionDetect for a result whose
 * "Sensor" extra replaces config.Sensor. The sound row opens AcCustomAudio for the node.
 */
package com.dalvimex.application.activity.deviceCfg.multiAlarm;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.Player.Core.CoustomFun.Entity.DevResponse;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.dalvimex.R;
import com.dalvimex.application.Pvms506MyApplication;
import com.dalvimex.application.activity.Pvms506WithBackActivity;
import com.dalvimex.application.activity.deviceCfg.AcCustomAudio;
import com.dalvimex.application.devJson.DevAlarmConfig;
import com.pvmslib.pvmsplay.DevJsonRequest;
import com.pvmslib.pvmsplay.Pvms506PlayNode;

import base.task.sdk.SdkFactory;

/**
 * Alarm settings of a channel whose device has no smart alarms: on/off and motion sensor (read and
 * written as DevAlarmConfig), and the way to the alarm sound.
 */
public class Pvms506AcAlertSettings extends Pvms506WithBackActivity {
    /**
     * Request code of the sensor screen, matched in onActivityResult.
     */
    private static final int REQUEST_SENSOR = 1;

    public Pvms506MyApplication app;
    public Pvms506PlayNode node;
    public String currentId;
    public String sDevId;
    public String deviceName;
    /**
     * The Value of the last successful read, edited in place and sent back whole, so fields this
     * screen does not show keep their read values.
     */
    public DevAlarmConfig.ValueBean config;

    private SwitchCompat enableView;
    private TextView sensorView;

    @Override
    public int getLayoutId() {
        return R.layout.alarm_alert_settings;
    }

    @Override
    public boolean parseIntent(Intent intent) {
        app = (Pvms506MyApplication) getApplicationContext();
        currentId = intent.getStringExtra("currentId");
        sDevId = intent.getStringExtra("sDevId");
        deviceName = intent.getStringExtra("deviceName");
        node = AcMultiAlarmSettings.findNode(app, intent.getStringExtra("dwNodeId"));
        // Only currentId is required; the node can be null, which reads channel 0 and makes the
        // sound row refuse.
        return currentId != null;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        ((TextView) findViewById(R.id.a0x)).setText(deviceName != null ? deviceName : getString(R.string.alarm_settings_title));
        enableView = findViewById(R.id.alarm_alert_enable);
        sensorView = findViewById(R.id.alarm_alert_sensor);
        findViewById(R.id.alarm_alert_sensor_row).setOnClickListener(v -> startActivityForResult(
                new Intent(this, Pvms506AcAlarmMotionDetect.class)
                        .putExtra("currentId", currentId)
                        .putExtra("deviceName", deviceName), REQUEST_SENSOR));
        findViewById(R.id.alarm_alert_sound).setOnClickListener(v -> {
            if (node == null) {
                showToast(R.string.hl);
                return;
            }
            startActivity(new Intent(this, AcCustomAudio.class).putExtra("sDevId", sDevId).putExtra("node", node));
        });
        findViewById(R.id.alarm_alert_save).setOnClickListener(v -> save());
        // Disabled until a read succeeds, so the switch cannot be changed before config exists.
        enableView.setEnabled(false);
    }

    @Override
    public void initData() {
        showLoading();
        DevAlarmConfig request = new DevAlarmConfig();
        request.setRequest_Type(DevJsonRequest.READ);
        DevAlarmConfig.ValueBean value = new DevAlarmConfig.ValueBean();
        // Channel 0 is read when no node was found.
        value.channel = node != null ? node.getDev_ch_no() : 0;
        request.setValue(value);
        SdkFactory.execute(() -> {
            DevAlarmConfig reply = parse(app.getSdkClient().callCustomFunc(currentId, SdkFactory.FUNC_CUSTOM, request.toBytes()));
            runOnUiThread(() -> {
                hideLoading();
                // A reply counts only with Result 1 and a Value; otherwise config stays null and
                // save keeps refusing.
                if (reply == null || reply.getResult() != 1 || reply.getValue() == null) {
                    showToast(R.string.hl);
                    return;
                }
                config = reply.getValue();
                enableView.setEnabled(true);
                enableView.setChecked(config.Enable == 1);
                showSensor();
            });
        });
    }

    private static DevAlarmConfig parse(DevResponse response) {
        // Only a failed call (ret -1) or a reply that is not JSON gives null; Result is checked by
        // the callers.
        if (response == null || response.ret == -1) return null;
        try {
            return JSON.parseObject(response.responseJson, DevAlarmConfig.class);
        } catch (JSONException e) {
            return null;
        }
    }

    private void showSensor() {
        String[] sensors = getResources().getStringArray(R.array.s);
        // Sensor is a one-based index into the array: Sensor 2 shows sensors[1], while 0 or a
        // value past the end shows empty text.
        sensorView.setText(config.Sensor >= 1 && config.Sensor <= sensors.length ? sensors[config.Sensor - 1] : "");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_SENSOR && resultCode == RESULT_OK && data != null && config != null) {
            // A result without "Sensor" keeps the current value; the change stays local until
            // save.
            config.Sensor = data.getIntExtra("Sensor", config.Sensor);
            showSensor();
        }
    }

    public void save() {
        if (config == null) {
            showToast(R.string.hl);
            return;
        }
        // The switch is stored as 1 for on and 2 for off.
        config.Enable = enableView.isChecked() ? 1 : 2;
        DevAlarmConfig request = new DevAlarmConfig();
        request.setRequest_Type(DevJsonRequest.WRITE);
        request.setValue(config);
        showLoading();
        SdkFactory.execute(() -> {
            DevAlarmConfig reply = parse(app.getSdkClient().callCustomFunc(currentId, SdkFactory.FUNC_CUSTOM, request.toBytes()));
            runOnUiThread(() -> {
                hideLoading();
                // Success is a reply with Result 1; config is not read again afterwards.
                showToast(reply != null && reply.getResult() == 1 ? R.string.lq : R.string.lm);
            });
        });
    }
}
