/*
 * Collects a device's name, connection, login and stream, checks them, and registers the device
 * with the account through TaskRunner.addDevice. initView fills the fields from the launching
 * intent's extras (from start or the LAN search), picks P2P or IP mode and sets the main stream.
 * Clicks switch the mode, open the code scanner or the LAN search, pick the stream, or save. A
 * scan comes back through onActivityResult and switches to P2P mode with the scanned id. On
 * success the screen posts DeviceListChangedEvent and closes.
 */
package com.dalvimex.application.activity.deviceCfg.list;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.Player.web.response.DevItemInfo;
import com.dalvimex.R;
import com.dalvimex.application.activity.Pvms506CustomCaptureActivity;
import com.dalvimex.application.activity.Pvms506WithBackActivity;

import org.greenrobot.eventbus.EventBus;


import base.ui.input.check.CheckUtil;
import sdk.common.web.TaskRunner;
import sdk.common.web.callback.TaskCallback;
import support.app.bus.event.DeviceListChangedEvent;

/**
 * Adds a device to the account: by its P2P id (typed, scanned or found on the LAN) or by IP address and
 * port, with its user, password and stream. Prefilled from the LAN search's extras.
 */
public class Pvms506AddDeviceActivity extends Pvms506WithBackActivity {
    /**
     * Extra key for the password that initView puts into the password field; start sets it with
     * the id from a read code.
     */
    public static final String EXTRA_DEV_PWD = "DEV_PWD";

    @BindView(R.id.tv)
    EditText etDevName;
    @BindView(R.id.a4j)
    View rg_connect_mode;
    @BindView(R.id.z1)
    RadioButton pvms506rbP2p;
    @BindView(R.id.yv)
    RadioButton pvms506rbIpAddress;
    @BindView(R.id.u4)
    EditText etUmid;
    @BindView(R.id.xc)
    LinearLayout llUmid;
    @BindView(R.id.tx)
    EditText etIpAddress;
    @BindView(R.id.u1)
    EditText etPort;
    @BindView(R.id.wo)
    LinearLayout llIpPort;
    @BindView(R.id.u5)
    EditText etUname;
    @BindView(R.id.u2)
    EditText etPwd;
    @BindView(R.id.a2z)
    TextView tvStream;
    @BindView(R.id.t5)
    TextView pvms506_default_password;
    @BindView(R.id.rl)
    ImageView btScan;
    @BindView(R.id.rh)
    Button btnSearch;
    @BindView(R.id.a4e)
    RecyclerView recyclerView;

    /**
     * Taken from the "devType" extra (3 when absent), handed back to the LAN search and stored in
     * the saved item.
     */
    private int devType;
    /**
     * Channel count from the search extras, kept at 1 or more and saved as dev_ch_num.
     */
    private int chNum;
    /** 0 main stream, 1 sub stream. */
    private int streamNo;

    /** Opens the screen for a device whose code was read (id and, when known, password). */
    public static void start(Context context, String umid, String pwd) {
        // No IP extra is put here, so initView always opens in P2P mode, even when umid is null.
        context.startActivity(new Intent(context, Pvms506AddDeviceActivity.class)
                .putExtra(Pvms506SearchLocalDevActivity.EXTRA_UMID, umid)
                .putExtra(EXTRA_DEV_PWD, pwd));
    }

    @Override
    public int getLayoutId() {
        return R.layout.network_add_device;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        ((TextView) findViewById(R.id.a0x)).setText(R.string.network_add_title);
        Intent intent = getIntent();
        devType = intent.getIntExtra("devType", 3);
        // A missing, zero or negative count becomes 1; for example an extra of 0 gives Math.max(1,
        // 0) = 1.
        chNum = Math.max(1, intent.getIntExtra(Pvms506SearchLocalDevActivity.EXTRA_DEV_CH_NUM, 1));
        String umid = intent.getStringExtra(Pvms506SearchLocalDevActivity.EXTRA_UMID);
        String ip = intent.getStringExtra(Pvms506SearchLocalDevActivity.EXTRA_DEV_IP);
        int port = intent.getIntExtra(Pvms506SearchLocalDevActivity.EXTRA_DEV_PORT, 0);
        etDevName.setText(intent.getStringExtra(Pvms506SearchLocalDevActivity.EXTRA_DEV_NAME));
        etUmid.setText(umid);
        etIpAddress.setText(ip);
        // A missing port (0) leaves the field empty instead of showing "0".
        etPort.setText(port > 0 ? String.valueOf(port) : "");
        etUname.setText("admin");
        etPwd.setText(intent.getStringExtra(EXTRA_DEV_PWD));
        showMode(!TextUtils.isEmpty(umid) || TextUtils.isEmpty(ip));
        // Also sets streamNo to 0, so the stream dialog preselects the main stream.
        showStream(0);
        // The stream row is not in the binding's click list.
        tvStream.setOnClickListener(this::onViewClicked);
    }

