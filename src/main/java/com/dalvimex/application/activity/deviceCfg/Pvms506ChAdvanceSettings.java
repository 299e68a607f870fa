/*
 * Shows the advanced settings screen for one device channel. Which setting rows appear depends on
 * the ability data passed in the intent and on the attribute cached on Pvms506DvrSetActivity. Most
 * rows open another activity, but the shrink-frame switch and the video-standard row talk to the
 * device directly through the app's DeviceSdkClient. Those device calls run in SdkFactory.execute
 * tasks and hand their DevResponse back with runOnUiThread, where a ret of -1 counts as failure. A
 * shrink-frame write depends on the earlier read, because it reuses the Pvms506ShrinkFrame field
 * that only a successful read fills.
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
import com.dalvimex.application.activity.deviceCfg.extra.AcChannelAudio;
import com.dalvimex.application.activity.deviceCfg.extra.AcChannelInfo;
import com.dalvimex.application.activity.deviceCfg.list.Pvms506DvrSetActivity;
import com.dalvimex.application.activity.playActivity.DoubleScreenCorrectActivity;

import sdk.player.core.DeviceSdkClient;
import lib.core.util.Logger;
import base.task.sdk.SdkFactory;

import java.util.ArrayList;
import java.util.List;

public class  Pvms506ChAdvanceSettings extends Pvms506WithBackActivity {

    /**
     * Application instance, set in initView; every device call takes its DeviceSdkClient from it.
     */
    public Pvms506MyApplication app;
    @BindView(R.id.a0x)
    public TextView pvms506title;
    @BindView(R.id.xe)
    public LinearLayout pvms506_ll_video_light_setting;
    @BindView(R.id.vu)
    public LinearLayout pvms506_llShrinkFrame;
    @BindView(R.id.x6)
    public LinearLayout pvms506_ll_rtmp;
    @BindView(R.id.w2)
    public LinearLayout pvms506_ll_calibration;

    @BindView(R.id.a5j)
    public SwitchCompat scShrinkFrame;
    @BindView(R.id.xg)
    public LinearLayout pvms506_ll_video_standard;
    @BindView(R.id.a_y)
    public TextView tv_standard;
    @BindView(R.id.w8)
    public LinearLayout pvms506_ll_channel_info;
    @BindView(R.id.w6)
    public LinearLayout pvms506_ll_channel_audio;


    /**
     * Connection parameters of the node, passed under "currentId" and forwarded to the light
     * settings screen.
     */
    private String deviceId;
    /**
     * Channel index used to look up this channel's flag in the Light_Conf ability list; defaults
     * to 0 if the extra is absent.
     */
    private int devChNo;
    public Pvms506PlayNode node;
    /**
     * Set only when the cached attribute reports a nonzero standard_ch; the video-standard dialog
     * edits this object in place and then sends it.
     */
    public RepDevAttribute.VideoStream videoStream;
    /**
     * Last shrink-frame reply parsed by showShrinkFrameState; null until a read succeeds, and
     * reused as the body of each write.
     */
    public Pvms506ShrinkFrame shrinkFrame;

    /**
     * Requires a non-null node, since its connection parameters and channel number are copied into
     * the extras; the screen is launched for result with request code 1.
     */
    public static void start(Activity context, Pvms506PlayNode node, Pvms506DevAbilityLevel pvms506DevAbilityLevel) {
        Intent intent = new Intent(context, Pvms506ChAdvanceSettings.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("node", node);
        bundle.putSerializable("devAbilityLevel", pvms506DevAbilityLevel);
        bundle.putString("currentId", node.getConnParams());
        bundle.putInt("dev_ch_no", node.getDev_ch_no());

        intent.putExtras(bundle);
        context.startActivityForResult(intent, 1);
    }

    @Override
    public boolean parseIntent(Intent intent) {
        // Reads from getIntent() rather than from the parameter; the node must be present, because
        // initView and the click handlers dereference it without checks.
        deviceId = getIntent().getStringExtra("currentId");
        devChNo = getIntent().getIntExtra("dev_ch_no", 0);
        node= (Pvms506PlayNode) getIntent().getSerializableExtra("node");
        return super.parseIntent(intent);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        app = (Pvms506MyApplication) getApplicationContext();

        Pvms506DevAbilityLevel devAbility = (Pvms506DevAbilityLevel) getIntent().getSerializableExtra("devAbilityLevel");
        if (devAbility != null) {
            Pvms506DevAbilityLevel.ValueBean  abilityLevel= devAbility.getValue();
            if (abilityLevel != null) {
                // Lamp_Light 1 shows the light row for every channel; otherwise this channel's
                // entry in Light_Conf decides. For example, devChNo 2 with Light_Conf [0,0,1]
                // shows the row, while [1,1] hides it because the list is too short.
                if (abilityLevel.getLamp_Light() != 1){
                    List<Integer> light_conf = abilityLevel.getLight_Conf();
                    if (light_conf == null){
                        pvms506_ll_video_light_setting.setVisibility(View.GONE);
                    }else {
                        if (light_conf.size() > devChNo && light_conf.get(devChNo) == 1) {
                            pvms506_ll_video_light_setting.setVisibility(View.VISIBLE);
                        } else {
                            pvms506_ll_video_light_setting.setVisibility(View.GONE);
                        }
                    }
                }else {
                    pvms506_ll_video_light_setting.setVisibility(View.VISIBLE);
                }
            }else {
                pvms506_ll_video_light_setting.setVisibility(View.GONE);

            }
            if (abilityLevel!=null&&abilityLevel.getRtmp() == 1) {
                pvms506_ll_rtmp.setVisibility(View.VISIBLE);
            } else {
                pvms506_ll_rtmp.setVisibility(View.GONE);
            }
            // The device is asked for the current switch state only when this row is shown, so
            // shrinkFrame stays null for devices without this ability.
            if (abilityLevel!=null&&abilityLevel.getShrink_frame() == 1) {
                pvms506_llShrinkFrame.setVisibility(View.VISIBLE);
                refreshShrinkFrame(node);
            } else {
                pvms506_llShrinkFrame.setVisibility(View.GONE);
            }
            // Visibility here comes from the static attribute held by Pvms506DvrSetActivity, not
            // from the ability data. standard_ch 0 hides the row, 1 shows PAL and any other value
            // shows NTSC.
            pvms506_ll_video_standard.setVisibility(View.GONE);
            if (Pvms506DvrSetActivity.devAttribute != null && Pvms506DvrSetActivity.devAttribute.getValue() != null
                && Pvms506DvrSetActivity.devAttribute.getValue().stream != null && Pvms506DvrSetActivity.devAttribute.getValue().stream.standard_ch != 0) {
                videoStream = Pvms506DvrSetActivity.devAttribute.getValue().stream;
                pvms506_ll_video_standard.setVisibility(View.VISIBLE);
                tv_standard.setText(videoStream.standard_ch == 1 ? "PAL" : "NTSC");
            }
            // Ch_info and Ch_audio_encode are per-channel arrays indexed by the node's channel; a
            // null or too-short array hides the row just as a 0 entry does.
            if (abilityLevel!=null&&abilityLevel.getCh_info()!=null&&abilityLevel.getCh_info().length > node.getDev_ch_no()&& abilityLevel.getCh_info()[node.getDev_ch_no()] == 1 ) {
                pvms506_ll_channel_info.setVisibility(View.VISIBLE);
            } else {
                pvms506_ll_channel_info.setVisibility(View.GONE);
            }
            if (abilityLevel!=null&&abilityLevel.getCh_audio_encode()!=null&&abilityLevel.getCh_audio_encode().length > node.getDev_ch_no() && abilityLevel.getCh_audio_encode()[node.getDev_ch_no()] == 1) {
                pvms506_ll_channel_audio.setVisibility(View.VISIBLE);
            } else {
                pvms506_ll_channel_audio.setVisibility(View.GONE);
            }

        }else {
            // Without ability data these three rows are hidden, while the rtmp, shrink-frame and
            // video-standard rows keep their layout visibility.
            pvms506_ll_channel_info.setVisibility(View.GONE);
            pvms506_ll_channel_audio.setVisibility(View.GONE);
            pvms506_ll_video_light_setting.setVisibility(View.GONE);
        }
        // Calibration depends only on the node's device type, not on the ability data.
        if (node.dev_type == 8) {
            pvms506_ll_calibration.setVisibility(View.VISIBLE);
        } else {
            pvms506_ll_calibration.setVisibility(View.GONE);
        }

    }

    /**
     * Shows the loading state before the device call leaves the UI thread; showShrinkFrameState
     * clears it as its first step, whatever the reply.
     */
    private void refreshShrinkFrame(Pvms506PlayNode node) {
        showLoading();
        SdkFactory.execute(() -> {
            fetchShrinkFrame(node);
        });
    }

    /**
     * Builds a READ request carrying the channel and an enable value of 0, sends it as a custom
     * function call and posts the reply back to the UI thread.
     */
    private void fetchShrinkFrame(Pvms506PlayNode node) {
        DeviceSdkClient sdkClient = app.getSdkClient();
        Pvms506ShrinkFrame shrinkFrame = new Pvms506ShrinkFrame();
        shrinkFrame.setRequest_Type(DevJsonRequest.READ);
        shrinkFrame.setValue(new Pvms506ShrinkFrame.ValueBean(this.node.getDev_ch_no(), 0));
        DevResponse devResponse = sdkClient.callCustomFunc(node.getConnParams(), SdkFactory.FUNC_CUSTOM, shrinkFrame.toBytes());
        runOnUiThread(() -> {
            showShrinkFrameState(devResponse);
        });
    }

    private void showShrinkFrameState(DevResponse devResponse) {
        hideLoading();
        // A null response or a ret of -1 leaves both the switch and the shrinkFrame field
        // unchanged; a JSON parse error is only printed.
        if (devResponse != null && devResponse.ret != -1) {
            try {
                Logger.log("repShrinkFrame", "repShrinkFrame:" + devResponse.responseJson);
                shrinkFrame = JSON.parseObject(devResponse.responseJson, Pvms506ShrinkFrame.class);
                Pvms506ShrinkFrame.ValueBean value = shrinkFrame == null ? null : shrinkFrame.getValue();
                if (value != null) {
                    // Only enable 1 counts as on; any other value, including the 2 written for
                    // off, shows the switch off.
                    scShrinkFrame.setChecked(value.enable == 1);
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * A write needs an earlier successful read, because it reuses the object that the read parsed.
     * Without one the tap is undone, so the switch does not show a state that was never sent.
     */
    private void toggleShrinkFrame(Pvms506PlayNode node) {
        if (shrinkFrame == null || shrinkFrame.getValue() == null) {
            scShrinkFrame.setChecked(!scShrinkFrame.isChecked());
            return;
        }
        showLoading();
        SdkFactory.execute(() -> {
            sendShrinkFrameSwitch(node);
        });
    }

    /**
     * Reuses the object from the read, switching it to WRITE and setting enable from the switch:
     * checked sends 1, unchecked sends 2. The switch has already flipped by the time the click
     * arrives, so its state is the one being requested.
     */
    private void sendShrinkFrameSwitch(Pvms506PlayNode node) {
        DeviceSdkClient sdkClient = app.getSdkClient();
        shrinkFrame.setRequest_Type(DevJsonRequest.WRITE);
        shrinkFrame.getValue().enable = scShrinkFrame.isChecked() ? 1 : 2;
        DevResponse devResponse = sdkClient.callCustomFunc(node.getConnParams(), SdkFactory.FUNC_CUSTOM, shrinkFrame.toBytes());
        runOnUiThread(() -> {
            onShrinkFrameSaved(devResponse);
        });
    }

    /**
     * Clears the loading state, then logs and parses the device's reply to the write.
     */
    private void onShrinkFrameSaved(DevResponse devResponse) {
        hideLoading();
        if (devResponse != null && devResponse.ret != -1) {
            try {
                Logger.log("repShrinkFrame", "repShrinkFrame:" + devResponse.responseJson);
                Pvms506ShrinkFrame pvms506ShrinkFrame = JSON.parseObject(devResponse.responseJson, Pvms506ShrinkFrame.class);

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
    /**
     * Runs inside the SdkFactory.execute task started by the standard dialog, so it calls the
     * device directly and posts only the reboot dialog to the UI thread. It writes a fresh
     * attribute holding just the channel and standard_ch, not the whole cached attribute.
     */
    private void sendVideoStandard(Pvms506PlayNode node, RepDevAttribute.VideoStream videoStream) {
        DeviceSdkClient sdkClient = app.getSdkClient();
        RepDevAttribute devAttribute = new RepDevAttribute();
        devAttribute.setRequest_Type(DevJsonRequest.WRITE);
        RepDevAttribute.ValueBean valueBean = new RepDevAttribute.ValueBean();
        valueBean.stream = new RepDevAttribute.VideoStream();
        valueBean.channel = node.dev_ch_no;
        valueBean.stream.standard_ch = videoStream.standard_ch;
        devAttribute.setValue(valueBean);
        DevResponse devResponse = sdkClient.callCustomFunc(node.getConnParams(), SdkFactory.FUNC_CUSTOM, devAttribute.toBytes());

        if (devResponse != null && devResponse.ret != -1) {
            Logger.log("setDeviceAttribute", "RepDevAttribute:" + devResponse.responseJson);
            try {
                RepDevAttribute repDevAttribute = JSON.parseObject(devResponse.responseJson, RepDevAttribute.class);
                if (repDevAttribute != null && repDevAttribute.getResult() == 1 && repDevAttribute.getValue() != null) {
                    // The dialog appears only when the reply has result 1, a non-null value and
                    // reboot 1; otherwise nothing is shown.
                    if (repDevAttribute.getValue().reboot == 1) {
                        runOnUiThread(() -> {
                            showRebootDialog();
                        });
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Informational dialog whose single button only dismisses it.
     */
    private void showRebootDialog() {
        new AlertDialog.Builder(this)
                .setTitle(R.string.x3)
                .setMessage(R.string.ga)
                .setPositiveButton(R.string.el, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                }).show();
    }

    @Override
    public void initData() {
        super.initData();
    }

    @Override
    public int getLayoutId() {
        return R.layout.ai;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @OnClick({R.id.xe, R.id.x6, R.id.w2, R.id.a5j, R.id.xg,R.id.w8,R.id.w6})
    public void onViewClicked(View view) {
        // All seven clickable ids arrive here; branches that set intent are started at the end,
        // while the other branches start their screens or device calls themselves.
        Intent intent = null;
        switch (view.getId()) {
            case R.id.xe:
                intent = new Intent(this, AcDevLightSettings.class);
                intent.putExtra("pvms506deviceId", deviceId);
                intent.putExtra("dev_ch_no", devChNo);
                break;
            case R.id.x6:
                AcRtmpSettings.start(this,node);

                break;
            case R.id.w2:
                // 屏幕校正
                ArrayList<Pvms506PlayNode> pvms506PlayNodeList = new ArrayList<>();
                List<Pvms506PlayNode> nodes = app.getPlayNodes();
                for (int i = 0; i < nodes.size(); i++) {
                    Pvms506PlayNode node = nodes.get(i);
                    if (node.getParentId().equals(this.node.getParentId())) {
                        pvms506PlayNodeList.add(node);
                    }
                }
                intent = new Intent(this, DoubleScreenCorrectActivity.class);
                intent.putExtra("nodes", pvms506PlayNodeList);

                break;
            case R.id.a5j:
                // The switch has already toggled itself when this runs; toggleShrinkFrame either
                // sends that new state or undoes it.
                toggleShrinkFrame(node);
                break;
            case R.id.w8:
                AcChannelInfo.start(this,node);
                break;
            case R.id.w6:
                AcChannelAudio.start(this,node);
                break;
            case R.id.xg:
                // Does nothing when no attribute with a nonzero standard_ch was cached.
                if (videoStream != null) {
                    String[] items = {"PAL", "NTSC"};
                    // The preselected index is standard_ch minus 1, so 1 selects PAL and 2 selects
                    // NTSC; choosing index i stores i + 1 and updates the label before the write
                    // starts in the background.
                    new AlertDialog.Builder(getActivity())
                            .setTitle(R.string.x3)
                            .setSingleChoiceItems(items, videoStream.standard_ch - 1, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    videoStream.standard_ch = i + 1;
                                    tv_standard.setText(videoStream.standard_ch == 1 ? "PAL" : "NTSC");
                                    SdkFactory.execute(() -> {
                                        sendVideoStandard(node, videoStream);
                                    });
                                    dialogInterface.dismiss();

                                }
                            }).show();
                }
                break;
            default:
                break;
        }
        if (intent != null) {
            startActivity(intent);
        }
    }
}
