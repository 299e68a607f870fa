/*
 * Shows the settings menu for one camera node, taken from the launching intent, and opens the
 * matching sub-screen with the node's connection parameters. On start it reads the device version
 * and, for firmware 535 and above, the ability level, on a background thread. The result sets
 * isOldVersion and which rows are visible. Renaming goes through an input dialog and a background
 * task, then posts DeviceUpdateEvent so other subscribers can refresh. devInfo, abilityLevel and
 * isOldVersion are written from the worker or handler and read by the click handler on the main
 * thread.
 */
package com.dalvimex.application.activity.deviceCfg.list;

import org.greenrobot.eventbus.EventBus;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.Player.Core.CoustomFun.Entity.DevResponse;
import com.Player.Source.DevInfo;
import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSON;
import com.pvmslib.pvmsplay.DevJsonRequest;
import com.pvmslib.pvmsplay.Pvms506DevAbilityLevel;
import com.pvmslib.pvmsplay.Pvms506PlayNode;
import com.pvmslib.pvmsplay.Pvms506ReqDevAbilityLevel;
import com.dalvimex.R;
import com.dalvimex.application.Pvms506MyApplication;
import com.dalvimex.application.activity.Pvms506WithBackActivity;
import com.dalvimex.application.activity.deviceCfg.Pvms506AcDevImageControl;
import com.dalvimex.application.activity.deviceCfg.Pvms506ChAdvanceSettings;
import com.dalvimex.application.activity.deviceCfg.Pvms506VideoPlanActivity;
import com.dalvimex.application.activity.deviceCfg.multiAlarm.AcMultiAlarmSettings;
import com.dalvimex.application.activity.deviceCfg.multiAlarm.Pvms506AcAlertSettings;

import core.app.event.device.DeviceUpdateEvent;
import core.common.helper.ModifyDeviceTask;
import lib.base.ui.ToastUtil;
import sdk.common.web.TaskRunner;
import sdk.common.web.callback.TaskCallback;
import lib.core.util.Logger;
import base.task.sdk.SdkFactory;
import sdk.player.core.DeviceSdkClient;

import java.util.List;

/**
 * 设备设置界面
 */
public class Pvms506CameraSetActivity extends Pvms506WithBackActivity {
    @BindView(R.id.a0x)
    public TextView pvms506title;
    /**
     * Stays null until loadDeviceInfo runs, and is set back to null when the version query fails,
     * so the null check in loadDeviceInfo reads as "not loaded yet".
     */
    private DevInfo devInfo;
    private Pvms506PlayNode playNode;
    public Pvms506MyApplication application;
    @BindView(R.id.xd)
    public LinearLayout pvms506ll_video_image_control;
    @BindView(R.id.w4)
    public LinearLayout pvms506_ll_video_advance_setting;
    /**
     * Set only when the version is at least 535 and the custom call returns a non-null response
     * whose ret is not -1. Otherwise it stays null, and readers in onViewClicked check for that.
     */
    public Pvms506DevAbilityLevel abilityLevel;
    /**
     * Defaults to false until the version arrives, so a tap on R.id.xf before loading finishes
     * opens the plan screen. Example: usDevVerNo 534 sets true, 535 sets false.
     */
    private boolean isOldVersion;//是否为老版本设备（检查设备固件版本）

    @Override
    public int getLayoutId() {
        return R.layout.c7;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The client is held by the application and shared with the other screens, so it stays open.
    }

