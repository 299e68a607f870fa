/*
 * Lists devices found on the local network and passes a chosen one to Pvms506AddDeviceActivity.
 * initView sets up the adapter and its listeners. initData creates a single-thread executor and
 * starts the first search. Every search, whether from the swipe gesture or the R.id.dd button,
 * runs TaskRunner.searchLocalDevices on that executor and replaces the list in its callback. A
 * long press can start a device log trace, whose thread writes lines to a file while the volatile
 * recording flag stays true. Going back during a trace clears the flag and offers to email the
 * file.
 */
package com.dalvimex.application.activity.deviceCfg.list;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pvmslib.pvmsplay.Pvms506LocalDevBean;
import com.dalvimex.R;
import com.dalvimex.application.activity.Pvms506WithBackActivity;
import com.dalvimex.application.listviewadapter.Pvms506LocalDevAdapter;

import sdk.player.core.DeviceSdkClient;
import base.util.file.StorageConfig;
import base.task.sdk.SdkFactory;
import sdk.common.web.TaskRunner;
import sdk.common.web.callback.TaskCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 *查找局域网设备
 */
public class Pvms506SearchLocalDevActivity extends Pvms506WithBackActivity {

    /**
     * Bound from the layout by ButterKnife. It is used only after binding, in initView.
     */
    @BindView(R.id.zq)
    public RecyclerView pvms506mRecyclerView;
    @BindView(R.id.a0a)
    public SwipeRefreshLayout pvms506srl;

    /**
     * Created in initView. The static getLocalDevAdapter accessor returns it for the callbacks and
     * listeners.
     */
    private Pvms506LocalDevAdapter localDevAdapter;
    /**
     * Keys under which the item click passes the chosen device's fields to
     * Pvms506AddDeviceActivity.
     */
    public static final String EXTRA_DEV_CH_NUM = "DEV_CH_NUM";
    public static final String EXTRA_DEV_PORT = "DEV_PORT";
    public static final String EXTRA_DEV_IP = "DEV_IP";
    public static final String EXTRA_DEV_NAME = "DEV_NAME";
    public static final String EXTRA_UMID = "UMID";

    private DeviceSdkClient deviceSdk;
    /**
     * A single thread, so searches queue one after another and never overlap. It is null after
     * onDestroy.
     */
    private ExecutorService executor;
    /**
     * The device id of the latest trace the user confirmed. The back handlers require it to be
     * non-empty before offering the log.
     */
    public String selectedDevId;
    /**
     * This flag is true while a trace thread is polling. It is volatile so that when the UI thread
     * clears it, the polling loop sees the change and stops.
     */
    public volatile boolean recording = false;
    /**
     * Set by the trace thread before the file is opened. It is read by the back handlers and by
     * the email step.
     */
    private String logFilePath;

    /**
     * R.id.dd starts a search, and R.id.a2p closes the screen.
     */
    @OnClick({R.id.dd, R.id.a2p})
    public void onViewClicked(View view) {
        if(view.getId()==R.id.dd) {
            // A search is already running, so this tap is ignored instead of queuing another
            // search on the executor.
            if (pvms506srl.isRefreshing()) {
                return;
            }
            pvms506srl.setRefreshing(true);
            loadLocalDevices();
        }else if (view.getId()==R.id.a2p) {
            finish();
        }
    }

    /**
     * Puts devType in the intent. The item click later forwards it to the add-device screen.
     */
    public static void start(Activity from, int devType) {
        Intent intent=new Intent(from,Pvms506SearchLocalDevActivity.class);
        intent.putExtra("devType",devType);
        from.startActivity(intent);
    }

    /**
     * Puts no devType in the intent, so the item click forwards the default value 3.
     */
    public static void startForResult(Activity from,int requestCode){
        Intent intent=new Intent(from,Pvms506SearchLocalDevActivity.class);
        from.startActivityForResult(intent,requestCode);
    }

    @Override
    public int getLayoutId() {
        return R.layout.ct;
    }

    @Override
    public void initData() {
        super.initData();
        // Measuring gives the layout a size before its first layout pass, so the indicator
        // switched on next can show while the first search runs.
        pvms506srl.measure(0, 0);
        pvms506srl.setRefreshing(true);
        pvms506srl.setColorSchemeColors(getResources().getColor(R.color.av));

        deviceSdk = SdkFactory.getDeviceSdk();
        // The executor must exist before loadLocalDevices, which hands it to TaskRunner.
        executor = Executors.newSingleThreadExecutor();
        loadLocalDevices();
    }

