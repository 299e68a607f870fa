/*
 * Lists the accounts a device is shared with and lets the user revoke one. The device node arrives
 * as a serializable extra, which parseIntent reads. Each onResume fetches the list through
 * TaskRunner.getShareList and replaces the adapter's data, so returning from the share screen
 * opened by the add button shows fresh entries. Tapping a clickable child view in a row opens a
 * confirmation dialog. Confirming calls TaskRunner.cancelShare and, on success, removes the
 * matching row locally.
 */
package com.dalvimex.application.activity.deviceCfg.list;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.Player.web.response.DevShareInfo;
import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pvmslib.pvmsplay.Pvms506PlayNode;
import com.dalvimex.R;
import com.dalvimex.application.activity.Pvms506WithBackActivity;
import com.dalvimex.application.activity.deviceCfg.AccountShareActivity;
import com.dalvimex.application.listviewadapter.ShareAdapter;

import androidx.annotation.NonNull;

import sdk.common.web.TaskRunner;
import sdk.common.web.callback.TaskCallback;

import java.util.ArrayList;
import java.util.List;

public class ShareDevActivity extends Pvms506WithBackActivity {
    @BindView(R.id.a4e)
    public RecyclerView recyclerView;
    private ShareAdapter adapter;
    private Pvms506PlayNode node;

    /**
     * Stores the node under the key "node", which is the same key parseIntent reads back.
     */
    public static void launch(Context context, Pvms506PlayNode node) {
        Intent intent = new Intent(context, ShareDevActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("node", node);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading here rather than once in initView refreshes the list every time the screen
        // comes back to the front.
        loadShareList();
    }

    @OnClick(R.id.b4)
    public void onViewClicked() {
        AccountShareActivity.launch(this, node);
    }


    @Override
    public boolean parseIntent(Intent intent) {
        // This is read before the superclass handles the intent; loadShareList later needs node to
        // be non-null.
        this.node = (Pvms506PlayNode) intent.getSerializableExtra("node");
        return super.parseIntent(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.at;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ShareAdapter(R.layout.bo);
        // Attaches the adapter to the list, with R.layout.bo as the layout of each share row.
        adapter.bindToRecyclerView(this.recyclerView);
        // Fires for clickable child views inside a row; position indexes the adapter's current
        // data list.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads the row from the activity's adapter field by position.
                DevShareInfo shareInfo = ShareDevActivity.this.adapter.getData().get(position);
                showRevokeDialog(shareInfo);
            }
        });
    }

    private void loadShareList() {
        // Both callbacks hide the loading indicator, so each request ends with it closed.
        showLoading();
        TaskRunner.getShareList(node.getDevId(), new TaskCallback<List<DevShareInfo>, Integer>() {
            @Override
            public void onFailure(Integer error) {
                hideLoading();
                showToast(error);
            }

            @Override
            public void onSuccess(List<DevShareInfo> result) {
                hideLoading();
                // replaceData swaps in the whole list, so entries no longer returned by the server
                // disappear from the screen as well.
                adapter.replaceData(result);
            }
        });
    }

    /**
     * Only the positive button acts; the negative button and cancelling the dialog leave the share
     * in place.
     */
    private void showRevokeDialog(DevShareInfo info) {
        new MaterialDialog.Builder(this)
                .content(R.string.f8)
                .cancelable(true)
                .positiveText(R.string.el)
                .negativeText(R.string.qy)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        cancelShare(info);
                    }
                })
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {

                    }
                })
                .build()
                .show();
    }

    private void cancelShare(DevShareInfo info) {
        showLoading();
        // cancelShare takes a list of node ids, here just the node of the chosen row, plus the
        // user to revoke it from.
        ArrayList<String> devList = new ArrayList<>();
        devList.add(info.node_id);
        TaskRunner.cancelShare(devList, info.to_userid, new TaskCallback<Integer, Integer>() {
            @Override
            public void onFailure(Integer error) {
                hideLoading();
                showToast(error);
            }

            @Override
            public void onSuccess(Integer result) {
                hideLoading();
                showToast(result);
                // Finds the first row whose to_userid equals the revoked one. If no row matches,
                // for example after a reload, position stays -1 and the list is left as it is.
                int position = -1;
                for (int i = 0; i < adapter.getData().size(); i++) {
                    DevShareInfo item = adapter.getData().get(i);
                    if (info.to_userid.equals(item.to_userid)) {
                        position = i;
                        break;
                    }
                }
                if (position >= 0) {
                    adapter.remove(position);
                }
            }
        });
    }
}
