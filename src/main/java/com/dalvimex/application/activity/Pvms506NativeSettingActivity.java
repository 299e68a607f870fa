/*
 * Preference screen that mirrors static AppSettings fields into switches and a PTZ length label,
 * and writes changes back. initData copies each field into its widget; a switch click copies the
 * new checked state into the matching field and calls AppSettings.save, the PTZ dialog stores a
 * choice from 1 to 6, and the clear-cache action wipes cached data and login state, then ends the
 * process.
 */
package com.dalvimex.application.activity;

import android.app.AlertDialog;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.Player.web.response.UserInfo;
import com.dalvimex.R;

import java.util.List;

import lib.base.cache.clean.CacheCleaner;
import lib.core.cache.DataCacheManager;
import base.common.settings.AppSettings;

/**
 * 应用偏好设置
 */
public class Pvms506NativeSettingActivity extends Pvms506WithBackActivity {

    /**
     * Each switch maps to one AppSettings boolean, read in initData and written in onViewClicked.
     */
    @BindView(R.id.a0l)
    public SwitchCompat pvms506switch_play_fluent;


    @BindView(R.id.a0j)
    public SwitchCompat pvms506switch_no_disturb;

    @BindView(R.id.a0e)
    public SwitchCompat pvms506switch_alarm_sound;

    @BindView(R.id.a0g)
    public SwitchCompat pvms506switch_audio_noise_reduce;

    @BindView(R.id.a7o)
    public SwitchCompat switch_play_scale;

    @BindView(R.id.a7n)
    public SwitchCompat switch_engineering_mode;

    /**
     * Shows AppSettings.ptzLength as a number.
     */
    @BindView(R.id.a_r)
    public TextView tv_ptz_length;


    public static void launch(Context context) {
        context.startActivity(new Intent(context, Pvms506NativeSettingActivity.class));
    }

    @OnClick({R.id.lo})
    public void clearCache() {
        // Nothing is cleared unless the positive button is pressed; the negative button only
        // closes the dialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(this)
                .setTitle(R.string.dg)
                .setMessage(R.string.dh)
                .setPositiveButton(R.string.el, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        CacheCleaner.clean(Pvms506NativeSettingActivity.this);
                        // The remembered user name and auto-login flag are reset and saved, so the
                        // stored settings no longer hold a login.
                        AppSettings.lastUserName = "";
                        AppSettings.autoLogin = false;
                        AppSettings.save(getActivity());
                        DataCacheManager.getInstance().clear();
                        UserInfo.setUserInfo(Pvms506NativeSettingActivity.this, null);
                        // Ending the process drops all in-memory state, static AppSettings fields
                        // included; save is called before it so the cleared values were handed to
                        // storage first.
                        android.os.Process.killProcess(android.os.Process.myPid());
                    }
                })
                .setNegativeButton(R.string.qy, null);
        builder.show();
    }

    @OnClick(R.id.mf)
    public void clickPtz() {
        // The items are the strings "1" to "6"; list index i stands for length i + 1.
        String[] items = new String[6];
        for (int i = 0; i < items.length; i++) {
            items[i] = String.valueOf(i + 1);
        }
        new AlertDialog.Builder(this)
                .setTitle(R.string.q8)
                .setSingleChoiceItems(items, AppSettings.ptzLength - 1, (dialog, which) -> onPtzSelected(dialog, which))
                .setNegativeButton(R.string.qy, null).show();
    }

    private void onPtzSelected(DialogInterface dialog, int which) {
        // Picking the fourth row gives which 3 and stores 4; the label and saved settings are
        // updated before the dialog closes.
        AppSettings.ptzLength = which + 1;
        tv_ptz_length.setText(String.valueOf(AppSettings.ptzLength));
        AppSettings.save(Pvms506NativeSettingActivity.this);
        dialog.dismiss();
    }

    @OnClick({R.id.a0l, R.id.a0j, R.id.a0e, R.id.a0g, R.id.a7o,R.id.a7n})
    public void onViewClicked(View view) {
        // A SwitchCompat toggles before its click listener runs, so isChecked already gives the
        // new state.
        switch (view.getId()) {
            case R.id.a0l:
                //流畅度
                AppSettings.playFluent = pvms506switch_play_fluent.isChecked();
                break;
            case R.id.a0j:
                AppSettings.noDisturb = pvms506switch_no_disturb.isChecked();
                break;
            case R.id.a0e:
                //报警提示音
                AppSettings.alarmSound = pvms506switch_alarm_sound.isChecked();
                NotificationManager mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    List<NotificationChannel> channels = mNotificationManager.getNotificationChannels();
                    for (NotificationChannel channel : channels) {
                        // Deletes every notification channel whose id contains "alarm"; on API 26
                        // and up an app cannot change a created channel's sound, so a channel has
                        // to be recreated to take a different one.
                        if (channel.getId().contains("alarm")) mNotificationManager.deleteNotificationChannel(channel.getId());
                    }
                }
                break;
            case R.id.a0g:
                //音频降噪
                AppSettings.audioNoiseReduce = pvms506switch_audio_noise_reduce.isChecked();
                break;
            case R.id.a7o:
                AppSettings.playScale = switch_play_scale.isChecked();
                break;
            case R.id.a7n:
                AppSettings.engineeringMode = switch_engineering_mode.isChecked();
                break;
        }
        // Runs after every case, so each toggle is saved at once.
        AppSettings.save(Pvms506NativeSettingActivity.this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.el;
    }

    @Override
    public void initData() {
        super.initData();
        // setChecked does not fire the click handlers, so filling the widgets here saves nothing.
        tv_ptz_length.setText(String.valueOf(AppSettings.ptzLength));
        pvms506switch_play_fluent.setChecked(AppSettings.playFluent);
        pvms506switch_no_disturb.setChecked(AppSettings.noDisturb);
        pvms506switch_alarm_sound.setChecked(AppSettings.alarmSound);
        pvms506switch_audio_noise_reduce.setChecked(AppSettings.audioNoiseReduce);
        switch_play_scale.setChecked(AppSettings.playScale);
        switch_engineering_mode.setChecked(AppSettings.engineeringMode);
    }
}
