/*
 * Reads one channel's smart alarm settings and hands them to the editors through the static
 * multiChannelAlarm. parseIntent looks the node up by its dwNodeId. initData clears the static,
 * then sends a MultiChannelAlarm read for the node's channel on a background thread, and onLoaded
 * stores the reply on the UI thread. setClick and setTimer refuse with a toast until the settings
 * are loaded, then start the editor chosen by the row. The static parseReply and parseResult turn
 * SDK replies into a settings bean or a Result code.
 */
package com.dalvimex.application.activity.deviceCfg.multiAlarm;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.Player.Core.CoustomFun.Entity.DevResponse;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.dalvimex.R;
import com.dalvimex.application.Pvms506MyApplication;
import com.dalvimex.application.activity.Pvms506WithBackActivity;
import com.dalvimex.application.activity.deviceCfg.AcAlarmTimer;
import com.dalvimex.application.devJson.MultiChannelAlarm;
import com.dalvimex.application.devJson.Pvms506ChannelInfoRep;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.pvmslib.pvmsplay.DevJsonRequest;
import com.pvmslib.pvmsplay.Pvms506PlayNode;

import base.task.sdk.SdkFactory;

/**
 * Smart alarm settings of one channel (devices whose abilities report multi-alarm): loads the
 * channel's MultiChannelAlarm into the static settings the editors read and change, then opens the
 * tripwire drawing (area or lines by the frame type), the alarm outputs and the week timers.
 */
public class AcMultiAlarmSettings extends Pvms506WithBackActivity {
    /** The loaded settings of the open channel, shared with AcDrawArea, AcDrawLines, AcAlarmRepeater and AcAlarmTimer. */
    public static MultiChannelAlarm multiChannelAlarm;

    public Pvms506MyApplication app;
    public Pvms506PlayNode node;
    public String currentId;
    public String deviceName;

    @Override
    public int getLayoutId() {
        return R.layout.alarm_multi_settings;
    }

    @Override
    public boolean parseIntent(Intent intent) {
        app = (Pvms506MyApplication) getApplicationContext();
        currentId = intent.getStringExtra("currentId");
        deviceName = intent.getStringExtra("deviceName");
        node = findNode(app, intent.getStringExtra("dwNodeId"));
        // Always accepts the intent; a missing node or currentId is caught in initData, which
        // shows a toast and closes the screen.
        return true;
    }

    /** The node of the app's node list with this node id, or null. */
    public static Pvms506PlayNode findNode(Pvms506MyApplication app, String dwNodeId) {
        // A null id returns null without searching; otherwise the first node with an equal
        // dwNodeId wins.
        if (dwNodeId == null) return null;
        for (Pvms506PlayNode n : app.getPlayNodes()) {
            if (dwNodeId.equals(n.node.dwNodeId)) return n;
        }
        return null;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        ((TextView) findViewById(R.id.a0x)).setText(deviceName != null ? deviceName : getString(R.string.alarm_settings_title));
    }

    @Override
    public void initData() {
        // Cleared before anything else so the editors never see a previous channel's settings
        // during the load or after a failure.
        multiChannelAlarm = null;
        if (node == null || currentId == null) {
            showToast(R.string.hl);
            finish();
            return;
        }
        showLoading();
        final int channel = node.getDev_ch_no();
        SdkFactory.execute(() -> {
            MultiChannelAlarm request = new MultiChannelAlarm();
            request.setOperation(MultiChannelAlarm.OPERATION);
            request.setRequest_Type(DevJsonRequest.READ);
            MultiChannelAlarm.ValueBean value = new MultiChannelAlarm.ValueBean();
            value.setChannel(channel);
            request.setValue(value);
            // The request is serialised with Gson and sent as bytes over the custom function call
            // to currentId.
            DevResponse response = app.getSdkClient().callCustomFunc(currentId, SdkFactory.FUNC_CUSTOM, new Gson().toJson(request).getBytes());
            MultiChannelAlarm loaded = parseReply(response);
            runOnUiThread(() -> onLoaded(loaded));
        });
    }

    /** The settings of a read reply: null for a failed call, a Result other than 1 or no Value. */
    public static MultiChannelAlarm parseReply(DevResponse response) {
        // A ret of -1 marks a failed call; a reply that is not JSON, lacks Value or has a Result
        // other than 1 also gives null.
        if (response == null || response.ret == -1) return null;
        try {
            MultiChannelAlarm reply = new Gson().fromJson(response.responseJson, MultiChannelAlarm.class);
            return reply != null && reply.getResult() == 1 && reply.getValue() != null ? reply : null;
        } catch (JsonParseException e) {
            return null;
        }
    }

    /** The Result of a write reply; -1 for a failed call or a reply that is not JSON. */
    public static int parseResult(DevResponse response) {
        if (response == null || response.ret == -1) return -1;
        try {
            // Only Result is read, through Pvms506ChannelInfoRep; an empty reply also gives -1.
            Pvms506ChannelInfoRep rep = JSON.parseObject(response.responseJson, Pvms506ChannelInfoRep.class);
            return rep == null ? -1 : rep.getResult();
        } catch (JSONException e) {
            return -1;
        }
    }

    private void onLoaded(MultiChannelAlarm loaded) {
        hideLoading();
        // A reply arriving while the screen closes is dropped, so multiChannelAlarm stays null.
        if (isFinishing()) return;
        multiChannelAlarm = loaded;
        if (loaded == null) {
            showToast(R.string.hl);
        }
    }

    /** lr: tripwire drawing (lines when the frame type is 2, else the area); m2: alarm outputs. */
    public void setClick(View view) {
        if (multiChannelAlarm == null) {
            showToast(R.string.hl);
            return;
        }
        if (view.getId() == R.id.lr) {
            MultiChannelAlarm.TripWireEnable tripWire = multiChannelAlarm.getValue().getTripWire();
            // Without a tripwire or its frame, neither drawing screen opens and a toast is shown.
            if (tripWire == null || tripWire.getPicFrame() == null) {
                showToast(R.string.r9);
            } else if (tripWire.getPicFrame().Type == 2) {
                AcDrawLines.start(this, node);
            } else {
                AcDrawArea.start(this, node);
            }
        } else if (view.getId() == R.id.m2) {
            AcAlarmRepeater.launch(this, node);
        }
    }

    /** The human detection row (mu and its m3, m9, m0) or the tripwire row (ly and its lt, li, lw). */
    public void setTimer(View view) {
        if (multiChannelAlarm == null) {
            showToast(R.string.hl);
            return;
        }
        int id = view.getId();
        // Only the four human detection ids give TYPE_HUMAN; every other id, including the
        // tripwire row's, gives TYPE_TRIPWIRE.
        String type = id == R.id.mu || id == R.id.m3 || id == R.id.m9 || id == R.id.m0
                ? AcAlarmTimer.TYPE_HUMAN : AcAlarmTimer.TYPE_TRIPWIRE;
        AcAlarmTimer.start(this, node, type);
    }
}
