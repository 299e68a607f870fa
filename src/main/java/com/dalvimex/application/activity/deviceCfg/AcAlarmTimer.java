/*
 * Edits the week schedule of one smart-alarm type (human or tripwire) of a channel and writes it
 * to the device. parseIntent refuses the screen unless the node and an alarm of that type are
 * present in AcMultiAlarmSettings.multiChannelAlarm, which must be loaded before this screen
 * starts. initView copies the stored day slots into timers; the pickers and switches change only
 * that copy, with times kept as minutes since midnight. setDeviceAlarm checks the days, sends a
 * write request built from a copy of the shared alarm on the SDK pool, and when the device answers
 * 1 it stores the timers into the shared settings and closes.
 */
package com.dalvimex.application.activity.deviceCfg;

import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.Player.Core.CoustomFun.Entity.DevResponse;
import com.dalvimex.R;
import com.dalvimex.application.Pvms506MyApplication;
import com.dalvimex.application.activity.Pvms506WithBackActivity;
import com.dalvimex.application.activity.deviceCfg.multiAlarm.AcMultiAlarmSettings;
import com.dalvimex.application.devJson.MultiChannelAlarm;
import com.google.gson.Gson;
import com.pvmslib.pvmsplay.DevJsonRequest;
import com.pvmslib.pvmsplay.Pvms506PlayNode;

import base.task.sdk.SdkFactory;
import lib.util.tool.TimeUtils;

/**
 * Week timer of one alarm type of the channel's smart alarms (AcMultiAlarmSettings.multiChannelAlarm):
 * start, end and enable of each weekday, Monday first; saved with Operation 112, Request_Type 1.
 */
public class AcAlarmTimer extends Pvms506WithBackActivity {
    public static final String TYPE_HUMAN = "Human";
    public static final String TYPE_TRIPWIRE = "TripWire";
    /**
     * Minutes in a day; an end of 1440 stands for 24:00, which a time picker cannot show.
     */
    private static final int END_OF_DAY = 1440;

    /**
     * One view per weekday, indexed like timers; the handlers find the day by matching the clicked
     * view in these arrays.
     */
    TextView[] tvStarts;
    TextView[] tvEnds;
    SwitchCompat[] scEnables;

    public Pvms506MyApplication app;
    public Pvms506PlayNode node;
    public String alarmType;
    /** The edited copy of the slots; written into the shared settings when the device accepts it. */
    public MultiChannelAlarm.AlarmTimer[] timers;

    public static void start(Context context, Pvms506PlayNode node, String alarmType) {
        Intent intent = new Intent(context, AcAlarmTimer.class);
        intent.putExtra("node", node);
        intent.putExtra("alarmType", alarmType);
        context.startActivity(intent);
    }

    /** The alarm of this type in the settings, or null. */
    public static MultiChannelAlarm.Enable alarmOf(MultiChannelAlarm settings, String type) {
        // Null when the settings or their value are missing; any type other than TYPE_TRIPWIRE,
        // including null, picks the human alarm.
        if (settings == null || settings.getValue() == null) return null;
        return TYPE_TRIPWIRE.equals(type) ? settings.getValue().getTripWire() : settings.getValue().getHuman();
    }

    @Override
    public int getLayoutId() {
        return R.layout.alarm_timer;
    }

    @Override
    public boolean parseIntent(Intent intent) {
        app = (Pvms506MyApplication) getApplicationContext();
        node = (Pvms506PlayNode) intent.getSerializableExtra("node");
        alarmType = intent.getStringExtra("alarmType");
        // False without a node or without a loaded alarm of this type.
        return node != null && alarmOf(AcMultiAlarmSettings.multiChannelAlarm, alarmType) != null;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        ((TextView) findViewById(R.id.a0x)).setText(TYPE_TRIPWIRE.equals(alarmType) ? R.string.alarm_tripwire : R.string.alarm_human);
        MultiChannelAlarm.AlarmTimer[] stored = alarmOf(AcMultiAlarmSettings.multiChannelAlarm, alarmType).getTimer();
        // Always DAYS slots, whatever the device stored, so every weekday row has an entry.
        timers = new MultiChannelAlarm.AlarmTimer[MultiChannelAlarm.AlarmTimer.DAYS];
        for (int i = 0; i < timers.length; i++) {
            // A day the device keeps no slot for starts as the whole day, off.
            MultiChannelAlarm.AlarmTimer t = stored != null && i < stored.length ? stored[i] : null;
            // Values are copied into new objects, so edits do not touch the shared settings until
            // the device accepts them; Enable 1 is on and 2 is off, matching the switch.
            timers[i] = t == null ? new MultiChannelAlarm.AlarmTimer(0, END_OF_DAY, 2)
                    : new MultiChannelAlarm.AlarmTimer(t.Start, t.End, t.Enable);
            tvStarts[i].setText(TimeUtils.formatTime(timers[i].Start));
            tvEnds[i].setText(TimeUtils.formatTime(timers[i].End));
            scEnables[i].setChecked(timers[i].Enable == 1);
        }
    }