    @SuppressLint("IntentReset")
    private void sendFeedbackEmail(String devId, String logFilePath) {

        // The subject combines the app name from R.string.c1 with the device id, so that logs from
        // different devices can be told apart.
        String subject = "FEEDBACK From " + getString(R.string.c1) + " LocalDeviceTrace-" + devId;
        String[] email = {"feedback@mail.example", "feedback2@mail.example"};

        Intent intent = new Intent(Intent.ACTION_SEND_MULTIPLE);

        Uri dataEmail = Uri.parse("mailto:");
        intent.setData(dataEmail);
        //邮件主题
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        //邮件内容
        intent.putExtra(Intent.EXTRA_TEXT, "");
        //邮件收件人
        intent.putExtra(Intent.EXTRA_EMAIL, email);

        ArrayList<Uri> uris = new ArrayList<Uri>();
        //The uri with the location of the file
        Uri u;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            u = FileProvider.getUriForFile(this,getPackageName()+".FileProvider",new File(logFilePath));
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            u = Uri.fromFile(new File(logFilePath));
        }
        intent.setType("*/*");
        uris.add(u);
        intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);

        //如果有多个邮件发送软件可以选择的话，强制弹出选择框
        startActivity(Intent.createChooser(intent, "Please choose the Email type"));

    }

    /**
     * The toolbar back button uses the same test as the back key. It offers the log only when a
     * trace is running and both the device id and the file path are set, and otherwise it closes
     * the screen.
     */
    private void onBackClicked(View v) {
        if (recording && !TextUtils.isEmpty(selectedDevId) && !TextUtils.isEmpty(logFilePath)) {
            showSendLogDialog();
        } else {
            finish();
        }
    }

    /**
     * 弹出发送日志确认对话框
     */
    public void showSendLogDialog() {
        // Clearing the flag first makes the trace thread leave its loop, flush the file and close
        // it. This happens whichever button the user picks, so cancelling also ends the trace.
        recording = false;
        new AlertDialog.Builder(this)
                .setMessage("LOG:\n" + logFilePath + "\n\n是否发送邮件到feedback@mail.example")
                .setPositiveButton(R.string.el, (dialog, which) -> onSendLogConfirmed(dialog, which))
                .setNegativeButton(R.string.qy, null)
                .show();
    }

    /**
     * Static accessors and wrappers that let the callbacks and listeners reach this activity's
     * private state.
     */
    public static String getLogFilePath(Pvms506SearchLocalDevActivity activity){
        return activity.logFilePath;
    }
    public static String setLogFilePath(Pvms506SearchLocalDevActivity activity,String value){
        return activity.logFilePath=value;
    }
    /**
     * Shows the search's return code using the activity's int overload of showToast.
     */
    public static void handleLoadError(Pvms506SearchLocalDevActivity activity, int retCode) {
        activity.showToast(retCode);
    }
    public static void showToast(Pvms506SearchLocalDevActivity activity, String s) {
        activity.showToast(s);
    }
    public static Pvms506LocalDevAdapter getLocalDevAdapter(Pvms506SearchLocalDevActivity activity){
        return activity.localDevAdapter;
    }
    private void onSendLogConfirmed(DialogInterface dialog, int which) {
        sendFeedbackEmail(selectedDevId, logFilePath);
        dialog.cancel();
    }

    public static void refreshDevices(Pvms506SearchLocalDevActivity activity){
        activity.loadLocalDevices();
    }
    /**
     * The callback stops the refresh indicator on success and on failure, so both the swipe
     * gesture and the R.id.dd button work again afterwards.
     */
    private void loadLocalDevices() {
        TaskRunner.searchLocalDevices(getActivity(), executor, new TaskCallback<List<Pvms506LocalDevBean>, Integer>() {
            @Override
            public void onFailure(Integer retCode) {
                // Stops the spinner so the search button (which ignores taps while refreshing) works again.
                if (pvms506srl != null) pvms506srl.setRefreshing(false);
                handleLoadError(Pvms506SearchLocalDevActivity.this, retCode);
            }

            @Override
            public void onSuccess(List<Pvms506LocalDevBean> pvms506LocalDevBeans) {
                // The bound view can be null after the screen is gone, so the result is dropped.
                if(pvms506srl==null) return;
                if (pvms506srl.isRefreshing()) {
                    pvms506srl.setRefreshing(false);
                }
                // For a result of 0 devices, the empty layout is set before the data is replaced.
                // The list then shows that layout instead of rows.
                if(pvms506LocalDevBeans.size()==0){
                    getLocalDevAdapter(Pvms506SearchLocalDevActivity.this).setEmptyView(R.layout.e1);
                }
                getLocalDevAdapter(Pvms506SearchLocalDevActivity.this).replaceData(pvms506LocalDevBeans);
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // With a trace running, the back key is consumed and only the dialog appears. Otherwise
        // the flag is cleared, which stops any poll loop, and default back handling follows.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (recording && !TextUtils.isEmpty(selectedDevId) && !TextUtils.isEmpty(logFilePath)) {
                showSendLogDialog();
                return true;
            } else {
                recording = false;
                return super.onKeyDown(keyCode, event);
            }
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Ends a running device log trace; its thread then closes the file and releases its client.
        recording = false;
        // shutdown lets a search already queued finish but accepts no new one. A loadLocalDevices
        // call after this would pass a null executor.
        executor.shutdown();
        executor = null;
    }

    /**
     * Runs on its own thread with its own DeviceSdkClient, separate from the executor. recording
     * becomes true only after startLogTrace succeeds, so until then the long press does not block
     * a second trace.
     */
    public void recordDeviceLog(String devId,String mac) {
        new Thread() {
            @Override
            public void run() {
                DeviceSdkClient deviceSdk = new DeviceSdkClient();
                deviceSdk.init();

                // If the trace fails to start, nothing is recorded and the client is released at
                // once.
                if (deviceSdk.startLogTrace(mac)) {
                    recording = true;
                    try {
                        String LINE_SEPARATOR = System.getProperty("line.separator");
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd-HHmmss");
                        // The file name is the device id and a timestamp in a log directory. For
                        // example, device id D1 gives LOG_DIR + "D1_" + yyyy-MM-dd-HHmmss +
                        // ".txt".
                        setLogFilePath(Pvms506SearchLocalDevActivity.this,StorageConfig.LOG_DIR + devId + "_" + sdf.format(new Date()) + ".txt");
                        // The file is closed on every path, a failed write included.
                        try (FileOutputStream fos = new FileOutputStream(getLogFilePath(Pvms506SearchLocalDevActivity.this))) {
                            // Poll the device log until tracing is stopped
                            while (recording) {
                                // Empty reads are skipped. Each non-empty read becomes one line in
                                // the file.
                                String devLogInfo = deviceSdk.readTraceLog();
                                if (!TextUtils.isEmpty(devLogInfo)) {
                                    fos.write((devLogInfo + LINE_SEPARATOR).getBytes());
                                }
                                try {
                                    // The log is polled about five times a second. An interrupt
                                    // only prints its trace and does not end the loop; only
                                    // clearing recording does.
                                    sleep(200);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                            }
                            fos.flush();
                        }
                    } catch (IOException e) {
                        // A log that cannot be written ends the trace, so it is not offered for
                        // sending and another trace can start.
                        recording = false;
                        e.printStackTrace();
                    }
                }
                // Reached on every path, including a failed start or a write error, so each thread
                // releases the client it created.
                deviceSdk.release();
            }
        }.start();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // The adapter binds to the RecyclerView, which also lets setEmptyView take effect later.
        pvms506mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        localDevAdapter = new Pvms506LocalDevAdapter(R.layout.dr);
        localDevAdapter.bindToRecyclerView(pvms506mRecyclerView);
        localDevAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads the tapped device's id, model, address, port and channel count from the
                // adapter data at that position. It passes them on and closes this screen.
                Intent intent=new Intent(Pvms506SearchLocalDevActivity.this,Pvms506AddDeviceActivity.class);
                intent.putExtra(EXTRA_UMID,getLocalDevAdapter(Pvms506SearchLocalDevActivity.this).getData().get(position).getsDevId());
                intent.putExtra(EXTRA_DEV_NAME,getLocalDevAdapter(Pvms506SearchLocalDevActivity.this).getData().get(position).getsDevModel());
                intent.putExtra(EXTRA_DEV_IP,getLocalDevAdapter(Pvms506SearchLocalDevActivity.this).getData().get(position).getsIpaddr_1());
                intent.putExtra(EXTRA_DEV_PORT,getLocalDevAdapter(Pvms506SearchLocalDevActivity.this).getData().get(position).getiDevPort());
                intent.putExtra(EXTRA_DEV_CH_NUM,getLocalDevAdapter(Pvms506SearchLocalDevActivity.this).getData().get(position).getUsChNum());
                // 3 is used when this screen was opened without a devType.
                intent.putExtra("devType",getIntent().getIntExtra("devType",3));
                startActivity(intent);
                finish();
            }
        });
        localDevAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                // Only one trace may run at a time, so while recording a toast is shown instead of
                // the confirm dialog.
                if (!recording) {
                    new AlertDialog.Builder(Pvms506SearchLocalDevActivity.this).setMessage(getString(R.string.wa))
                            .setPositiveButton(R.string.el, (dialog, which) -> onDeviceLogConfirmed(position, dialog, which))
                            .setNegativeButton(R.string.qy, null)
                            .show();
                } else {
                    showToast(Pvms506SearchLocalDevActivity.this, "已经开启了一个设备日志跟踪");
                }
                // Returning true consumes the long press, so the normal item handling does not
                // also run.
                return true;
            }

            private void onDeviceLogConfirmed(int position, DialogInterface dialog, int which) {
                // The position is read when the user confirms. If the list was replaced in the
                // meantime, the position may point at a different device.
                Pvms506LocalDevBean bean = getLocalDevAdapter(Pvms506SearchLocalDevActivity.this).getData().get(position);
                selectedDevId = bean.getsDevId();
                recordDeviceLog(bean.getsDevId(), bean.sAdapterMac_1);
                dialog.cancel();
            }

        });

        // The swipe gesture sets the refresh indicator itself, so this only starts the search.
        pvms506srl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshDevices(Pvms506SearchLocalDevActivity.this);
            }
        });

        // If the layout has no R.id.rb, the resulting exception is swallowed and the toolbar back
        // button gets no handler.
        try {
            findViewById(R.id.rb)
                    .setOnClickListener(this::onBackClicked);
        } catch (Exception e) {
        }
    }
}