    /**
     * Passes the node as a Serializable under "node", which parseIntent reads back, and starts the
     * screen with request code 1.
     */
    public static void launch(Activity activity, Pvms506PlayNode playNode) {

        Intent intent = new Intent(activity, Pvms506CameraSetActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("node", playNode);
        intent.putExtras(bundle);
        activity.startActivityForResult(intent, 1);
    }

    @OnClick({R.id.xf, R.id.w4, R.id.xd, R.id.wt, R.id.wa})

    public void onViewClicked(View view) {
        // intent stays null for an old-version tap on R.id.xf, so the final check starts nothing.
        Intent intent = null;
        switch (view.getId()) {
            case R.id.wt:
                //修改设备名称
                showRenameDialog();
                break;
            case R.id.wa://告警设置

                // Any null along the chain, or an Enable_Milti_Alarm value other than 1, falls
                // back to Pvms506AcAlertSettings. Both alarm screens get the same four extras.
                if (abilityLevel != null) {
                    if (abilityLevel.getValue() != null) {
                        if (abilityLevel.getValue().getEnable_Milti_Alarm() == 1) {
                            intent = new Intent(Pvms506CameraSetActivity.this,
                                    AcMultiAlarmSettings.class);
                        } else {
                            intent = new Intent(this, Pvms506AcAlertSettings.class);
                        }
                    } else {
                        intent = new Intent(this, Pvms506AcAlertSettings.class);
                    }
                } else {
                    intent = new Intent(this, Pvms506AcAlertSettings.class);
                }
                intent.putExtra("currentId", playNode.getConnParams());
                intent.putExtra("sDevId", playNode.node.sDevId);
                intent.putExtra("dwNodeId", playNode.node.dwNodeId);
                intent.putExtra("deviceName", playNode.getName());
                break;
            case R.id.xd:

                intent = new Intent(this, Pvms506AcDevImageControl.class);
                intent.putExtra("currentId", playNode.getConnParams());
                // "reversion" is only added once the ability level is known, so the image screen
                // may receive no such extra.
                if (abilityLevel != null && abilityLevel.getValue() != null) {
                    intent.putExtra("reversion", abilityLevel.getValue().getEnable_Inversion());
                }
                intent.putExtra("dev_ch_no", playNode.dev_ch_no);
                intent.putExtra("deviceName", playNode.getName());
                break;
            case R.id.w4:
                intent = new Intent(this, Pvms506ChAdvanceSettings.class);
                intent.putExtra("currentId", playNode.getConnParams());
                intent.putExtra("dev_ch_no", playNode.dev_ch_no);
                intent.putExtra("deviceName", playNode.getName());
                // abilityLevel can still be null here, for example on old firmware or before the
                // query finishes.
                intent.putExtra("devAbilityLevel", abilityLevel);
                intent.putExtra("node", playNode);
                break;
            case R.id.xf:
                if (isOldVersion) {
                    ToastUtil.show(this, R.string.fg);
                } else {
                    intent = new Intent(this, Pvms506VideoPlanActivity.class);//录像计划
                    intent.putExtra("currentId", playNode.getConnParams());
                    //传父id
                    intent.putExtra("dwNodeId", playNode.node.dwParentNodeId);
                    intent.putExtra("iChNo", playNode.getDev_ch_no());
                }
                break;
        }
        if (null != intent) {
            startActivity(intent);
        }
    }

    @Override
    public boolean parseIntent(Intent intent) {
        // A missing extra leaves playNode null, and initView would then fail on
        // playNode.getName().
        playNode = (Pvms506PlayNode) intent.getSerializableExtra("node");
        return super.parseIntent(intent);
    }

    @Override
    public void initData() {
        super.initData();
        // Must be set before loadDeviceInfo, because queryDeviceAbility reads
        // application.getSdkClient() on the worker thread.
        application = (Pvms506MyApplication) getApplicationContext();
        loadDeviceInfo();
    }

    private void loadDeviceInfo() {
        if (devInfo == null) {
            // Created here on the main thread so the worker can fill the same object in place
            // through getDevInfo.
            devInfo = new DevInfo();
            //查询设备版本号
            showLoading();
            SdkFactory.execute(() -> queryDeviceAbility());
        }
    }

    /**
     * 根据设备能力级控制爆闪灯/白光灯是否隐藏
     */
    private void updateSettingsVisibility() {
        // Called only after abilityLevel has been assigned a non-null value, so only value needs
        // checking.
        Pvms506DevAbilityLevel.ValueBean value = abilityLevel.getValue();
        //判断能力级中是否有影像控制能力
        if (value != null) {
            // If value is null the image-control row keeps its current visibility, while the
            // advance row below is hidden.
            if (value.getPicture_Ctrl() == 1) {
                pvms506ll_video_image_control.setVisibility(View.VISIBLE);
            } else {
                pvms506ll_video_image_control.setVisibility(View.GONE);
            }
        }

        if (value != null) {
            if (value.getLamp_Light() == 1) {
                pvms506_ll_video_advance_setting.setVisibility(View.VISIBLE);
            } else {
                // Light_Conf is indexed by channel. Example: dev_ch_no 2 needs a size of at least
                // 3 and element 2 equal to 1. A list of size 2 hides the row.
                List<Integer> lightConf = value.getLight_Conf();
                if (lightConf != null && lightConf.size() > playNode.getDev_ch_no()
                        && lightConf.get(playNode.getDev_ch_no()) == 1) {
                    pvms506_ll_video_advance_setting.setVisibility(View.VISIBLE);
                } else {
                    pvms506_ll_video_advance_setting.setVisibility(View.GONE);
                }
            }
        } else {
            pvms506_ll_video_advance_setting.setVisibility(View.GONE);
        }
    }

    private void onDevVersionLoaded(int result) {
        hideLoading();
        if (result == 0) {
            Logger.log("devVersion: " + devInfo.usDevVerNo);
            // 535 is the same threshold queryDeviceAbility uses to decide whether to request the
            // ability level.
            if (devInfo.usDevVerNo < 535) {
                isOldVersion = true;
            } else {
                isOldVersion = false;
            }
        } else {
            //获取失败
            devInfo = null;
            ToastUtil.show(getActivity(), R.string.hl);
        }
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        pvms506title.setText(playNode.getName());
    }

    private void queryDeviceAbility() {
        DeviceSdkClient client = application.getSdkClient();
        // result is kept only for onDevVersionLoaded, where 0 means success. The version check
        // below reads devInfo whatever result is.
        int result = client.getDevInfo(playNode.getConnParams(), devInfo);
        if (devInfo.usDevVerNo >= 535) {
            //查询设备能力级
            Pvms506ReqDevAbilityLevel reqDevAbilityLevel = new Pvms506ReqDevAbilityLevel();
            reqDevAbilityLevel.setOperation(Pvms506DevAbilityLevel.OPERATION);
            reqDevAbilityLevel.setRequest_Type(DevJsonRequest.READ);
            // The request is serialized with toBytes and sent through the custom-function call. A
            // null response or a ret of -1 leaves abilityLevel unset.
            DevResponse devResponse = client.callCustomFunc(playNode.getConnParams(), SdkFactory.FUNC_CUSTOM, reqDevAbilityLevel.toBytes());
            if (devResponse != null && devResponse.ret != -1) {
                abilityLevel = JSON.parseObject(devResponse.responseJson, Pvms506DevAbilityLevel.class);
                // This method runs on an SdkFactory worker, so view changes must be moved to the
                // main thread.
                runOnUiThread(() -> {
                    updateSettingsVisibility();
                });
            }
        }
        // Runs on every path, including when the ability query is skipped, so the loading
        // indicator is always hidden and the version outcome is always handled on the main thread.
        handler.post(() -> onDevVersionLoaded(result));
    }

    private void renameDevice(String deviceName) {
        ModifyDeviceTask renameDevTask = new ModifyDeviceTask();
        renameDevTask.setPlayNode(playNode);
        renameDevTask.setDeviceName(deviceName);
        // Both callbacks hide loading and show a toast with the result code, but only onSuccess
        // changes the name.
        TaskRunner.execute(renameDevTask, new TaskCallback<Integer, Integer>() {
            @Override
            public void onFailure(Integer result) {
                hideLoading();
                showToast(result);
            }

            @Override
            public void onSuccess(Integer integer) {
                hideLoading();
                showToast(integer);
                // The local node and the title change only after the task succeeds, so a failure
                // leaves the old name shown.
                playNode.setName(deviceName);
                pvms506title.setText(playNode.getName());
                // Posting the updated node lets other EventBus subscribers refresh their copy of
                // the device.
                EventBus.getDefault().post(new DeviceUpdateEvent(playNode));
            }
        });
    }

    private void showRenameDialog() {

        // The input is prefilled with the current name and has an empty hint. The InputCallback
        // does nothing, and the text is read when the positive button is pressed.
        new MaterialDialog.Builder(getActivity()).title(R.string.ln)
                .input("", playNode.getName(), new MaterialDialog.InputCallback() {
                    @Override
                    public void onInput(@NonNull MaterialDialog dialog, CharSequence input) {

                    }
                }).cancelable(true).positiveText(R.string.el).
                negativeText(R.string.vr).
                onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        String deviceName = dialog.getInputEditText().getText().toString();
                        Logger.debug("输入的内容=" + deviceName);
                        // An empty name only shows a toast and closes the dialog. No task is
                        // started.
                        if (TextUtils.isEmpty(deviceName)) {
                            Toast.makeText(getActivity(), R.string.uy, Toast.LENGTH_SHORT).show();
                            dialog.dismiss();
                        } else {
                          renameDevice(deviceName);
                        }

                    }
                }).onNegative(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                dialog.dismiss();
            }
        }).build().show();
    }

}
