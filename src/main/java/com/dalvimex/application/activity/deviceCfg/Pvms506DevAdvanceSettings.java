/*
 * Lets the user view and change a device channel's video standard (PAL or NTSC) and silent mode.
 * The values shown come from the attribute object that Pvms506DvrSetActivity keeps in a static
 * field, and each row appears only when the device reports a value for it. A change is sent as a
 * WRITE request through the SDK client on a worker thread from SdkFactory.execute. The reply is
 * then handled on the UI thread, or, for the video standard, on the worker thread, posting only
 * the reboot dialog. A successful silent-mode write is copied back into that shared attribute
 * object so other screens see it.
 */
package com.dalvimex.application.activity.deviceCfg;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.Player.Core.CoustomFun.Entity.DevResponse;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.pvmslib.pvmsplay.DevJsonRequest;
import com.pvmslib.pvmsplay.Pvms506DevAbilityLevel;
import com.pvmslib.pvmsplay.Pvms506PlayNode;
import com.pvmslib.pvmsplay.Pvms506ShrinkFrame;
import com.pvmslib.pvmsplay.RepDevAttribute;
import com.dalvimex.R;
import com.dalvimex.application.Pvms506MyApplication;
import com.dalvimex.application.activity.Pvms506WithBackActivity;
import com.dalvimex.application.activity.deviceCfg.list.Pvms506DvrSetActivity;

import sdk.player.core.DeviceSdkClient;
import lib.core.util.Logger;
import base.task.sdk.SdkFactory;

/**
 * Advanced device settings: video standard (PAL/NTSC) and silent mode.
 */
public class Pvms506DevAdvanceSettings extends Pvms506WithBackActivity {

    @BindView(R.id.a0x)
    public TextView pvms506title;
    @BindView(R.id.a5k)
    public SwitchCompat scSilentMode;
    @BindView(R.id.a_y)
    public TextView tv_standard;
    @BindView(R.id.vv)
    public LinearLayout pvms506_llSilent_mode;
    @BindView(R.id.xg)
    public LinearLayout pvms506_ll_video_standard;

    private String currentId;
    private int devChannelNo;
    /**
     * Channel whose settings are edited; every request takes its connection parameters from here.
     */
    public Pvms506PlayNode node;
    public Pvms506MyApplication app;

    public RepDevAttribute.VideoStream videoStream;//用来判断是PAL/NTSC

    /**
     * Filled by onShrinkFrameResponse from a device READ; saveShrinkFrame sends it back only once
     * it and its value are non-null.
     */
    public Pvms506ShrinkFrame shrinkFrame;

