/*
 * Lists NTP servers passed in by the caller and returns the one the user taps. The server list
 * arrives as a parcelable extra. initView turns each server into a selectable bean labelled
 * address:port. A tap sends that bean back with RESULT_OK and finishes the activity.
 */
package com.dalvimex.application.activity.deviceCfg;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dalvimex.R;
import com.dalvimex.application.activity.Pvms506WithBackActivity;
import com.dalvimex.application.bean.Pvms506SingleSelectBean;
import com.dalvimex.application.devJson.Pvms506DevTimeRep;
import com.dalvimex.application.listviewadapter.Pvms506SingleSelectAdapter;

import java.util.ArrayList;
import java.util.List;

public class Pvms506SelectNTPServerActivity extends Pvms506WithBackActivity {

    private ArrayList<Pvms506DevTimeRep.ValueBean.SrvListBean> srvList;

    private Pvms506SingleSelectAdapter adapter;


    @Override
    public int getLayoutId() {
        return R.layout.cx;
    }

    public static void startSelectNtpServer(Activity activity, int requestCode, List<Pvms506DevTimeRep.ValueBean.SrvListBean> ntpList) {
        Intent intent = new Intent(activity, Pvms506SelectNTPServerActivity.class);
        // ntpList must be an ArrayList at runtime, because it is cast before being put into the
        // intent.
        intent.putParcelableArrayListExtra("NTP_LIST", (ArrayList<? extends Parcelable>) ntpList);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);

        // Read back with the "NTP_LIST" key used by startSelectNtpServer; if the extra is absent,
        // srvList is null and no rows are shown.
        srvList = getIntent().getParcelableArrayListExtra("NTP_LIST");

        RecyclerView recyclerView = findViewById(R.id.z5);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        adapter = new Pvms506SingleSelectAdapter(R.layout.dx);
        adapter.bindToRecyclerView(recyclerView);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent data = new Intent();
                // The caller gets the tapped bean under "SelectNTPServer" and reads the server
                // from its value and extra.
                data.putExtra("SelectNTPServer", (Parcelable) Pvms506SelectNTPServerActivity.this.adapter.getData().get(position));

                setResult(Activity.RESULT_OK, data);
                finish();
            }
        });

        if (srvList != null) {
            ArrayList<Pvms506SingleSelectBean> pvms506NTPServices = new ArrayList<>();
            for (Pvms506DevTimeRep.ValueBean.SrvListBean srvListBean : srvList) {
                // Null entries are skipped, so row positions can differ from the indexes of the
                // passed list.
                if (srvListBean == null) continue;

                Pvms506SingleSelectBean bean = new Pvms506SingleSelectBean();
                // The port goes into value and the address into extra, so the caller can rebuild
                // the server; for example, an address with port 123 shows as "address:123".
                bean.setValue(srvListBean.getSrv_port());
                bean.setExtra(srvListBean.getSrv_addr());
                bean.setText(srvListBean.getSrv_addr() + ":" + srvListBean.getSrv_port());

                pvms506NTPServices.add(bean);
            }

            adapter.replaceData(pvms506NTPServices);
        }

    }
}
