/*
 * Reads a channel's RTMP push state and URL from the device, shows them in a switch and a text
 * field, and writes them back on save. The device node arrives serialized in the intent through
 * start and parseIntent. It supplies both the channel and the connection that send uses. send runs
 * the call on a worker and passes a reply with Result 1 and a Value to a callback on the UI
 * thread. value holds the read reply and is reused as the write body, so save waits for a
 * successful read.
 */
package com.dalvimex.application.activity.deviceCfg;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import androidx.appcompat.widget.SwitchCompat;

import com.Player.Core.CoustomFun.Entity.DevResponse;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.dalvimex.R;
import com.dalvimex.application.Pvms506MyApplication;
import com.dalvimex.application.activity.Pvms506WithBackActivity;
import com.dalvimex.application.devJson.DevRtmpSettings;
import com.pvmslib.pvmsplay.DevJsonRequest;
import com.pvmslib.pvmsplay.Pvms506PlayNode;

import base.task.sdk.SdkFactory;

/** RTMP push of one channel: on/off and server URL, read and written. */
public class AcRtmpSettings extends Pvms506WithBackActivity {
    private Pvms506PlayNode node;
    private SwitchCompat swEnable;
    private EditText etUrl;
    public DevRtmpSettings.ValueBean value;

    public static void start(Activity activity, Pvms506PlayNode node) {
        Intent intent = new Intent(activity, AcRtmpSettings.class);
        Bundle bundle = new Bundle();
        // This key must match the one parseIntent reads.
        bundle.putSerializable("node", node);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.device_rtmp_settings;
    }

    @Override
    public boolean parseIntent(Intent intent) {
        node = (Pvms506PlayNode) intent.getSerializableExtra("node");
        // A missing node returns false without asking the base class.
        return node != null && super.parseIntent(intent);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        swEnable = findViewById(R.id.device_rtmp_enable);
        etUrl = findViewById(R.id.device_rtmp_url);
        findViewById(R.id.device_rtmp_save).setOnClickListener(v -> save());
    }

    @Override
    public void initData() {
        super.initData();
        DevRtmpSettings read = new DevRtmpSettings();
        read.setRequest_Type(DevJsonRequest.READ);
        DevRtmpSettings.ValueBean v = new DevRtmpSettings.ValueBean();
        v.channel = node.getDev_ch_no();
        read.setValue(v);
        send(read, reply -> {
            value = reply.getValue();
            // Only 1 counts as on; any other number shows the switch off.
            swEnable.setChecked(value.enable == 1);
            etUrl.setText(value.url);
        });
    }

    private void save() {
        if (value == null) return;
        String url = etUrl.getText().toString().trim();
        // The URL is checked only while the switch is on. With the switch off, any text, even an
        // empty one, is written.
        if (swEnable.isChecked() && !url.startsWith("rtmp://")) {
            etUrl.setError(getString(R.string.device_rtmp_url_invalid));
            return;
        }
        // On is written as 1 and off as 2, not 0.
        value.enable = swEnable.isChecked() ? 1 : 2;
        value.url = url;
        DevRtmpSettings write = new DevRtmpSettings();
        write.setRequest_Type(DevJsonRequest.WRITE);
        write.setValue(value);
        send(write, reply -> showToast(R.string.lq));
    }

    private interface OnReply {
        void onReply(DevRtmpSettings reply);
    }

    /** Sends on a worker; onReply runs for Result 1 with a Value, anything else shows r9. */
    private void send(DevRtmpSettings request, OnReply onReply) {
        showLoading();
        SdkFactory.execute(() -> {
            DevResponse response = ((Pvms506MyApplication) getApplicationContext()).getSdkClient()
                    .callCustomFunc(node.getConnParams(), SdkFactory.FUNC_CUSTOM, request.toBytes());
            runOnUiThread(() -> {
                hideLoading();
                DevRtmpSettings reply = null;
                // A null response or a ret of -1 leaves reply null and ends in the failure toast.
                if (response != null && response.ret != -1) {
                    try {
                        reply = JSON.parseObject(response.responseJson, DevRtmpSettings.class);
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