    /**
     * Both extras go in as serializables, and the activity starts for result with request code 1.
     */
    public static void launch(Activity activity, Pvms506PlayNode node, Pvms506DevAbilityLevel pvms506DevAbilityLevel) {
        Intent intent = new Intent(activity, Pvms506DevAdvanceSettings.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("node", node);
        bundle.putSerializable("devAbilityLevel", pvms506DevAbilityLevel);
        intent.putExtras(bundle);
        activity.startActivityForResult(intent, 1);
    }

    @Override
    public boolean parseIntent(Intent intent) {
        // Reads from getIntent() rather than the parameter; if an extra is missing, currentId
        // stays null and devChannelNo becomes 0.
        currentId = getIntent().getStringExtra("currentId");
        devChannelNo = getIntent().getIntExtra("dev_ch_no", 0);
        node = (Pvms506PlayNode) getIntent().getSerializableExtra("node");

        return super.parseIntent(intent);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        app = (Pvms506MyApplication) getApplicationContext();
        Pvms506DevAbilityLevel pvms506DevAbilityLevel = (Pvms506DevAbilityLevel) getIntent().getSerializableExtra("devAbilityLevel");
        // Both rows start hidden and become visible only when the ability-level extra and the
        // shared device attribute with its value are all present.
        pvms506_ll_video_standard.setVisibility(View.GONE);
        pvms506_llSilent_mode.setVisibility(View.GONE);
        if (pvms506DevAbilityLevel != null && Pvms506DvrSetActivity.devAttribute != null && Pvms506DvrSetActivity.devAttribute.getValue() != null) {
            // This is the same object held by the shared attribute, not a copy, so later edits to
            // videoStream also change that cache.
            videoStream = Pvms506DvrSetActivity.devAttribute.getValue().stream;
            // The standard row needs a non-zero standard_base. Its label follows it: 1 shows PAL
            // and any other value shows NTSC.
            if (videoStream != null && videoStream.standard_base != 0) {
                pvms506_ll_video_standard.setVisibility(View.VISIBLE);
                tv_standard.setText(videoStream.standard_base == 1 ? "PAL" : "NTSC");
            }
            int nSilentMode = Pvms506DvrSetActivity.devAttribute.getValue().silent_mode;// nSilentMode == 0时不显示
            // A value of 1 checks the switch, and any other non-zero value shows it unchecked,
            // matching the 1 = on, 2 = off encoding used when writing.
            if (nSilentMode != 0) {
                pvms506_llSilent_mode.setVisibility(View.VISIBLE);
                scSilentMode.setChecked(nSilentMode == 1);
            }
        }
    }

    // Reads the shrink frame of the channel in the background.
    private void loadShrinkFrame(final Pvms506PlayNode node) {
        // The spinner stays up until onShrinkFrameResponse hides it on the UI thread.
        showLoading();
        SdkFactory.execute(new Runnable() {
            @Override
            public void run() {
                requestShrinkFrame(node);
            }
        });
    }

    private void requestShrinkFrame(Pvms506PlayNode node) {
        // Runs on the SDK worker thread, so the blocking callCustomFunc does not stall the UI.
        DeviceSdkClient sdkClient = app.getSdkClient();
        Pvms506ShrinkFrame request = new Pvms506ShrinkFrame();
        request.setRequest_Type(DevJsonRequest.READ);
        Pvms506ShrinkFrame.ValueBean value = new Pvms506ShrinkFrame.ValueBean(this.node.getDev_ch_no(), 0);
        request.setValue(value);
        // command id 0x10203
        DevResponse response = sdkClient.callCustomFunc(node.getConnParams(), SdkFactory.FUNC_CUSTOM, request.toBytes());
        // The handler touches views, so it must run on the UI thread.
        runOnUiThread(() -> onShrinkFrameResponse(response));
    }

    private void onShrinkFrameResponse(DevResponse response) {
        hideLoading();
        if (response != null) {
            // A ret of -1 counts as failure; in that case, or with a null response or bad JSON,
            // shrinkFrame keeps its previous value.
            if (response.ret != -1) {
                try {
                    Logger.log("repShrinkFrame", "repShrinkFrame:" + response.responseJson);
                    shrinkFrame = JSON.parseObject(response.responseJson, Pvms506ShrinkFrame.class);
                    shrinkFrame.getValue();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Purely informational; the positive button only closes the dialog and does not reboot
     * anything.
     */
    private void showRebootDialog() {
        new AlertDialog.Builder(this).setTitle(R.string.x3).setMessage(R.string.ga).setPositiveButton(R.string.el, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).show();
    }

    /**
     * silentMode is 1 for on and 2 for off, as computed in onViewClicked.
     */
    private void setSilentMode(Pvms506PlayNode node, final int silentMode) {
        // The spinner is hidden by onSilentModeResponse once the device answers.
        showLoading();
        SdkFactory.execute(new Runnable() {
            @Override
            public void run() {
                sendSilentMode(node, silentMode);
            }
        });
    }

    private void sendSilentMode(Pvms506PlayNode node, int silentMode) {
        DeviceSdkClient client = app.getSdkClient();
        RepDevAttribute repDevAttribute = new RepDevAttribute();
        repDevAttribute.setRequest_Type(DevJsonRequest.WRITE);
        // The write carries only channel and silent_mode, and every other field of the bean keeps
        // its default.
        RepDevAttribute.ValueBean valueBean = new RepDevAttribute.ValueBean();
        valueBean.channel = node.dev_ch_no;
        valueBean.silent_mode = silentMode;
        repDevAttribute.setValue(valueBean);
        DevResponse devResponse = client.callCustomFunc(node.getConnParams(), SdkFactory.FUNC_CUSTOM, repDevAttribute.toBytes());
        runOnUiThread(() -> onSilentModeResponse(devResponse, silentMode));
    }

    private void onSilentModeResponse(DevResponse response, final int nSilentMode) {
        hideLoading();
        if (response != null) {
            if (response.ret != -1) {
                try {
                    Logger.log("setDeviceAttribute", "SilentMode:" + response.responseJson);
                    RepDevAttribute repDevAttribute = JSON.parseObject(response.responseJson, RepDevAttribute.class);
                    // Only a parsed result of 1 counts as success; an empty reply parses to null
                    // and is treated as 0.
                    int result = repDevAttribute == null ? 0 : repDevAttribute.getResult();
                    if (result == 1) {
                        // The device accepted the value, so the shared cache is updated and
                        // Pvms506DvrSetActivity and a reopened screen show the new mode; on any
                        // other outcome the cache keeps its old value.
                        RepDevAttribute devAttribute = Pvms506DvrSetActivity.devAttribute;
                        if (devAttribute != null && devAttribute.getValue() != null) {
                            Pvms506DvrSetActivity.devAttribute.getValue().silent_mode = nSilentMode;
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private void saveShrinkFrame(final Pvms506PlayNode node) {
        showLoading();
        // Writes back the frame read earlier, so nothing is sent until a READ has filled
        // shrinkFrame.
        if (shrinkFrame != null && shrinkFrame.getValue() != null) {
            SdkFactory.execute(new Runnable() {
                @Override
                public void run() {
                    sendShrinkFrame(node);
                }
            });
        }
    }

    private void sendShrinkFrame(Pvms506PlayNode node) {
        DeviceSdkClient client = app.getSdkClient();
        // Reuses the object read from the device and only switches its type to WRITE, so the
        // values read are sent back unchanged.
        shrinkFrame.setRequest_Type(DevJsonRequest.WRITE);
        DevResponse devResponse = client.callCustomFunc(node.getConnParams(), SdkFactory.FUNC_CUSTOM, shrinkFrame.toBytes());
        runOnUiThread(() -> onShrinkFrameReply(devResponse));
    }

    private void onShrinkFrameReply(DevResponse response) {
        hideLoading();
        if (response != null) {
            if (response.ret != -1) {
                try {
                    Logger.log("repShrinkFrame", "repShrinkFrame:" + response.responseJson);
                    Pvms506ShrinkFrame frame = JSON.parseObject(response.responseJson, Pvms506ShrinkFrame.class);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.ak;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Called on a worker thread from onViewClicked and shows no spinner; only the reboot prompt is
     * posted to the UI thread.
     */
    private void sendVideoStandard(final Pvms506PlayNode node, final RepDevAttribute.VideoStream videoStream) {
        DeviceSdkClient deviceClient = app.getSdkClient();
        RepDevAttribute reqDevAttr = new RepDevAttribute();
        reqDevAttr.setRequest_Type(DevJsonRequest.WRITE);
        RepDevAttribute.ValueBean value = new RepDevAttribute.ValueBean();
        value.stream = new RepDevAttribute.VideoStream();
        value.channel = node.dev_ch_no;
        // Only the chosen standard_base is copied into a fresh stream, and the other stream fields
        // keep their defaults.
        value.stream.standard_base = videoStream.standard_base;
        reqDevAttr.setValue(value);
        byte[] reqBytes = reqDevAttr.toBytes();
        DevResponse devResponse = deviceClient.callCustomFunc(node.getConnParams(), SdkFactory.FUNC_CUSTOM, reqBytes);
        if (devResponse != null) {
            if (devResponse.ret != -1) {
                try {
                    Logger.log("setDeviceAttribute", "RepDevAttribute:" + devResponse.responseJson);
                    RepDevAttribute repDevAttribute = JSON.parseObject(devResponse.responseJson, RepDevAttribute.class);
                    int result = repDevAttribute == null ? 0 : repDevAttribute.getResult();
                    // Result 1 means accepted; the reply's reboot flag then decides whether the
                    // user is told to restart the device.
                    if (result == 1) {
                        RepDevAttribute.ValueBean replyValue = repDevAttribute.getValue();
                        if (replyValue != null) {
                            // the device asks for a reboot to apply the new standard
                            if (replyValue.reboot == 1) {

                                runOnUiThread(() -> showRebootDialog());
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @OnClick({R.id.xg, R.id.a5k})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.xg:
                // videoStream is null when the cached attribute had none, and then tapping the row
                // does nothing.
                if (videoStream != null) {
                    String[] standardArr = new String[]{"PAL", "NTSC"};
                    new AlertDialog.Builder(getActivity())
                        .setTitle(R.string.x3)
                        .setSingleChoiceItems(standardArr, videoStream.standard_base - 1, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Maps the index back with which + 1: choosing NTSC (index 1)
                                // stores 2. Because videoStream is shared, the cache changes
                                // before the device replies.
                                videoStream.standard_base = which + 1;
                                tv_standard.setText(videoStream.standard_base == 1 ? "PAL" : "NTSC");
                                SdkFactory.execute(new Runnable() {
                                    @Override
                                    public void run() {
                                        sendVideoStandard(node, videoStream);
                                    }
                                });
                                dialog.dismiss();
                            }
                        })
                        .show();
                }
                break;
            case R.id.a5k:
                // The click arrives after the switch has toggled, so isChecked is the new state:
                // on sends 1 and off sends 2.
                int newStatus = scSilentMode.isChecked() ? 1 : 2;
                setSilentMode(node, newStatus);
                break;
        }
    }
}
