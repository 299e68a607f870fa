/*
 * Lists the entries of a string-array resource and returns the one the user taps. Each entry
 * becomes a selectable bean whose value is its one-based position. A tap sends the bean back with
 * RESULT_OK and finishes the activity.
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

public class Pvms506SelectCheckTimeTypesActivity extends Pvms506WithBackActivity {

    private Pvms506SingleSelectAdapter adapter;


    @Override
    public int getLayoutId() {
        return R.layout.cw;
    }

    /**
     * Takes no extras, because every choice comes from resources.
     */
    public static void startSelectCheckTimeType(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, Pvms506SelectCheckTimeTypesActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);

        RecyclerView recyclerView = findViewById(R.id.z5);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        adapter = new Pvms506SingleSelectAdapter(R.layout.dx);
        adapter.bindToRecyclerView(recyclerView);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent data = new Intent();
                // The tapped bean is returned under "SelectCheckTimeType".
                data.putExtra("SelectCheckTimeType", (Parcelable) Pvms506SelectCheckTimeTypesActivity.this.adapter.getData().get(position));

                setResult(Activity.RESULT_OK, data);
                finish();
            }
        });

        String[] timeType = getResources().getStringArray(R.array.c);

        ArrayList<Pvms506SingleSelectBean> pvms506Times = new ArrayList<>();
        for (int i = 0; i < timeType.length; i++) {
            Pvms506SingleSelectBean bean = new Pvms506SingleSelectBean();
            // Values are one-based positions: with three entries, the values are 1, 2 and 3 in
            // array order.
            bean.setValue(i + 1);
            bean.setText(timeType[i]);
            pvms506Times.add(bean);
        }

        adapter.replaceData(pvms506Times);

    }
}
