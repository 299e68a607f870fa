/*
 * Shows and edits a device's network settings. On open it sends a READ request for the device
 * named by the "currentId" extra on a worker thread through SdkFactory, then fills the fields on
 * the UI thread. The save button checks five address fields, writes them and the DHCP flag into
 * the loaded netValue, and sends that same object back as a WRITE request, again off the UI
 * thread. The screen closes only when the write does not fail. Saving needs a successful load
 * first, because netValue stays null until then.
 */
package com.dalvimex.application.activity.deviceCfg;

import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.Player.Core.CoustomFun.Entity.DevResponse;
import com.alibaba.fastjson.JSON;
import com.dalvimex.R;
import com.dalvimex.application.Pvms506MyApplication;
import com.dalvimex.application.activity.Pvms506WithBackActivity;
import com.dalvimex.application.devJson.NetConfig;
import com.pvmslib.pvmsplay.DevJsonRequest;

import lib.core.util.Logger;
import base.task.sdk.SdkFactory;
import base.ui.input.check.CheckUtil;

/**
 * 网络设置
 */

public class AcNetConfig extends Pvms506WithBackActivity {

    @BindView(R.id.a_c)
    public EditText tv_ip;
    @BindView(R.id.a_f)
    public EditText tv_mask;
    @BindView(R.id.a_3)
    public EditText tv_gate_way;
    @BindView(R.id.a9o)
    public EditText tv_dns;
    @BindView(R.id.a9p)
    public EditText tv_dns1;
    @BindView(R.id.a_e)
    public TextView tv_mac;
    @BindView(R.id.a7m)
    public SwitchCompat sw_dhcp;


    private Pvms506MyApplication app;
    private String deviceId;
    public NetConfig.ValueBean netValue;

    @Override
    public void initView(Bundle savedInstanceState) {
        // Set before loadNetConfig runs, because the worker thread calls app.getSdkClient().
        app = (Pvms506MyApplication) getApplicationContext();
        super.initView(savedInstanceState);
        // This id is passed unchanged to every callCustomFunc call; a missing extra gives null.
        deviceId = getIntent().getStringExtra("currentId");

        // With DHCP on, the static address fields are not editable
        sw_dhcp.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    tv_ip.setEnabled(false);
                    tv_mask.setEnabled(false);
                    tv_dns.setEnabled(false);
                    tv_dns1.setEnabled(false);
                    tv_gate_way.setEnabled(false);
                } else {
                    tv_ip.setEnabled(true);
                    tv_mask.setEnabled(true);
                    tv_dns.setEnabled(true);
                    tv_dns1.setEnabled(true);
                    tv_gate_way.setEnabled(true);
                }
            }
        });
        // The loading indicator shown here is hidden in onConfigLoaded, on success or failure.
        loadNetConfig();
    }

    @Override
    public int getLayoutId() {
        return R.layout.ad;
    }


    private void loadNetConfig() {
        showLoading();
        Runnable r = () -> queryNetConfig();
        SdkFactory.execute(r);
    }

    private void queryNetConfig() {

        NetConfig request = new NetConfig();
        request.setRequest_Type(DevJsonRequest.READ);
        // A blocking call, so it runs on the SdkFactory worker; the result goes back to the UI
        // thread because the callback touches views.
        DevResponse devResponse = app.getSdkClient().callCustomFunc(deviceId, SdkFactory.FUNC_CUSTOM, request.toBytes());
        runOnUiThread(() -> onConfigLoaded(devResponse));
    }

    private void onConfigLoaded(DevResponse devResponse) {
        hideLoading();
        // A null response or ret -1 counts as failure; any other ret value goes on to parsing.
        if (devResponse == null || devResponse.ret == -1) {
            showToast(R.string.r9);
            return;
        }
        NetConfig netConfigBean = JSON.parseObject(devResponse.responseJson, NetConfig.class);
        // netValue stays null if parsing yields nothing, which also blocks saving later.
        netValue = netConfigBean == null ? null : netConfigBean.getValue();

        if (netValue != null) {
            // setChecked fires the listener from initView whenever it changes the state, so a
            // device with DHCP 1 also gets its address fields disabled.
            sw_dhcp.setChecked(netValue.getNet_DHCP() == 1);
            tv_ip.setText(netValue.getNet_IPAddr());
            tv_mask.setText(netValue.getNet_Netmask());
            tv_dns.setText(netValue.getDNS());
            tv_dns1.setText(netValue.getAlternateDNS());
            tv_mac.setText(netValue.getNet_Mac());
            tv_gate_way.setText(netValue.getNet_Gateway());
        } else {
            showToast(R.string.r9);
        }

    }


    private void saveNetConfig() {
        NetConfig request = new NetConfig();
        request.setRequest_Type(DevJsonRequest.WRITE);
        // The whole loaded bean is sent, so fields the screen never edits, such as the MAC, go
        // back as they were read.
        request.setValue(netValue);
        String message = "CallCustomFunc:" + request.toString();
        Logger.log("CallCustomFunc", message);
        DevResponse devResponse = app.getSdkClient().callCustomFunc(deviceId, SdkFactory.FUNC_CUSTOM, request.toBytes());
        runOnUiThread(() -> onConfigSaved(devResponse));
    }

    private void onConfigSaved(DevResponse devResponse) {
        hideLoading();
        // On failure the screen stays open with its edits for another try; otherwise it closes.
        if (devResponse == null || devResponse.ret == -1) {
            showToast(R.string.r9);
            return;
        }
        String message = "responseJson:" + devResponse.responseJson;
        Logger.log("CallCustomFunc", message);
        finish();
    }


    @OnClick(R.id.a03)
    public void onViewClicked(View view) {
        // Ignored until a load has succeeded.
        if (netValue == null) {
            return;
        }

        String ip = tv_ip.getText().toString().trim();
        String mask = tv_mask.getText().toString().trim();
        String dns = tv_dns.getText().toString().trim();
        String dns1 = tv_dns1.getText().toString().trim();
        String gw = tv_gate_way.getText().toString().trim();

        // Fields are checked in this order, and only the first invalid one is marked before
        // returning, so nothing is sent while any field is invalid.
        if (!CheckUtil.isIpAddress(ip)) {
            tv_ip.setError(getString(R.string.ew));
            return;
        }
        if (!CheckUtil.isIpAddress(mask)) {
            tv_mask.setError(getString(R.string.ew));
            return;
        }
        if (!CheckUtil.isIpAddress(dns)) {
            tv_dns.setError(getString(R.string.ew));
            return;
        }
        if (!CheckUtil.isIpAddress(dns1)) {
            tv_dns1.setError(getString(R.string.ew));
            return;
        }
        if (!CheckUtil.isIpAddress(gw)) {
            tv_gate_way.setError(getString(R.string.ew));
            return;
        }
        netValue.setNet_IPAddr(ip);
        // Stored as 1 or 0, the same encoding the load reads, where 1 turns the switch on.
        netValue.setNet_DHCP(sw_dhcp.isChecked() ? 1 : 0);
        netValue.setNet_Gateway(gw);
        netValue.setAlternateDNS(dns1);
        netValue.setDNS(dns);
        netValue.setNet_Netmask(mask);
        // Hidden again in onConfigSaved once the write returns.
        showLoading();
        Runnable r = () -> saveNetConfig();
        SdkFactory.execute(r);

    }
}
