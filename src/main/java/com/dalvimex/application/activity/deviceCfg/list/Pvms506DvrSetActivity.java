/*
 * Settings hub of a multi-channel device, opened on one of its nodes. parseIntent takes the node.
 * initView hides the rows with no screen, moves from the device node to its channel 0, and shows
 * the device title and the current channel. initData reads the ability level and the channel
 * attributes on a background thread, and onDeviceLoaded stores them on the UI thread. The row
 * handlers start settings screens for the current node, passing its connection params as
 * "currentId". The channel picker's result replaces the node, and a rename goes through
 * ModifyDeviceTask and posts DeviceUpdateEvent.
 */
package com.dalvimex.application.activity.deviceCfg.list;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.Player.Core.CoustomFun.Entity.DevResponse;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.dalvimex.R;
import com.dalvimex.application.Pvms506MyApplication;
import com.dalvimex.application.activity.Pvms506WithBackActivity;
import com.dalvimex.application.activity.deviceCfg.AcCallSettings;
import com.dalvimex.application.activity.deviceCfg.AcNetConfig;
import com.dalvimex.application.activity.deviceCfg.AcRecordStorageManage;
import com.dalvimex.application.activity.deviceCfg.Pvms506AcDevImageControl;
import com.dalvimex.application.activity.deviceCfg.Pvms506ChAdvanceSettings;
import com.dalvimex.application.activity.deviceCfg.Pvms506DevAdvanceSettings;
import com.dalvimex.application.activity.deviceCfg.Pvms506SelectChannelActivity;
import com.dalvimex.application.activity.deviceCfg.Pvms506VideoPlanActivity;
import com.dalvimex.application.activity.deviceCfg.multiAlarm.AcMultiAlarmSettings;
import com.dalvimex.application.activity.deviceCfg.multiAlarm.Pvms506AcAlertSettings;
import com.dalvimex.application.bean.Pvms506SingleSelectBean;
import com.pvmslib.pvmsplay.DevJsonBase;
import com.pvmslib.pvmsplay.DevJsonRequest;
import com.pvmslib.pvmsplay.Pvms506DevAbilityLevel;
import com.pvmslib.pvmsplay.Pvms506PlayNode;
import com.pvmslib.pvmsplay.Pvms506ReqDevAbilityLevel;
import com.pvmslib.pvmsplay.RepDevAttribute;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

import base.task.sdk.SdkFactory;
import core.app.event.device.DeviceUpdateEvent;
import core.common.helper.ModifyDeviceTask;
import sdk.common.web.TaskRunner;
import sdk.common.web.callback.TaskCallback;
import sdk.player.core.DeviceSdkClient;

/**
 * Settings of a multi-channel device (DVR/NVR), opened from the live view on one of its channels.
 * Loads the device's abilities and attributes on open; the attributes stay in the static devAttribute
 * that the channel and device advanced screens read. Rows open the settings screens of the current
 * channel, which the channel row changes.
 */
public class Pvms506DvrSetActivity extends Pvms506WithBackActivity {
    /**
     * Request code of the channel picker, matched in onActivityResult.
     */
    private static final int REQUEST_CHANNEL = 2;

    /** The device attributes read on open (request Operation 101); updated by the advanced screens. */
    public static RepDevAttribute devAttribute;

    public TextView pvms506title;
    public LinearLayout pvms506_ll_pwd_manager;
    public LinearLayout pvms506_ll_4g_recharge;
    public LinearLayout pvms506_ll_record_storage;
    public LinearLayout pvms506_ll_wifi;
    public LinearLayout pvms506_ll_net;
    public LinearLayout pvms506_ll_close_screen;
    public LinearLayout pvms506_ll_call;
    public LinearLayout pvms506ll_video_image_control;
    public LinearLayout pvms506_ll_ch_advance_setting;
    public LinearLayout pvms506_ll_dev_advance_setting;
    public TextView tv_channel;
    public TextView tv_channel_name;

    /**
     * The current channel's camera node once initView found one, otherwise the node that was
     * passed; picks replace it and renames change its name in place.
     */
    private Pvms506PlayNode node;
    private Pvms506MyApplication app;
    /**
     * Null until the read succeeds and holds a Value; several handlers pass it on as is, so their
     * screens can get null.
     */
    public Pvms506DevAbilityLevel abilityLevel;

