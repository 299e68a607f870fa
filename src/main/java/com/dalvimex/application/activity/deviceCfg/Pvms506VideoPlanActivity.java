/*
 * Loads the record plan of one channel from the device and shows one weekday's schedule rows at a
 * time, with the day picked by a spinner. Save writes the whole plan back. Reads and writes run on
 * a worker through callCustomFunc and parse, and their results are applied on the UI thread. plan
 * holds the device's reply. The adapter is refilled by showWeek from a copy of the day's list.
 * week keeps the day shown, so row clicks and dialogs find the right list.
 */
package com.dalvimex.application.activity.deviceCfg;

import android.app.AlertDialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.Player.Core.CoustomFun.Entity.DevResponse;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.dalvimex.R;
import com.dalvimex.application.Pvms506MyApplication;
import com.dalvimex.application.activity.Pvms506WithBackActivity;
import com.dalvimex.application.devJson.Pvms506VideoPlanInfo;
import com.dalvimex.application.listviewadapter.Pvms506VideoPlanAdapter;
import com.pvmslib.pvmsplay.DevJsonRequest;

import java.text.DateFormatSymbols;
import java.util.ArrayList;
import java.util.List;

import base.task.sdk.SdkFactory;

/**
 * Record plan of one channel: the schedule rows of each weekday (week 0 = Sunday), each with its
 * record kinds (general, input alarm, motion, analysis; -1 = not supported); rows can be retimed or
 * deleted; save writes the whole plan back.
 */
public class Pvms506VideoPlanActivity extends Pvms506WithBackActivity {
    /** Operation of the record plan request (function 66051). */
    public static final int OPERATION = 110;

    public Pvms506MyApplication app;
    public String currentId;
    public String dwNodeId;
    public int channel;
    public Pvms506VideoPlanInfo.ValueBean plan;
    public int week;

    public Pvms506VideoPlanAdapter adapter;
    private Spinner weekView;

    @Override
    public int getLayoutId() {
        return R.layout.alarm_video_plan;
    }

