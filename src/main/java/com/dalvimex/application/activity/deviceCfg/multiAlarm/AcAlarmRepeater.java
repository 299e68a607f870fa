/*
 * Shows the three repeater flags of the human alarm entry as switches and writes the user's choice
 * back to the device. initView takes the node from the intent and the Enable object from the
 * static AcMultiAlarmSettings.multiChannelAlarm. That settings screen must have loaded its data
 * first, or the switches keep their layout defaults. The save button works on a new thread: it
 * writes the switch states into that same repeater array, wraps it in a WRITE request for the
 * node's channel and sends it as JSON through callCustomFunc. It finishes the screen on a result
 * of 1 and puts the previous flag values back on any failure.
 */
package com.dalvimex.application.activity.deviceCfg.multiAlarm;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.BindViews;
import butterknife.OnClick;

import com.Player.Core.CoustomFun.Entity.DevResponse;
import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.pvmslib.pvmsplay.DevJsonRequest;
import com.pvmslib.pvmsplay.Pvms506PlayNode;
import com.dalvimex.R;
import com.dalvimex.application.Pvms506MyApplication;
import com.dalvimex.application.activity.Pvms506WithBackActivity;
import com.dalvimex.application.devJson.MultiChannelAlarm;
import com.dalvimex.application.devJson.Pvms506ChannelInfoRep;

import sdk.player.core.DeviceSdkClient;
import base.task.sdk.SdkFactory;

/**
 * Edits the three repeater flags of the "human" alarm settings held in
 * AcMultiAlarmSettings.multiChannelAlarm and sends them to the device.
 */
public class AcAlarmRepeater extends Pvms506WithBackActivity {
    /**
     * Order matters here: indexes 0 to 2 of this array line up with repeater[0] to repeater[2].
     */
    @BindViews({R.id.a14, R.id.a15, R.id.a16})
    public SwitchCompat[] scEnables;
    public Pvms506MyApplication app;
    public Pvms506PlayNode node;
    /**
     * Connection string passed to callCustomFunc; if it is null or empty, saving is refused.
     */
    public String connParams;
    /**
     * This is the same object as the shared settings' human entry, not a copy, so writing to its
     * repeater changes the shared settings too.
     */
    public MultiChannelAlarm.Enable enable;

    public static void launch(Context context, Pvms506PlayNode node) {
        Intent intent = new Intent(context, AcAlarmRepeater.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("node", node);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }


    @OnClick(R.id.s4)
    public void setDeviceAlarm() {
        // Each guard returns silently, with no toast, and leaves the device untouched.
        if (enable == null)
            return;

        int[] repeater = enable.getRepeater();
        if (repeater == null)
            return;

        // Exactly three flags are expected, one per switch; an array of any other length is not
        // sent.
        if (repeater.length != 3)
            return;

        if (TextUtils.isEmpty(connParams) || AcMultiAlarmSettings.multiChannelAlarm == null || enable == null)
            return;
        showLoading();
        new Thread() {
            @Override
            public void run() {
                DeviceSdkClient deviceSdk = app.getSdkClient();
                MultiChannelAlarm multiChannelAlarm = new MultiChannelAlarm();
                multiChannelAlarm.setOperation(MultiChannelAlarm.OPERATION);
                multiChannelAlarm.setRequest_Type(DevJsonRequest.WRITE);
                MultiChannelAlarm.ValueBean value = new MultiChannelAlarm.ValueBean();
                // repeater belongs to the shared settings: its old values go back if the device refuses.
                int[] before = repeater.clone();
                //status1 enable2 disable;
                repeater[0] = scEnables[0].isChecked() ? 1 : 2;
                // Example: switches set on, off, on turn repeater into {1, 2, 1}.
                repeater[1] = scEnables[1].isChecked() ? 1 : 2;
                repeater[2] = scEnables[2].isChecked() ? 1 : 2;
                // The request carries the whole human entry, so its other fields are sent with
                // their current shared values.
                value.setHuman(enable);
                value.setChannel(node.getDev_ch_no());
                multiChannelAlarm.setValue(value);
                String inputJson = new Gson().toJson(multiChannelAlarm);
                // A blocking call, which is why this runs off the main thread; getBytes() encodes
                // the JSON in the platform's default charset.
                DevResponse devResponse = deviceSdk.callCustomFunc(connParams, SdkFactory.FUNC_CUSTOM, inputJson.getBytes());
                // Hidden before the outcome is checked, so the indicator closes on both the
                // failure path and the reply path.
                runOnUiThread(() -> hideLoading());
                // A null response or a ret of -1 means the call itself failed: the old flags are
                // restored and a toast is shown.
                if (devResponse == null || devResponse.ret == -1) {
                    System.arraycopy(before, 0, repeater, 0, repeater.length);
                    runOnUiThread(() -> showToast(R.string.r0));
                    return;
                }
                Pvms506ChannelInfoRep reply = JSON.parseObject(devResponse.responseJson, Pvms506ChannelInfoRep.class);
                // Only a parsed result of 1 counts as accepted; any other reply restores the old
                // flags and keeps the screen open.
                if (reply != null && reply.getResult() == 1) {
                    runOnUiThread(() -> finishActivity());
                } else {
                    System.arraycopy(before, 0, repeater, 0, repeater.length);
                }
                super.run();
            }

            private void finishActivity() {
                AcAlarmRepeater.this.finish();
            }
        }.start();
    }

    @Override
    public int getLayoutId() {
        return R.layout.ae;
    }

    @Override
    public void onExit() {
        super.onExit();
    }


    @Override
    public void initView(Bundle savedInstanceState) {
        app = (Pvms506MyApplication) getApplicationContext();
        super.initView(savedInstanceState);
        // Read straight from the intent; without a node, connParams stays null and setDeviceAlarm
        // refuses to send.
        node = (Pvms506PlayNode) getIntent().getSerializableExtra("node");
        if (node != null) {
            connParams = node.getConnParams();
        }
        if (AcMultiAlarmSettings.multiChannelAlarm != null) {
            enable = AcMultiAlarmSettings.multiChannelAlarm.getValue().getHuman();
            applyRepeaterToSwitches(enable);
        }
    }

    /**
     * Any value other than 1, such as 2 or 0, shows the switch as off; for {1, 2, 2}, only the
     * first switch is checked. A null array or one of the wrong length leaves the switches
     * untouched.
     */
    public void applyRepeaterToSwitches(MultiChannelAlarm.Enable e) {
        if (e == null) {
            return;
        }
        int[] repeater = e.getRepeater();
        if (repeater == null)
            return;
        if (repeater.length != 3)
            return;
        //status1 enable2 disable;
        for (int i = 0; i < repeater.length; i++) {
            scEnables[i].setChecked(repeater[i] == 1 ? true : false);
        }
    }


}