    @OnClick({R.id.z1, R.id.yv, R.id.rl, R.id.rh, R.id.rf})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.z1:
                showMode(true);
                break;
            case R.id.yv:
                showMode(false);
                break;
            case R.id.rl:
                scanCode();
                break;
            case R.id.rh:
                // Opens the LAN search with the same devType and finishes this screen, so it is
                // not left underneath.
                Pvms506SearchLocalDevActivity.start(this, devType);
                finish();
                break;
            case R.id.a2z:
                // The choice index maps straight to streamNo (0 main, 1 sub) through showStream;
                // the dialog preselects the current value and closes on the first pick.
                new AlertDialog.Builder(this)
                        .setTitle(R.string.s_)
                        .setSingleChoiceItems(new String[]{getString(R.string.rb), getString(R.string.sa)}, streamNo, (dialog, which) -> {
                            showStream(which);
                            dialog.dismiss();
                        })
                        .show();
                break;
            case R.id.rf:
                save();
                break;
            default:
                break;
        }
    }

    /**
     * Keeps the two radio buttons exclusive by hand and shows only the rows of the chosen mode;
     * save reads the mode back from pvms506rbP2p.
     */
    private void showMode(boolean p2p) {
        pvms506rbP2p.setChecked(p2p);
        pvms506rbIpAddress.setChecked(!p2p);
        llUmid.setVisibility(p2p ? View.VISIBLE : View.GONE);
        llIpPort.setVisibility(p2p ? View.GONE : View.VISIBLE);
    }

    private void showStream(int stream) {
        // Any value other than 0 shows the second label, so only 0 and 1 are meaningful.
        streamNo = stream;
        tvStream.setText(getString(R.string.s_) + ": " + getString(stream == 0 ? R.string.rb : R.string.sa));
    }

    private void scanCode() {
        Pvms506CustomCaptureActivity.scan(this, 12);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null result means the code is not a device code and leaves the form as it was; only
        // the first element, the id, is used here.
        String[] code = Pvms506CustomCaptureActivity.readDeviceCode(requestCode, resultCode, data);
        if (code != null) {
            showMode(true);
            etUmid.setText(code[0]);
        }
    }

    private void save() {
        boolean p2p = pvms506rbP2p.isChecked();
        String name = etDevName.getText().toString().trim();
        String umid = etUmid.getText().toString().trim();
        String ip = etIpAddress.getText().toString().trim();
        String user = etUname.getText().toString().trim();
        String pwd = etPwd.getText().toString();
        // An empty or non-numeric port becomes -1, which the range check rejects in IP mode and
        // which is ignored in P2P mode.
        int port;
        try {
            port = Integer.parseInt(etPort.getText().toString().trim());
        } catch (NumberFormatException e) {
            port = -1;
        }
        // The checks run in this order and stop at the first failure with its toast. The password
        // is checked untrimmed, so a password of only spaces passes.
        if (TextUtils.isEmpty(name)) {
            showToast(R.string.uy);
            return;
        }
        if (p2p && TextUtils.isEmpty(umid)) {
            showToast(R.string.network_add_umid_empty);
            return;
        }
        if (!p2p && !CheckUtil.isIpAddress(ip)) {
            showToast(R.string.ew);
            return;
        }
        // Accepts ports 1 to 65535; for example "70000" or "0" is rejected.
        if (!p2p && (port <= 0 || port > 65535)) {
            showToast(R.string.network_add_port_invalid);
            return;
        }
        if (TextUtils.isEmpty(user)) {
            showToast(R.string.ik);
            return;
        }
        if (TextUtils.isEmpty(pwd)) {
            showToast(R.string.pn);
            return;
        }
        DevItemInfo item = new DevItemInfo();
        item.node_name = name;
        item.conn_mode = p2p ? 2 : 0;
        item.dev_id = p2p ? umid : ip + ":" + port;
        item.ip = p2p ? "" : ip;
        item.port = p2p ? 0 : port;
        item.dev_user = user;
        item.dev_passaword = pwd;
        item.dev_ch_num = chNum;
        item.dev_stream_no = streamNo;
        item.dev_type = devType;
        // The loading indicator stays up until one of the two callbacks hides it.
        showLoading();
        TaskRunner.addDevice(item, new TaskCallback<Integer, Integer>() {
            @Override
            public void onSuccess(Integer code) {
                hideLoading();
                showToast(R.string.lq);
                EventBus.getDefault().post(new DeviceListChangedEvent());
                finish();
            }

            @Override
            public void onFailure(Integer code) {
                hideLoading();
                // The failure code goes to showToast as is, and the form stays open for another
                // try.
                showToast(code);
            }
        });
    }
}