    @Override
    public boolean parseIntent(Intent intent) {
        app = (Pvms506MyApplication) getApplicationContext();
        currentId = intent.getStringExtra("currentId");
        dwNodeId = intent.getStringExtra("dwNodeId");
        channel = intent.getIntExtra("iChNo", 0);
        // Only currentId is required; the channel defaults to 0.
        return currentId != null;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        ((TextView) findViewById(R.id.a0x)).setText(R.string.alarm_plan_title);
        String[] days = new String[7];
        String[] names = DateFormatSymbols.getInstance().getWeekdays();
        // getWeekdays is indexed by Calendar day numbers, with Sunday as 1. Shifting by one makes
        // days[0] Sunday, so each spinner position equals the plan's week number.
        for (int i = 0; i < 7; i++) {
            days[i] = names[i + 1];
        }
        weekView = findViewById(R.id.alarm_plan_week);
        weekView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, days));
        weekView.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                showWeek(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        RecyclerView list = findViewById(R.id.alarm_plan_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        adapter = new Pvms506VideoPlanAdapter(R.layout.row_video_plan);
        adapter.bindToRecyclerView(list);
        adapter.setOnItemChildClickListener((a, view, position) -> onRowChildClick(view.getId(), position));
        findViewById(R.id.alarm_plan_save).setOnClickListener(v -> save());
    }

    @Override
    public void initData() {
        showLoading();
        Pvms506VideoPlanInfo request = new Pvms506VideoPlanInfo();
        request.setOperation(OPERATION);
        request.setRequest_Type(DevJsonRequest.READ);
        Pvms506VideoPlanInfo.ValueBean value = new Pvms506VideoPlanInfo.ValueBean();
        value.setChannel(channel);
        request.setValue(value);
        SdkFactory.execute(() -> {
            // The reply is parsed on the worker; only the outcome is posted to the UI thread.
            Pvms506VideoPlanInfo reply = parse(app.getSdkClient().callCustomFunc(currentId, SdkFactory.FUNC_CUSTOM, request.toBytes()));
            runOnUiThread(() -> {
                hideLoading();
                // Any missing layer leaves plan null, so save later refuses with the same toast.
                if (reply == null || reply.getResult() != 1 || reply.getValue() == null || reply.getValue().getPlan() == null) {
                    showToast(R.string.r9);
                    return;
                }
                plan = reply.getValue();
                // The spinner may report -1 before a selection; showWeek clamps it to 0.
                showWeek(weekView.getSelectedItemPosition());
            });
        });
    }

    private static Pvms506VideoPlanInfo parse(DevResponse response) {
        if (response == null || response.ret == -1) return null;
        try {
            return JSON.parseObject(response.responseJson, Pvms506VideoPlanInfo.class);
        } catch (JSONException e) {
            return null;
        }
    }

    /** The schedule rows of a weekday (created empty when the plan has none). */
    public List<Pvms506VideoPlanInfo.ValueBean.PlanBean.WeekSectBean.ScheduleBean> scheduleOf(int day) {
        // The first section with a matching week wins.
        List<Pvms506VideoPlanInfo.ValueBean.PlanBean.WeekSectBean> sects = plan.getPlan().getWeek_sect();
        for (Pvms506VideoPlanInfo.ValueBean.PlanBean.WeekSectBean sect : sects) {
            if (sect.getWeek() == day) return sect.getSchedule();
        }
        Pvms506VideoPlanInfo.ValueBean.PlanBean.WeekSectBean sect = new Pvms506VideoPlanInfo.ValueBean.PlanBean.WeekSectBean();
        sect.setWeek(day);
        // Appending changes the plan itself, so a save after viewing an empty day also writes that
        // new section.
        sects.add(sect);
        return sect.getSchedule();
    }

    private void showWeek(int day) {
        week = Math.max(day, 0);
        // Before the plan arrives only week is updated; the list is filled after the read.
        if (plan == null) return;
        // The rows are the plan's own objects, so row edits change the plan directly.
        adapter.replaceData(new ArrayList<>(scheduleOf(week)));
    }

    private void onRowChildClick(int id, int position) {
        // Rows are fetched from the plan again, so the position is checked against the plan's
        // current list.
        List<Pvms506VideoPlanInfo.ValueBean.PlanBean.WeekSectBean.ScheduleBean> rows = scheduleOf(week);
        if (position < 0 || position >= rows.size()) return;
        Pvms506VideoPlanInfo.ValueBean.PlanBean.WeekSectBean.ScheduleBean row = rows.get(position);
        if (id == R.id.sk) {
            row.setEna_general(toggle(row.getEna_general()));
        } else if (id == R.id.sf) {
            row.setEna_inputalarm(toggle(row.getEna_inputalarm()));
        } else if (id == R.id.sl) {
            row.setEna_motion(toggle(row.getEna_motion()));
        } else if (id == R.id.sg) {
            row.setEna_analyalarm(toggle(row.getEna_analyalarm()));
        } else if (id == R.id.x_) {
            // The row's own click offers edit or delete. The return skips notifyItemChanged
            // because both branches refresh the list themselves: delete through showWeek, and edit
            // once both times pass.
            new AlertDialog.Builder(this)
                    .setItems(new String[]{getString(R.string.alarm_plan_edit), getString(R.string.alarm_plan_delete)}, (d, which) -> {
                        if (which == 0) {
                            editTime(row);
                        } else {
                            // The row leaves the plan's list, and showWeek then rebuilds the
                            // adapter from it.
                            rows.remove(row);
                            showWeek(week);
                        }
                    })
                    .show();
            return;
        }
        // A toggle changes one row only, so only that position is redrawn.
        adapter.notifyItemChanged(position);
    }

    /** 1 on, 0 off; -1 (not supported) stays. */
    public static int toggle(int ena) {
        // Any value other than -1 and 1, such as 2, becomes 1.
        return ena == -1 ? -1 : ena == 1 ? 0 : 1;
    }

    /** Picks the start, then the end (00:00 as an end is the end of the day); an end not after the start is refused. */
    private void editTime(Pvms506VideoPlanInfo.ValueBean.PlanBean.WeekSectBean.ScheduleBean row) {
        new TimePickerDialog(this, (p1, h1, m1) -> {
            // Times are minutes from midnight: 08:30 gives 510.
            int start = h1 * 60 + m1;
            new TimePickerDialog(this, (p2, h2, m2) -> {
                // For example, a start of 22:00 (1320) and an end picked as 00:00 give 1440, which
                // is accepted. An end of 21:00 (1260) is refused.
                int end = h2 * 60 + m2 == 0 ? 1440 : h2 * 60 + m2;
                if (end <= start) {
                    showToast(R.string.alarm_timer_invalid);
                    return;
                }
                // The row changes only after both picks pass, so a refused end keeps the old
                // times.
                row.setStart_time(start);
                row.setEnd_time(end);
                showWeek(week);
            }, row.getEnd_time() / 60 % 24, row.getEnd_time() % 60, true).show();
        }, row.getStart_time() / 60 % 24, row.getStart_time() % 60, true).show();
    }

    public void save() {
        if (plan == null) {
            showToast(R.string.r9);
            return;
        }
        Pvms506VideoPlanInfo request = new Pvms506VideoPlanInfo();
        request.setOperation(OPERATION);
        request.setRequest_Type(DevJsonRequest.WRITE);
        // The whole plan is sent, every weekday section with its rows, including sections added by
        // scheduleOf.
        request.setValue(plan);
        showLoading();
        SdkFactory.execute(() -> {
            Pvms506VideoPlanInfo reply = parse(app.getSdkClient().callCustomFunc(currentId, SdkFactory.FUNC_CUSTOM, request.toBytes()));
            runOnUiThread(() -> {
                hideLoading();
                // A null reply or any Result other than 1 shows lm; only Result 1 shows lq.
                showToast(reply != null && reply.getResult() == 1 ? R.string.lq : R.string.lm);
            });
        });
    }
}
