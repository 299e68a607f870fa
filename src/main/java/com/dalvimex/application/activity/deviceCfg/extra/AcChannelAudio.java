/*
 * Reads one channel's audio settings from a device, lets the user change encode mode and input and
 * output volume, and writes them back. Each device call runs through SdkFactory.execute off the UI
 * thread, and its reply is handed back with runOnUiThread. A failed read closes the screen, while
 * a write result only shows a toast. audioValue, filled by the read, is the shared state: the seek
 * bar listeners and the mode dialog edit it in place, and sendAudioSettings copies it into the
 * write request. Save and mode selection do nothing until it is loaded.
 */
package com.dalvimex.application.activity.deviceCfg.extra;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;

import butterknife.BindView;
import butterknife.OnClick;

import com.Player.Core.CoustomFun.Entity.DevResponse;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.pvmslib.pvmsplay.DevJsonRequest;
import com.pvmslib.pvmsplay.Pvms506PlayNode;
import com.dalvimex.R;
import com.dalvimex.application.Pvms506MyApplication;
import com.dalvimex.application.activity.Pvms506WithBackActivity;
import com.dalvimex.application.devJson.DevChAudio;
import com.dalvimex.application.devJson.Pvms506ChannelInfoReq;

import lib.core.util.Logger;
import sdk.player.core.DeviceSdkClient;
import base.task.sdk.SdkFactory;

public class AcChannelAudio extends Pvms506WithBackActivity {

    @BindView(R.id.a9_)
    public TextView tv_audio_in;
    @BindView(R.id.a64)
    public AppCompatSeekBar seekbar_audio_in;
    @BindView(R.id.a9a)
    public TextView tv_audio_mode;
    @BindView(R.id.a9b)
    public TextView tv_audio_out;
    @BindView(R.id.a65)
    public AppCompatSeekBar seekbar_audio_out;
    public Pvms506PlayNode playNode;
    /**
     * Stays null until a read returns result 1 with a value. Until then the listeners and the
     * click handler leave it alone.
     */
    public DevChAudio.ValueBean audioValue;


    /**
     * Set in initView before any request is started, because both worker methods reach the SDK
     * client through it.
     */
    private Pvms506MyApplication app;

    public AcChannelAudio() {
    }

