/*
 * Shows and changes a device's recording and storage settings. On start it sends an async READ for
 * the device's storage settings, keeps the parsed reply in storageManage, and fills the record
 * switch, mode checkboxes, stream name and storage size rows from it. Every later change edits
 * that same object in place and sends it back as a WRITE: child 1 saves settings, child 2 formats
 * the storage. Before each write, saveRecordSettings reads the switch and checkboxes again. No
 * write is sent until the read has produced a value. A successful format shows a message and
 * closes the screen.
 */
package com.dalvimex.application.activity.deviceCfg;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.SwitchCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.Player.Core.CoustomFun.Entity.DevResponse;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.pvmslib.pvmsplay.DevJsonRequest;
import com.pvmslib.pvmsplay.DevStorageManage;
import com.pvmslib.pvmsplay.Pvms506DevAbilityLevel;
import com.pvmslib.pvmsplay.Pvms506PlayNode;
import com.dalvimex.R;
import com.dalvimex.application.Pvms506MyApplication;
import com.dalvimex.application.activity.Pvms506WithBackActivity;

import sdk.player.core.DeviceSdkClient;
import lib.core.util.Logger;
import sdk.common.web.callback.TaskCallback;
import base.task.sdk.SdkFactory;

public class AcRecordStorageManage extends Pvms506WithBackActivity {
    @BindView(R.id.a0x)
    public TextView pvms506title;
    @BindView(R.id.a7p)
    public SwitchCompat switch_record;
    @BindView(R.id.x0)
    public LinearLayout pvms506_ll_record_mod;
    @BindView(R.id.eg)
    public AppCompatCheckBox ck_record_event;
    @BindView(R.id.ef)
    public AppCompatCheckBox ck_record_all_day;
    @BindView(R.id.aab)
    public TextView tv_storage_volume_total;
    @BindView(R.id.aa_)
    public TextView tv_storage_volume_remain;
    @BindView(R.id.a2z)
    public TextView pvms506_tv_stream;
    @BindView(R.id.x3)
    public LinearLayout pvms506_ll_record_storage_manage_stream;
    @BindView(R.id.d6)
    public Button btn_format;
    @BindView(R.id.a_2)
    public TextView tv_format_tip;
    @BindView(R.id.a51)
    public RelativeLayout rl_record_storage_remain;

    /**
     * Null until the read parses; after that, every write mutates and resends this object, so
     * earlier edits such as the stream type are carried into later saves.
     */
    public DevStorageManage storageManage;
    /**
     * Null unless the starting intent carries "devAbilityLevel"; when null the stream dialog
     * offers the full list.
     */
    public Pvms506DevAbilityLevel abilityLevel;
    public Pvms506PlayNode playNode;
    public Pvms506MyApplication app;