    /**
     * Matches by identity, since the views passed in are the same objects held in the arrays; -1
     * for a view not in the array.
     */
    private static int indexOf(View[] views, View v) {
        for (int i = 0; i < views.length; i++) {
            if (views[i] == v) return i;
        }
        return -1;
    }

    public void setStartTime(View v) {
        int day = indexOf(tvStarts, v);
        if (day < 0) return;
        // The picker opens at the current start time, split into hour and minute.
        int start = timers[day].Start;
        new TimePickerDialog(this, (picker, hour, minute) -> {
            // Stored as minutes since midnight, e.g. 08:30 gives 8 * 60 + 30 = 510.
            timers[day].Start = hour * 60 + minute;
            tvStarts[day].setText(TimeUtils.formatTime(timers[day].Start));
        }, start / 60 % 24, start % 60, true).show();
    }

    public void setEndTime(View v) {
        int day = indexOf(tvEnds, v);
        if (day < 0) return;
        // An end of 1440 opens the picker at 00:00 (1440 / 60 = 24, and 24 % 24 = 0), the same
        // time that maps back to 1440.
        int end = timers[day].End;
        new TimePickerDialog(this, (picker, hour, minute) -> {
            // 00:00 as an end means the end of the day.
            int picked = hour * 60 + minute;
            timers[day].End = picked == 0 ? END_OF_DAY : picked;
            tvEnds[day].setText(TimeUtils.formatTime(timers[day].End));
        }, end / 60 % 24, end % 60, true).show();
    }

    public void setEnable(SwitchCompat sc) {
        int day = indexOf(scEnables, sc);
        if (day >= 0) {
            timers[day].Enable = sc.isChecked() ? 1 : 2;
        }
    }

    /** Index of the first enabled day whose start is not before its end, or -1 when all are valid. */
    public static int firstInvalidDay(MultiChannelAlarm.AlarmTimer[] timers) {
        // Disabled days are not checked, so an off day may keep any times; e.g. an enabled 600 to
        // 540 (10:00 to 09:00) is invalid, while 0 to 1440 is valid.
        for (int i = 0; i < timers.length; i++) {
            if (timers[i].Enable == 1 && timers[i].Start >= timers[i].End) return i;
        }
        return -1;
    }

    public void setDeviceAlarm() {
        // Only says that some day is wrong, not which one; nothing is sent then.
        if (firstInvalidDay(timers) >= 0) {
            showToast(R.string.alarm_timer_invalid);
            return;
        }
        // Read again at save time; when the shared settings no longer hold this alarm, nothing is
        // sent and no loading dialog is left showing.
        MultiChannelAlarm.Enable alarm = alarmOf(AcMultiAlarmSettings.multiChannelAlarm, alarmType);
        if (alarm == null) return;
        showLoading();
        SdkFactory.execute(() -> {
            MultiChannelAlarm request = new MultiChannelAlarm();
            request.setOperation(MultiChannelAlarm.OPERATION);
            request.setRequest_Type(DevJsonRequest.WRITE);
            MultiChannelAlarm.ValueBean value = new MultiChannelAlarm.ValueBean();
            value.setChannel(node.getDev_ch_no());
            // A copy carries the new slots; the shared settings take them only when the device does.
            Gson gson = new Gson();
            // A JSON round trip through Gson gives a deep copy of the same runtime class, so a
            // TripWireEnable stays one and its other fields go out unchanged.
            MultiChannelAlarm.Enable sent = gson.fromJson(gson.toJson(alarm), alarm.getClass());
            sent.setTimer(timers);
            // The runtime class picks the slot: a tripwire alarm is written into TripWire and any
            // other alarm into Human.
            if (sent instanceof MultiChannelAlarm.TripWireEnable) {
                value.setTripWire((MultiChannelAlarm.TripWireEnable) sent);
            } else {
                value.setHuman(sent);
            }
            request.setValue(value);
            String json = gson.toJson(request);
            // Blocks this pool thread until the device answers; String.getBytes() encodes with the
            // platform default charset, which is UTF-8 on Android.
            DevResponse response = app.getSdkClient().callCustomFunc(node.getConnParams(), SdkFactory.FUNC_CUSTOM, json.getBytes());
            // Worked out on the worker thread so only a boolean crosses to the UI thread; any
            // parsed result other than 1 counts as failure.
            boolean ok = AcMultiAlarmSettings.parseResult(response) == 1;
            runOnUiThread(() -> {
                hideLoading();
                if (ok) {
                    // Only now does the shared alarm take the edited slots, so a failed write
                    // leaves the settings as the device holds them.
                    alarm.setTimer(timers);
                    finish();
                } else {
                    showToast(R.string.r0);
                }
            });
        });
    }
}
