/*
 * Shows and edits one device channel's image settings (inversion, picture flip, mirror and
 * anti-flicker) through the SDK client's custom-function call. initData reads the device id,
 * channel and reversion mode from the intent, then starts loadImageInfo. loadImageInfo sends a
 * read request on a worker thread, then on the UI thread stores the parsed reply in videoImageInfo
 * and sets the rows and switches from it. Clicking a switch calls saveImageInfo only after a
 * successful read. saveImageInfo builds a write request from the loaded value and the current
 * switch states.
 */
package com.dalvimex.application.activity.deviceCfg;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.Player.Core.CoustomFun.Entity.DevResponse;
import com.alibaba.fastjson.JSON;
import com.pvmslib.pvmsplay.DevJsonRequest;
import com.pvmslib.pvmsplay.Pvms506VideoImageInfo;
import com.dalvimex.R;
import com.dalvimex.application.Pvms506MyApplication;
import com.dalvimex.application.activity.Pvms506WithBackActivity;

import sdk.player.core.DeviceSdkClient;
import base.task.sdk.SdkFactory;
import lib.base.ui.ToastUtil;

public class Pvms506AcDevImageControl extends Pvms506WithBackActivity {

    @BindView(R.id.wk)
    public LinearLayout pvms506_ll_flip;
    @BindView(R.id.wn)
    public LinearLayout pvms506_ll_inversion;
    @BindView(R.id.a0k)
    public SwitchCompat pvms506switch_picture_flip;
    @BindView(R.id.a0i)
    public SwitchCompat pvms506switch_mirror_flip;
    @BindView(R.id.a0h)
    public SwitchCompat pvms506_switch_inversion;
    @BindView(R.id.w1)
    public LinearLayout pvms506_ll_anti_flicker;
    @BindView(R.id.a0f)
    public SwitchCompat pvms506_switch_anti_flicker;
    /**
     * Device id taken from the "currentId" extra; when empty, neither load nor save sends a
     * request.
     */
    private String currentId;
    /**
     * Parsed reply of the last read; it gates saves in onViewClicked and supplies the base value
     * for writes.
     */
    public Pvms506VideoImageInfo videoImageInfo;
    private int channelNo;
    private Pvms506MyApplication application;
    /**
     * From the "reversion" extra: 1 shows the inversion row, any other value shows the flip row.
     */
    public int reversionMode;

    private void loadImageInfo(){
        showLoading("");
        new Thread(){
            @Override
            public void run() {
                // With no device id nothing is requested, and the loading indicator is dismissed
                // on the UI thread.
                if (!TextUtils.isEmpty(Pvms506AcDevImageControl.this.currentId)){
                    final DeviceSdkClient sdkClient = application.getSdkClient();
                    Pvms506VideoImageInfo requestInfo = new Pvms506VideoImageInfo();
                    requestInfo.setOperation(Pvms506VideoImageInfo.OPERATION);
                    // request type 0 queries the current image settings
                    requestInfo.setRequest_Type(DevJsonRequest.READ);
                    // The channel from the "dev_ch_no" extra selects which channel's settings are
                    // read.
                    requestInfo.setValue(new Pvms506VideoImageInfo.ValueBean().setChannel(channelNo));
                    final String inputJson = requestInfo.toString();
                    // 66051 is the custom function command for image settings
                    final DevResponse devResponse = sdkClient.callCustomFunc(currentId, SdkFactory.FUNC_CUSTOM, inputJson.getBytes());
                    // Views may only be changed on the UI thread, so the reply is handled there.
                    runOnUiThread(() -> {
                        // A ret of -1 counts as failure; any other ret has its responseJson
                        // parsed.
                        if (devResponse!=null&&devResponse.ret!=-1){
                            videoImageInfo = JSON.parseObject(devResponse.responseJson,Pvms506VideoImageInfo.class);
                            if (videoImageInfo!=null){
                                // Only a result of 1 counts as success; any other result shows the
                                // r9 error toast.
                                if (videoImageInfo.getResult() == 1) {
                                    // For example, a reversion extra of 1 hides the flip row and
                                    // shows the inversion row; the default 0 does the reverse.
                                    if (reversionMode == 1) {
                                        pvms506_ll_flip.setVisibility(View.GONE);
                                        pvms506_ll_inversion.setVisibility(View.VISIBLE);
                                    } else {
                                        pvms506_ll_flip.setVisibility(View.VISIBLE);
                                        pvms506_ll_inversion.setVisibility(View.GONE);
                                    }
                                    // An antiFlicker of 0 hides that row. A value of 1 checks the
                                    // switch, and any other nonzero value such as 2 leaves it
                                    // unchecked.
                                    if (videoImageInfo.getValue().getAntiFlicker()==0){
                                        pvms506_ll_anti_flicker.setVisibility(View.GONE);
                                    }else {
                                        pvms506_switch_anti_flicker.setChecked(videoImageInfo.getValue().getAntiFlicker() == 1);
                                    }
                                    pvms506_switch_inversion.setChecked(videoImageInfo.getValue().getInversion() == 1);
                                    pvms506switch_picture_flip.setChecked(videoImageInfo.getValue().getPictureFlip() == 1);
                                    pvms506switch_mirror_flip.setChecked(videoImageInfo.getValue().getMirror() == 1);
                                } else {
                                    ToastUtil.show(Pvms506AcDevImageControl.this,R.string.r9);
                                }
                            }else {
                                ToastUtil.show(Pvms506AcDevImageControl.this,R.string.r9);
                            }
                        }else {
                            ToastUtil.show(Pvms506AcDevImageControl.this,R.string.r9);
                        }
                        // Runs after every outcome of the UI handler, so the indicator clears on
                        // success and on each error toast.
                        dismissProgressAfterLoad();
                    });
                } else {
                    runOnUiThread(() -> dismissProgressAfterLoad());
                }
                // This anonymous Thread has no Runnable target, so Thread.run() does nothing here.
                super.run();
            }
        }.start();
    }