    public static void launch(Activity activity, Pvms506PlayNode node) {
        Intent intent = new Intent(activity, Pvms506DvrSetActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("node", node);
        intent.putExtras(bundle);
        // Started for a result with request code 1; this screen sets no result itself.
        activity.startActivityForResult(intent, 1);
    }

    @Override
    public int getLayoutId() {
        return R.layout.device_dvr_set;
    }

    @Override
    public boolean parseIntent(Intent intent) {
        node = (Pvms506PlayNode) intent.getSerializableExtra("node");
        app = (Pvms506MyApplication) getApplicationContext();
        // Short-circuits: without a node extra the base parseIntent is not called and false is
        // returned.
        return node != null && super.parseIntent(intent);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // Rows with no screen in this app.
        for (int id : new int[]{R.id.wz, R.id.vw, R.id.xj, R.id.w_, R.id.xa, R.id.we, R.id.wf}) {
            findViewById(id).setVisibility(View.GONE);
        }
        // Opened on the device node, the screen switches to its channel 0 camera so the channel
        // rows have a channel; without such a camera the device node stays.
        if (!node.isCamera()) {
            Pvms506PlayNode first = channelNode(0);
            if (first != null) node = first;
        }
        Pvms506PlayNode device = deviceNode();
        // Falls back to the current node's name when the device node is not in the app's list.
        pvms506title.setText(device != null ? device.getName() : node.getName());
        showChannel();
    }

    @Override
    public void initData() {
        super.initData();
        // Cleared first so the screens that read the static never see a previous device's
        // attributes while this one loads or after its read fails.
        devAttribute = null;
        showLoading();
        // Captured on the UI thread, so a channel change during the load does not alter these
        // requests.
        String connParams = node.getConnParams();
        int channel = node.getDev_ch_no();
        SdkFactory.execute(() -> {
            DeviceSdkClient client = app.getSdkClient();
            Pvms506ReqDevAbilityLevel req = new Pvms506ReqDevAbilityLevel();
            req.setOperation(Pvms506DevAbilityLevel.OPERATION);
            req.setRequest_Type(DevJsonRequest.READ);
            // Both calls run one after the other on the same background task; the attribute read
            // runs even when the ability read failed.
            Pvms506DevAbilityLevel ability = parse(client.callCustomFunc(connParams, SdkFactory.FUNC_CUSTOM, req.toBytes()), Pvms506DevAbilityLevel.class);
            RepDevAttribute read = new RepDevAttribute();
            read.setRequest_Type(DevJsonRequest.READ);
            RepDevAttribute.ValueBean value = new RepDevAttribute.ValueBean();
            // The attribute read is scoped to the current channel only.
            value.channel = channel;
            read.setValue(value);
            RepDevAttribute attribute = parse(client.callCustomFunc(connParams, SdkFactory.FUNC_CUSTOM, read.toBytes()), RepDevAttribute.class);
            runOnUiThread(() -> onDeviceLoaded(ability, attribute));
        });
    }

    /** The reply as a bean when the device answered with Result 1, else null. */
    private static <T extends DevJsonBase> T parse(DevResponse response, Class<T> type) {
        // A ret of -1 marks a failed call; a reply that is not JSON, is empty, or has a Result
        // other than 1 also gives null.
        if (response == null || response.ret == -1) return null;
        try {
            T bean = JSON.parseObject(response.responseJson, type);
            return bean != null && bean.getResult() == 1 ? bean : null;
        } catch (JSONException e) {
            return null;
        }
    }

    private void onDeviceLoaded(Pvms506DevAbilityLevel ability, RepDevAttribute attribute) {
        hideLoading();
        // Loading is hidden first; if the screen is closing, both results are dropped and
        // devAttribute stays null.
        if (isFinishing()) return;
        // A reply without a Value counts as failed. One toast covers either failure, and the image
        // control row is only shown or hidden when the abilities loaded (shown when Picture_Ctrl
        // is 1).
        abilityLevel = ability != null && ability.getValue() != null ? ability : null;
        devAttribute = attribute != null && attribute.getValue() != null ? attribute : null;
        if (abilityLevel == null || devAttribute == null) {
            showToast(R.string.hl);
        }
        if (abilityLevel != null) {
            pvms506ll_video_image_control.setVisibility(abilityLevel.getValue().getPicture_Ctrl() == 1 ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Device-level rows; any other id only shows the not-supported toast.
     */
    public void onViewClicked(View view) {
        Intent intent = null;
        switch (view.getId()) {
            case R.id.x1:
                intent = new Intent(this, AcRecordStorageManage.class);
                intent.putExtra("node", node);
                intent.putExtra("currentId", node.getConnParams());
                intent.putExtra("devAbilityLevel", abilityLevel);
                break;
            case R.id.wv:
                intent = new Intent(this, AcNetConfig.class);
                intent.putExtra("currentId", node.getConnParams());
                break;
            case R.id.w3:
                intent = new Intent(this, AcCallSettings.class);
                intent.putExtra("playNode", node);
                break;
            default:
                showToast(R.string.device_not_supported);
                break;
        }
        if (intent != null) startActivity(intent);
    }

    public void onChannelRowClicked(View view) {
        Intent intent = null;
        switch (view.getId()) {
            case R.id.wt:
                showRenameDialog();
                break;
            case R.id.wa:
                // The smart alarm screen opens only when the abilities report Enable_Milti_Alarm
                // 1; without loaded abilities the plain alarm screen opens. Both look the node up
                // again by dwNodeId.
                boolean multi = abilityLevel != null && abilityLevel.getValue().getEnable_Milti_Alarm() == 1;
                intent = new Intent(this, multi ? AcMultiAlarmSettings.class : Pvms506AcAlertSettings.class);
                intent.putExtra("currentId", node.getConnParams());
                intent.putExtra("sDevId", node.node.sDevId);
                intent.putExtra("dwNodeId", node.node.dwNodeId);
                intent.putExtra("deviceName", node.getName());
                break;
            case R.id.xf:
                intent = new Intent(this, Pvms506VideoPlanActivity.class);
                intent.putExtra("currentId", node.getConnParams());
                // The video plan gets the parent node id with the channel number, not the camera's
                // own id.
                intent.putExtra("dwNodeId", node.node.dwParentNodeId);
                intent.putExtra("iChNo", node.getDev_ch_no());
                break;
            case R.id.xd:
                intent = new Intent(this, Pvms506AcDevImageControl.class);
                intent.putExtra("currentId", node.getConnParams());
                // "reversion" is only added when the abilities loaded, so the image screen then
                // sees no extra.
                if (abilityLevel != null) {
                    intent.putExtra("reversion", abilityLevel.getValue().getEnable_Inversion());
                }
                intent.putExtra("dev_ch_no", node.dev_ch_no);
                intent.putExtra("deviceName", node.getName());
                break;
            case R.id.w4:
                intent = new Intent(this, Pvms506ChAdvanceSettings.class);
                intent.putExtra("currentId", node.getConnParams());
                intent.putExtra("dev_ch_no", node.dev_ch_no);
                intent.putExtra("deviceName", node.getName());
                intent.putExtra("devAbilityLevel", abilityLevel);
                intent.putExtra("node", node);
                break;
            case R.id.wd:
                Pvms506DevAdvanceSettings.launch(this, node, abilityLevel);
                break;
            case R.id.w5:
                ArrayList<Integer> channels = new ArrayList<>();
                // Offers channels 0 to dev_ch_num - 1, at least one: dev_ch_num 4 gives [0, 1, 2,
                // 3], and 0 gives [0].
                for (int ch = 0; ch < Math.max(1, node.dev_ch_num); ch++) channels.add(ch);
                Pvms506SelectChannelActivity.startSelectChannel(this, REQUEST_CHANNEL, channels);
                break;
            default:
                break;
        }
        if (intent != null) startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The picked value is a channel number looked up among this device's cameras; an unknown
        // channel leaves the node unchanged. The abilities and devAttribute are not read again for
        // the new channel.
        if (requestCode == REQUEST_CHANNEL && resultCode == RESULT_OK && data != null) {
            Pvms506SingleSelectBean picked = data.getParcelableExtra("SelectChannel");
            Pvms506PlayNode channel = picked == null ? null : channelNode(picked.getValue());
            if (channel != null) {
                node = channel;
                showChannel();
            }
        }
    }

    private void showChannel() {
        // The channel is shown one-based: channel 0 shows the label followed by 1.
        tv_channel.setText(getString(R.string.d6) + (node.getDev_ch_no() + 1));
        tv_channel_name.setText(node.getName());
    }

    /** The id of the device node whose channels this screen sets. */
    private String deviceId() {
        // A camera node's parent id, otherwise the node's own id; it depends on the current node,
        // and both lookups below call it.
        return node.isCamera() ? node.getParentId() : node.node.dwNodeId;
    }

    private Pvms506PlayNode deviceNode() {
        // Linear search over the app's nodes; the first non-camera node with this id wins, and
        // null means none.
        for (Pvms506PlayNode n : app.getPlayNodes()) {
            if (!n.isCamera() && TextUtils.equals(n.node.dwNodeId, deviceId())) return n;
        }
        return null;
    }

    /** The camera node of this device's channel ch among the app's nodes, or null. */
    private Pvms506PlayNode channelNode(int ch) {
        for (Pvms506PlayNode n : app.getPlayNodes()) {
            // Matches a camera with the same channel number and the same parent as the current
            // device.
            if (n.isCamera() && n.getDev_ch_no() == ch && TextUtils.equals(n.getParentId(), deviceId())) return n;
        }
        return null;
    }

    private void showRenameDialog() {
        // The input is prefilled with the current name and its callback does nothing; the text is
        // read only on the positive button, where an empty name just shows a toast.
        new MaterialDialog.Builder(getActivity()).title(R.string.ln)
                .input("", node.getName(), (dialog, input) -> {
                })
                .cancelable(true).positiveText(R.string.el).negativeText(R.string.vr)
                .onPositive((dialog, which) -> {
                    String name = dialog.getInputEditText().getText().toString();
                    if (TextUtils.isEmpty(name)) {
                        showToast(R.string.uy);
                    } else {
                        renameChannel(name);
                    }
                }).build().show();
    }

    private void renameChannel(String name) {
        // On success the local node takes the new name, the labels refresh, and DeviceUpdateEvent
        // carries the node to listeners; both outcomes toast the returned code.
        ModifyDeviceTask task = new ModifyDeviceTask();
        task.setPlayNode(node);
        task.setDeviceName(name);
        showLoading();
        TaskRunner.execute(task, new TaskCallback<Integer, Integer>() {
            @Override
            public void onSuccess(Integer code) {
                hideLoading();
                showToast(code);
                node.setName(name);
                showChannel();
                EventBus.getDefault().post(new DeviceUpdateEvent(node));
            }

            @Override
            public void onFailure(Integer code) {
                hideLoading();
                showToast(code);
            }
        });
    }
}
