/*
 * Shows a list of device channels and returns the one the user taps. The caller passes channel
 * indexes through startSelectChannel. initView turns each index into a selectable bean with a
 * one-based label. A tap returns that bean as the result and closes the screen.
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
import com.dalvimex.application.listviewadapter.Pvms506SingleSelectAdapter;

import java.util.ArrayList;

public class Pvms506SelectChannelActivity extends Pvms506WithBackActivity {

    private ArrayList<Integer> channelList;

    private Pvms506SingleSelectAdapter adapter;


    @Override
    public int getLayoutId() {
        return R.layout.cv;
    }

    public static void startSelectChannel(Activity activity, int requestCode, ArrayList<Integer> channelList) {
        Intent intent = new Intent(activity, Pvms506SelectChannelActivity.class);
        // The list travels under "CHANNEL_LIST"; initView reads it back with the same key.
        intent.putIntegerArrayListExtra("CHANNEL_LIST", channelList);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);

        channelList = getIntent().getIntegerArrayListExtra("CHANNEL_LIST");

        RecyclerView recyclerView = findViewById(R.id.z5);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        adapter = new Pvms506SingleSelectAdapter(R.layout.dx);
        adapter.bindToRecyclerView(recyclerView);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                Intent data = new Intent();
                // The tapped bean is returned under "SelectChannel" with RESULT_OK, and its value
                // holds the original channel index.
                data.putExtra("SelectChannel", (Parcelable) Pvms506SelectChannelActivity.this.adapter.getData().get(position));

                setResult(Activity.RESULT_OK, data);
                finish();
            }
        });

        // A missing list leaves the adapter empty, so the screen shows no rows.
        if (channelList != null) {
            ArrayList<Pvms506SingleSelectBean> pvms506ChooseChannel = new ArrayList<>();
            for (Integer integer : channelList) {
                Pvms506SingleSelectBean bean = new Pvms506SingleSelectBean();
                bean.setValue(integer);
                // Labels are one-based: channel index 0 appears as the d6 string followed by "1".
                bean.setText(getString(R.string.d6) + (integer + 1));
                pvms506ChooseChannel.add(bean);
            }

            adapter.replaceData(pvms506ChooseChannel);
        }

    }
}