    private void dismissProgressAfterLoad() {
        hideLoading();
    }

    /**
     * Reads this.videoImageInfo's value, so it needs a successful load first; onViewClicked checks
     * that.
     */
    private void saveImageInfo() {
        showLoading("");
        new Thread(){
            @Override
            public void run() {
                if (!TextUtils.isEmpty(Pvms506AcDevImageControl.this.currentId)){
                    final DeviceSdkClient sdkClient = application.getSdkClient();
                    Pvms506VideoImageInfo videoImageInfo = new Pvms506VideoImageInfo();
                    videoImageInfo.setValue(Pvms506AcDevImageControl.this.videoImageInfo.getValue());
                    videoImageInfo.setOperation(Pvms506VideoImageInfo.OPERATION);
                    // request type 1 applies the new image settings
                    videoImageInfo.setRequest_Type(DevJsonRequest.WRITE);
                    // Each switch is written as 1 when checked and 0 when not.
                    videoImageInfo.getValue().setInversion(pvms506_switch_inversion.isChecked()?1:0);
                    videoImageInfo.getValue().setPictureFlip(pvms506switch_picture_flip.isChecked()?1:0);
                    videoImageInfo.getValue().setMirror(pvms506switch_mirror_flip.isChecked()?1:0);
                    // Anti-flicker is written only when the device reported a nonzero value;
                    // checked sends 1 and unchecked sends 2. For example, a reported 2 with the
                    // switch turned on sends 1.
                    if (Pvms506AcDevImageControl.this.videoImageInfo.getValue().getAntiFlicker()!=0)videoImageInfo.getValue().setAntiFlicker(pvms506_switch_anti_flicker.isChecked()?1:2);
                    final String inputJson = videoImageInfo.toString();
                    final DevResponse devResponse = sdkClient.callCustomFunc(currentId, SdkFactory.FUNC_CUSTOM, inputJson.getBytes());
                    runOnUiThread(() -> {
                        if (devResponse!=null&&devResponse.ret!=-1){
                            Pvms506VideoImageInfo responseInfo = JSON.parseObject(devResponse.responseJson,Pvms506VideoImageInfo.class);
                            // Result 1 shows the lq toast; a missing reply or any other result
                            // shows r9.
                            if (responseInfo!=null&&responseInfo.getResult() == 1){ToastUtil.show(Pvms506AcDevImageControl.this,R.string.lq);}else {ToastUtil.show(Pvms506AcDevImageControl.this,R.string.r9);}
                        }else {
                            ToastUtil.show(Pvms506AcDevImageControl.this,R.string.r9);
                        }
                        dismissProgressAfterSave();
                    });
                }
                super.run();
            }
        }.start();
    }

    private void dismissProgressAfterSave() {
        hideLoading();
    }

    @Override
    public int getLayoutId() {
        return R.layout.cf;
    }

    @Override
    public void initData() {
        // Set before loadImageInfo, because the worker thread calls application.getSdkClient().
        application = (Pvms506MyApplication) getApplicationContext();
        super.initData();
        currentId = getIntent().getStringExtra("currentId");
        // A missing extra gives channel 0, and reversion 0, which shows the flip row.
        channelNo = getIntent().getIntExtra("dev_ch_no",0);
        reversionMode = getIntent().getIntExtra("reversion",0);
        loadImageInfo();
    }

    @OnClick({R.id.a0k, R.id.a0i, R.id.a0h, R.id.a0f})
    public void onViewClicked(View view) {
        // Clicks before a read with result 1 are dropped, because the save builds on the loaded
        // value.
        if (videoImageInfo==null||videoImageInfo.getResult()!=1)return;
        // All four switch ids start the same save, which sends every switch's state and not only
        // the clicked one.
        switch (view.getId()) {
            case R.id.a0f:
            case R.id.a0h:
            case R.id.a0i:
            case R.id.a0k:
                saveImageInfo();
                break;
        }
    }
}