    private String deviceId;

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.aq;
    }

    /**
     * Puts "node" and its "currentId"; "devAbilityLevel" stays null unless the caller adds it.
     */
    public static void startRecordStorage(Activity activity, Pvms506PlayNode playNode) {
        Intent intent = new Intent(activity, AcRecordStorageManage.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("node", playNode);
        bundle.putString("currentId", playNode.getConnParams());
        intent.putExtras(bundle);
        // The activity is started for a result with request code 1.
        activity.startActivityForResult(intent, 1);
    }

    @Override
    public boolean parseIntent(Intent intent) {
        deviceId = getIntent().getStringExtra("currentId");
        abilityLevel = (Pvms506DevAbilityLevel) getIntent().getSerializableExtra("devAbilityLevel");
        playNode = (Pvms506PlayNode) getIntent().getSerializableExtra("node");
        return super.parseIntent(intent);
    }

    @Override
    public void initData() {
        super.initData();
        // Must be set before queryRecordStorage, which uses app.getSdkClient().
        app = (Pvms506MyApplication) getApplicationContext();
        queryRecordStorage();
    }

    @SuppressLint("DefaultLocale")
    public String formatRemainPercent(int total, int remain) {
        // Multiplying by 1.0 first keeps the division in double: total 3 and remain 1 give 33.3%
        // rather than 0%. Example: total 1000 and remain 250 give "25.0%".
        double v = remain * 1.0 * 100.0 / total;
        // Uses the default locale, so the decimal separator can be a comma.
        return String.format("%.1f", v) + "%";
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @OnClick({R.id.eg, R.id.ef, R.id.d6, R.id.x3, R.id.a7p})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The two checkboxes act as a pair: checking one clears the other. Both then save with
            // child 1, and saveRecordSettings turns the all-day box into Storage_Type.
            case R.id.eg:
                ck_record_all_day.setChecked(false);
                ck_record_event.setChecked(true);
                saveRecordSettings(1);
                break;
            case R.id.ef:
                ck_record_all_day.setChecked(true);
                ck_record_event.setChecked(false);
                saveRecordSettings(1);
                break;
            case R.id.d6:

                // Only the positive button starts a format; the negative button just closes the
                // dialog.
                new AlertDialog.Builder(this)
                        .setMessage(R.string.u7)
                        .setPositiveButton(R.string.el, (dialog, which) -> onFormatConfirmed(dialog, which))
                        .setNegativeButton(R.string.qy, null)
                        .show();
                break;
            case R.id.x3: {
                // Ignored before the read has finished, and when the device reports stream type 0,
                // in which case the stream row is hidden anyway.
                if (storageManage == null || storageManage.getValue() == null) {
                    return;
                }
                if (storageManage.getValue().getStream_Type() == 0) {
                    return;
                }
                int checked = 0;
                String[] array;
                // For device type 1 only the first two names are offered. The preselected index is
                // 0 for stream type 1 and 1 for type 2; any other type leaves 0.
                if (abilityLevel != null && abilityLevel.getValue().getDev_Type() == 1) {
                    final String[] streams = getResources().getStringArray(R.array.q);
                    array = new String[2];
                    array[0] = streams[0];
                    array[1] = streams[1];
                    if (storageManage.getValue().getStream_Type() == 1) {
                        checked = 0;
                    } else if (storageManage.getValue().getStream_Type() == 2) {
                        checked = 1;
                    }
                } else {
                    // In the full list, type 1 selects 0, type 2 selects 1, and any other type,
                    // such as 255, selects 2.
                    array = getResources().getStringArray(R.array.q);
                    if (storageManage.getValue().getStream_Type() == 1) {
                        checked = 0;
                    } else if (storageManage.getValue().getStream_Type() == 2) {
                        checked = 1;
                    } else {
                        checked = 2;
                    }
                }

                final String[] finalStreams = array;
                new AlertDialog.Builder(this)
                        .setTitle(R.string.ud)
                        .setSingleChoiceItems(array, checked, (dialog, which) -> onStreamTypeChosen(finalStreams, dialog, which)).show();

                break;
            }
            case R.id.a7p:

                // The mode rows follow the switch, and the save then sends Enable from the switch
                // state.
                if (switch_record.isChecked()) {
                    pvms506_ll_record_mod.setVisibility(View.VISIBLE);

                } else {
                    pvms506_ll_record_mod.setVisibility(View.GONE);
                }
                saveRecordSettings(1);
                break;
        }
    }

    private void queryRecordStorage() {
        DeviceSdkClient sdk = app.getSdkClient();

        DevStorageManage devRecordStorageManage = new DevStorageManage();
        devRecordStorageManage.setRequest_Type(DevJsonRequest.READ);

        DevStorageManage.ValueBean valueBean = new DevStorageManage.ValueBean();
        // The read also sets Child to 1, the same value used for an ordinary save.
        valueBean.Child = 1;
        devRecordStorageManage.setValue(valueBean);
        Logger.log("getRecordStorage: " + devRecordStorageManage.toString());

        SdkFactory.callCustomFuncAsync(sdk, deviceId, devRecordStorageManage.toBytes(), new Handler(), new TaskCallback<DevResponse, Integer>() {
            @Override
            public void onFailure(Integer error) {
                showResMessage(AcRecordStorageManage.this, error);
            }

            @Override
            public void onSuccess(DevResponse devResponse) {
                Logger.log("getRecordStorage:" + devResponse.responseJson + "   " + devResponse.ret);
                try {
                    storageManage = JSON.parseObject(devResponse.responseJson, DevStorageManage.class);
                    final DevStorageManage.ValueBean value = storageManage == null ? null : storageManage.getValue();
                    // The screen is filled only when the reply parses, Result is 1 and a value is
                    // present; otherwise it keeps its layout state and shows no message.
                    if (storageManage != null && storageManage.getResult() == 1 && value != null) {
                        if (value.getEnable() == 1) {
                            pvms506_ll_record_mod.setVisibility(View.VISIBLE);
                            switch_record.setChecked(true);
                        } else {
                            switch_record.setChecked(false);
                            pvms506_ll_record_mod.setVisibility(View.GONE);
                        }

                        // Stream types map to names as 1 to the first entry, 2 to the second and
                        // 255 to the third. The length check keeps index 2 in range, and any other
                        // type leaves the text unchanged.
                        if (value.getStream_Type() == 0) {
                            pvms506_ll_record_storage_manage_stream.setVisibility(View.GONE);
                        } else {
                            pvms506_ll_record_storage_manage_stream.setVisibility(View.VISIBLE);

                            final String[] streamNames = getResources().getStringArray(R.array.q);
                            if (streamNames != null && streamNames.length > 2) {
                                if (value.getStream_Type() == 255) {
                                    pvms506_tv_stream.setText(streamNames[2]);
                                } else if (value.getStream_Type() == 1) {
                                    pvms506_tv_stream.setText(streamNames[0]);
                                } else if (value.getStream_Type() == 2) {
                                    pvms506_tv_stream.setText(streamNames[1]);
                                }
                            }
                        }
                        // Storage_Type 0 means all-day and 1 means event, the reverse of what
                        // saveRecordSettings writes. Other values leave both boxes as they are.
                        if (value.getStorage_Type() == 0) {
                            ck_record_all_day.setChecked(true);
                            ck_record_event.setChecked(false);
                        } else if (value.getStorage_Type() == 1) {
                            ck_record_all_day.setChecked(false);
                            ck_record_event.setChecked(true);
                        }

                        // State 0 hides the remaining-space row, the format button and its tip.
                        // State 1 shows the remaining space as a percentage. State 2 hides only
                        // the remaining-space row. Other states change nothing.
                        switch (value.Storage_State) {
                            case 0:
                                tv_storage_volume_total.setText(R.string.t8);
                                rl_record_storage_remain.setVisibility(View.GONE);
                                btn_format.setVisibility(View.GONE);
                                tv_format_tip.setVisibility(View.GONE);
                                break;
                            case 1:
                                rl_record_storage_remain.setVisibility(View.VISIBLE);
                                tv_storage_volume_total.setText(R.string.nn);
                                tv_storage_volume_remain.setText(formatRemainPercent(value.Storage_Size, value.Storage_Remain));
                                break;
                            case 2:
                                tv_storage_volume_total.setText(R.string.t_);
                                rl_record_storage_remain.setVisibility(View.GONE);
                                break;
                            default:
                                break;

                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void onFormatConfirmed(DialogInterface dialog, int which) {
        // child 2 turns the write into a format request.
        saveRecordSettings(2);
        dialog.cancel();
    }

    private void onStreamTypeChosen(String[] streams, DialogInterface dialog, int which) {
        dialog.dismiss();
        // The dialog index maps through {1, 2, 255}: picking the second entry stores 2. In the
        // two-entry list only 1 and 2 can be picked.
        pvms506_tv_stream.setText(streams[which]);
        int[] data = new int[]{1, 2, 255};
        // storageManage is non-null here, because the dialog opens only after that check passes.
        storageManage.getValue().setStream_Type(data[which]);
        saveRecordSettings(1);
    }

    // child 1 saves the settings, child 2 formats the storage
    private void saveRecordSettings(int child) {
        // Nothing is sent until the query has filled storageManage with a value.
        if (storageManage == null || storageManage.getValue() == null) {
            return;
        }
        DeviceSdkClient sdk = app.getSdkClient();

        // Result is reset to 0 in the outgoing request, so the Result checked later comes from the
        // device's reply.
        storageManage.setRequest_Type(DevJsonRequest.WRITE);
        storageManage.setResult(0);
        storageManage.getValue().setChild(child);
        // An unchecked all-day box always writes 1, even if neither box is checked.
        if (ck_record_all_day.isChecked()) {
            storageManage.getValue().setStorage_Type(0);
        } else {
            storageManage.getValue().setStorage_Type(1);
        }
        // Enable follows the switch: 1 when on, 0 when off.
        storageManage.getValue().setEnable(switch_record.isChecked() ? 1 : 0);

        Logger.log("setRecordStorage: " + storageManage.toString());
        SdkFactory.callCustomFuncAsync(sdk, deviceId, storageManage.toBytes(), new Handler(), new TaskCallback<DevResponse, Integer>() {
            @Override
            public void onFailure(Integer error) {
                showSetResMessage(AcRecordStorageManage.this, error);
            }

            @Override
            public void onSuccess(DevResponse devResponse) {
                Logger.log("setRecordStorage:" + devResponse.responseJson + "   " + devResponse.ret);
                DevStorageManage reply = null;
                try {
                    // If parsing fails, reply stays null, which counts as a refused format.
                    reply = JSON.parseObject(devResponse.responseJson, DevStorageManage.class);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Only a successful format (ret 1 and Result 1 with child 2) shows a message and
                // closes the screen; a refused format shows r9, and ordinary saves give no feedback.
                if (devResponse.ret == 1 && child == 2 && reply != null && reply.getResult() == 1) {
                    showTextMessage(AcRecordStorageManage.this, getString(R.string.ta));
                    finish();
                } else if (child == 2) {
                    showSetResMessage(AcRecordStorageManage.this, R.string.r9);
                }
            }
        });
    }

    /**
     * All three helpers just show a toast through the activity; the resource and text variants
     * differ only in the argument type.
     */
    public static void showResMessage(AcRecordStorageManage activity, int res) {
        activity.showToast(res);
    }

    public static void showTextMessage(AcRecordStorageManage activity, String message) {
        activity.showToast(message);
    }

    public static void showSetResMessage(AcRecordStorageManage activity, int res) {
        activity.showToast(res);
    }
}
