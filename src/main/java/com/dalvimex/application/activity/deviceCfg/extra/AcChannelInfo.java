/*
 * Reads one channel's firmware and identity fields from a device with a READ request and shows
 * them in five labels. The request runs through SdkFactory.execute off the UI thread, and the
 * reply is parsed back on it via runOnUiThread. Any failure, whether no reply, ret -1, a JSON
 * error or a missing value, shows r9 and closes the screen.
 */
package com.dalvimex.application.activity.deviceCfg.extra;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindViews;

import com.Player.Core.CoustomFun.Entity.DevResponse;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.pvmslib.pvmsplay.DevJsonRequest;
import com.pvmslib.pvmsplay.Pvms506PlayNode;
import com.dalvimex.R;
import com.dalvimex.application.Pvms506MyApplication;
import com.dalvimex.application.activity.Pvms506WithBackActivity;
import com.dalvimex.application.devJson.DevChInfo;
import com.dalvimex.application.devJson.NetConfig;
import com.dalvimex.application.devJson.Pvms506ChannelInfoReq;

import base.task.sdk.SdkFactory;

public class AcChannelInfo extends Pvms506WithBackActivity {

    /**
     * The id order sets the array order that parseChannelInfo relies on: index 0 to 4 hold fw_ver,
     * fw_ex, fw_build, p2p_id and dev_model.
     */
    @BindViews({R.id.a_8, R.id.a_9, R.id.a__, R.id.a_a, R.id.a_b})
    public TextView[] tv_infos;
    public Pvms506PlayNode playNode;


    private Pvms506MyApplication app;
    public NetConfig.ValueBean netConfigValue;

    public AcChannelInfo() {
    }

    public static void start(Context context, Pvms506PlayNode playNode) {
        Intent starter = new Intent(context, AcChannelInfo.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("node", playNode);
        starter.putExtras(bundle);
        context.startActivity(starter);
    }

    private void requestChannelInfo() {
        showLoading();
        SdkFactory.execute(this::sendChannelInfoRequest);
    }

    private void parseChannelInfo(DevResponse devResponse) {
        hideLoading();
        try {
            if (devResponse == null || devResponse.ret == -1) {
                showToast(R.string.r9);
                finish();
                return;
            }
            DevChInfo channelInfo = JSON.parseObject(devResponse.responseJson, DevChInfo.class);
            // Unlike the audio screen, no result code is checked. Only a missing value counts as
            // failure.
            DevChInfo.ValueBean value = channelInfo == null ? null : channelInfo.getValue();

            if (value == null) {
                showToast(R.string.r9);
                finish();
                return;
            }
            // A null field makes TextView show empty text rather than fail.
            tv_infos[0].setText(value.fw_ver);
            tv_infos[1].setText(value.fw_ex);
            tv_infos[2].setText(value.fw_build);
            tv_infos[3].setText(value.p2p_id);
            tv_infos[4].setText(value.dev_model);

        } catch (JSONException e) {
            showToast(R.string.r9);
            finish();
        }
    }

    private void sendChannelInfoRequest() {
        Pvms506ChannelInfoReq req = new Pvms506ChannelInfoReq();
        req.setOperation(DevChInfo.OPERATION);
        req.setRequest_Type(DevJsonRequest.READ);
        Pvms506ChannelInfoReq.ValueBean valueBean = new Pvms506ChannelInfoReq.ValueBean();
        // playNode is the "node" extra. It is read in initView before the request starts.
        valueBean.setChannel(playNode.getDev_ch_no());
        req.setValue(valueBean);

        // Blocking call on the worker thread. The reply is captured in a local and parsed on the
        // UI thread.
        DevResponse devResponse = app.getSdkClient().callCustomFunc(playNode.getConnParams(), SdkFactory.FUNC_CUSTOM, req.toBytes());
        runOnUiThread(() -> parseChannelInfo(devResponse));
    }


    public void onViewClicked(View view) {

    }


    @Override
    public int getLayoutId() {
        return R.layout.a6;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Set before the request is started, because the worker thread reaches the SDK client
        // through it.
        app = (Pvms506MyApplication) getApplicationContext();
        super.initView(savedInstanceState);
        this.playNode = (Pvms506PlayNode) getIntent().getSerializableExtra("node");

        // Runs as the last step of setup, so tv_infos is already bound when the reply is shown.
        requestChannelInfo();
    }


}