    public static void start(Context context, Pvms506PlayNode playNode) {
        Intent starter = new Intent(context, AcChannelAudio.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("node", playNode);
        starter.putExtras(bundle);
        context.startActivity(starter);
    }

    private void requestAudioInfo() {
        showLoading();
        SdkFactory.execute(this::sendAudioInfoRequest);
    }

    private void parseAudioInfo(DevResponse devResponse) {
        hideLoading();
        try {
            // A missing reply and ret -1 are both treated as a failed read.
            if (devResponse == null || devResponse.ret == -1) {
                showToast(R.string.r9);
                finish();
                return;
            }
            // If this throws, the catch below closes the screen as for any other failed read.
            DevChAudio audio = JSON.parseObject(devResponse.responseJson, DevChAudio.class);
            // The ternary keeps a JSON null from throwing here, so the check below handles it.
            audioValue = audio == null ? null : audio.getValue();

            // Anything but result exactly 1 counts as a failure, even when a value was parsed.
            if (audio == null || audio.getResult() != 1 || audioValue == null) {
                showToast(R.string.r9);
                finish();
                return;
            }
            tv_audio_mode.setText(DevChAudio.AudioMode.getAudioMode(getActivity(), audioValue.encode_mode));
            // setProgress calls the listeners from initView when the value differs from the
            // current progress. They update the labels and write the same number back into
            // audioValue.
            seekbar_audio_out.setProgress(audioValue.volume_out);
            seekbar_audio_in.setProgress(audioValue.volume_in);

        } catch (JSONException e) {
            showToast(R.string.r9);
            finish();
        }
    }

    private void sendAudioInfoRequest() {
        Pvms506ChannelInfoReq req = new Pvms506ChannelInfoReq();
        req.setOperation(DevChAudio.OPERATION);
        req.setRequest_Type(DevJsonRequest.READ);
        Pvms506ChannelInfoReq.ValueBean valueBean = new Pvms506ChannelInfoReq.ValueBean();
        // playNode is not null-checked on this path. It comes from the "node" extra read in
        // initView.
        valueBean.setChannel(playNode.getDev_ch_no());
        req.setValue(valueBean);

        // Blocking call on the worker thread. The reply is captured in a local so that the lambda
        // below can carry it to the UI thread.
        DevResponse devResponse = app.getSdkClient().callCustomFunc(playNode.getConnParams(), SdkFactory.FUNC_CUSTOM, req.toBytes());
        runOnUiThread(() -> parseAudioInfo(devResponse));
    }

    /**
     * audioModes and audioModeInts are parallel arrays indexed by the same i. The choice only
     * changes audioValue in memory and is sent when save is pressed.
     */
    private void onEncodeModeSelected(String[] audioModes, int[] audioModeInts, DialogInterface dialogInterface, int i) {
        tv_audio_mode.setText(audioModes[i]);
        audioValue.encode_mode = audioModeInts[i];
        dialogInterface.dismiss();
    }

    private void onAudioSetResult(DevResponse devResponse) {
        hideLoading();
        // A null reply or ret -1 shows no message at all. A reply that does not parse shows lm.
        if (devResponse != null && devResponse.ret != -1) {
            Logger.log("CallCustomFunc", "CallCustomFunc response:" + devResponse.responseJson);
            try {
                DevChAudio reply = JSON.parseObject(devResponse.responseJson, DevChAudio.class);
                // Only result 1 counts as success. A parsed reply with any other result falls
                // through to the lm toast.
                if (reply != null && reply.getResult() == 1) {
                    showToast(R.string.lq);
                    return;
                }
            } catch (JSONException e) {
            }
            showToast(R.string.lm);
        }
    }

    private void sendAudioSettings() {
        DevChAudio audio = new DevChAudio();
        audio.setRequest_Type(DevJsonRequest.WRITE);
        DevChAudio.ValueBean valueBean = new DevChAudio.ValueBean();
        // A new ValueBean is built, so only channel, encode mode and the two volumes are copied
        // from audioValue into the write.
        valueBean.channel = playNode.dev_ch_no;
        valueBean.encode_mode = audioValue.encode_mode;
        valueBean.volume_in = audioValue.volume_in;
        valueBean.volume_out = audioValue.volume_out;
        audio.setValue(valueBean);
        DeviceSdkClient deviceSdkClient = app.getSdkClient();
        // The request body is the string form of the DevChAudio object, logged before it is sent.
        String audio_str = audio.toString();
        Logger.log("CallCustomFunc", "CallCustomFunc:" + audio_str);
        DevResponse devResponse = deviceSdkClient.callCustomFunc(playNode.getConnParams(), SdkFactory.FUNC_CUSTOM, audio_str.getBytes());
        runOnUiThread(() -> onAudioSetResult(devResponse));
    }

    public void onSaveClicked() {

        // Guards the worker thread, which dereferences both fields without checks.
        if (playNode == null || audioValue == null) {
            return;
        }
        showLoading();
        SdkFactory.execute(this::sendAudioSettings);
    }

    @OnClick({R.id.ro, R.id.lk})
    public void onViewClicked(View view) {
        // Both buttons are ignored until a read has supplied the supported encodes, so save is
        // blocked as well when sup_encodes is null.
        if (audioValue == null || audioValue.sup_encodes == null) {
            return;
        }
        if (view.getId() == R.id.ro) {
            onSaveClicked();
        } else if (view.getId() == R.id.lk) {
            String[] audioModes = DevChAudio.AudioMode.getAudioMode(this, audioValue.sup_encodes);
            if (audioModes == null) {
                return;
            }
            int[] audioModeInts = audioValue.sup_encodes;
            if (audioModeInts == null) {
                return;
            }
            // Preselects the current mode, or the first entry when the current mode is not listed.
            // With sup_encodes {1,3,5} and encode_mode 3, index is 1.
            int index = 0;
            for (int i = 0, audioModeIntsLength = audioModeInts.length; i < audioModeIntsLength; i++) {
                if (audioValue.encode_mode == audioModeInts[i]) {
                    index = i;
                    break;
                }
            }
            new AlertDialog.Builder(this)
                    .setTitle(R.string.d0)
                    .setSingleChoiceItems(audioModes, index, (dialogInterface, i) -> onEncodeModeSelected(audioModes, audioModeInts, dialogInterface, i)).setNegativeButton(R.string.qy, null).show();
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.a5;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        app = (Pvms506MyApplication) getApplicationContext();
        super.initView(savedInstanceState);
        // Read after super.initView. Both request and save use it.
        this.playNode = (Pvms506PlayNode) getIntent().getSerializableExtra("node");
        // Moving a bar before the read completes updates only the label, because audioValue is
        // still null.
        seekbar_audio_out.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                tv_audio_out.setText(String.valueOf(progress));
                if (audioValue != null) {
                    audioValue.volume_out = progress;
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        seekbar_audio_in.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                tv_audio_in.setText(String.valueOf(progress));
                if (audioValue != null) {
                    audioValue.volume_in = progress;
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        // Started last, after both listeners are in place, so the setProgress calls in
        // parseAudioInfo go through them.
        requestAudioInfo();
    }
}
