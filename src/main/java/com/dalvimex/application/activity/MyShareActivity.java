/*
 * Lists the account's outgoing device shares and lets the user revoke one. initData loads the list
 * through TaskRunner.getMyShares into the adapter, whose empty view covers an empty result. A tap
 * on a row's child view asks for confirmation, then cancelShare sends a revoke for that single
 * node and recipient. The loading dialog is shown for each request and hidden on both outcomes.
 */
package com.dalvimex.application.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.Player.web.response.ShareDeviceBean;
import com.dalvimex.R;
import com.dalvimex.application.listviewadapter.MyShareAdapter;

import java.util.ArrayList;
import java.util.List;

import core.base.dialog.listener.ConfirmDialogListener;
import sdk.common.web.TaskRunner;
import sdk.common.web.callback.TaskCallback;

/** The devices the account has shared, with whom; a row's cancel button revokes that share. */
public class MyShareActivity extends Pvms506WithBackActivity {
    private MyShareAdapter adapter;

    public static void launch(Context context) {
        context.startActivity(new Intent(context, MyShareActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.home_my_share;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        ((TextView) findViewById(R.id.a0x)).setText(R.string.home_my_shares);
        RecyclerView recyclerView = findViewById(R.id.home_share_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MyShareAdapter(R.layout.bl);
        adapter.bindToRecyclerView(recyclerView);
        adapter.setEmptyView(R.layout.home_share_empty);
        // The share is taken from the tapped position now, before the dialog opens, so the share
        // revoked is the one the user tapped.
        adapter.setOnItemChildClickListener((a, view, position) -> {
            ShareDeviceBean share = adapter.getData().get(position);
            showConfirmDialog(null, getString(R.string.f8), true, new ConfirmDialogListener() {
                @Override
                public void onConfirm() {
                    cancelShare(share);
                }

                @Override
                public void onCancel() {
                }
            });
        });
    }

    @Override
    public void initData() {
        super.initData();
        showLoading();
        TaskRunner.getMyShares(new TaskCallback<List<ShareDeviceBean>, Integer>() {
            @Override
            public void onSuccess(List<ShareDeviceBean> result) {
                hideLoading();
                adapter.replaceData(result);
            }

            @Override
            public void onFailure(Integer code) {
                hideLoading();
                // The failure code goes to showToast(int), which shows it as a server code.
                showToast(code);
            }
        });
    }

    private void cancelShare(ShareDeviceBean share) {
        showLoading();
        // The revoke request takes a list of node ids; one share sends a list of one.
        ArrayList<String> nodeIds = new ArrayList<>();
        nodeIds.add(share.node_id);
        TaskRunner.cancelShare(nodeIds, share.share_to, new TaskCallback<Integer, Integer>() {
            @Override
            public void onSuccess(Integer code) {
                hideLoading();
                showToast(code);
                // The row is found again: the list may have changed while the request ran.
                int position = adapter.getData().indexOf(share);
                if (position >= 0) adapter.remove(position);
            }

            @Override
            public void onFailure(Integer code) {
                hideLoading();
                showToast(code);
            }
        });
    }
}
