/*
 * Lets the user choose which users from the device's share list belong to one call-push group,
 * then writes that choice to the device. launchUserSettings passes the node, group index, current
 * members and full settings value through the intent, and initView reads them and builds a
 * checkable list. A footer row opens device sharing, and onResume reloads the share list so newly
 * shared users appear. The save button collects checked ids into the group at index, writes the
 * settings on a worker thread and, on result 1, returns the new list with RESULT_OK.
 */
package com.dalvimex.application.activity.deviceCfg;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.Player.Core.CoustomFun.Entity.DevResponse;
import com.Player.web.response.DevShareInfo;
import com.Player.web.response.UserInfo;
import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pvmslib.pvmsplay.CallUserSettings;
import com.pvmslib.pvmsplay.DevJsonRequest;
import com.pvmslib.pvmsplay.Pvms506PlayNode;
import com.dalvimex.R;
import com.dalvimex.application.Pvms506MyApplication;
import com.dalvimex.application.activity.Pvms506WithBackActivity;
import com.dalvimex.application.activity.deviceCfg.list.ShareDevActivity;

import sdk.player.core.DeviceSdkClient;
import base.task.sdk.SdkFactory;
import sdk.common.web.TaskRunner;
import sdk.common.web.callback.TaskCallback;
import lib.base.ui.ToastUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AcCallUserSettings extends Pvms506WithBackActivity {
    public Pvms506PlayNode playNode;
    private Pvms506MyApplication app;
    public CallUserSettings.ValueBean valueBean;

    @BindView(R.id.lg)
    public RecyclerView listView;
    /**
     * The push_rela_group entry being edited; defaults to 0 when the extra is absent.
     */
    public int index = 0;

    /**
     * Starting members, used only to decide each row's initial check state. It is not updated by
     * toggles, so each reload re-checks rows from this list.
     */
    public List<String> userList;
    private UserNameAdapter userAdapter;
    public UserInfo userInfo;

    @Override
    public void initView(Bundle savedInstanceState) {
        userInfo = UserInfo.getUserInfo(getActivity());
        app = (Pvms506MyApplication) getApplicationContext();
        super.initView(savedInstanceState);
        index = getIntent().getIntExtra("index", 0);
        playNode = (Pvms506PlayNode) getIntent().getSerializableExtra("playNode");
        userList = (List<String>) getIntent().getSerializableExtra("userList");
        valueBean = (CallUserSettings.ValueBean) getIntent().getSerializableExtra("valueBean");
        userAdapter = new UserNameAdapter(userInfo);
        // The footer is inflated with no parent and sits after the data rows; clicking it opens
        // ShareDevActivity.
        View footerView = LayoutInflater.from(AcCallUserSettings.this).inflate(R.layout.bh, null);
        footerView.setOnClickListener(this::openShareDevice);
        userAdapter.setFooterView(footerView);
        listView.setLayoutManager(new LinearLayoutManager(this));
        listView.setAdapter(userAdapter);
        // Fires for view k5, which convert registers as clickable. It flips the item's flag and
        // redraws that row so the checkbox follows.
        userAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            UserItem item = userAdapter.getData().get(position);
            item.checked = !item.checked;
            userAdapter.notifyItemChanged(position);
        });
    }

    /**
     * Runs on first start and again after returning from ShareDevActivity, so the list picks up
     * users shared there.
     */
    @Override
    public void onResume() {
        super.onResume();
        loadShareList();
    }

    private void loadShareList() {
        if (playNode != null && !TextUtils.isEmpty(playNode.getDevId())) {
            showLoading();
            TaskRunner.getShareList(playNode.getDevId(), new TaskCallback<List<DevShareInfo>, Integer>() {
                @Override
                public void onSuccess(List<DevShareInfo> result) {
                    hideLoading();
                    List<UserItem> data = new ArrayList<>();

                    // The inserted owner entry has only to_userid set, so its UserItem gets null
                    // nodeId and shareTime.
                    if (userInfo != null) {
                        DevShareInfo shareInfo = new DevShareInfo();
                        shareInfo.to_userid = userInfo.getFullName();
                        result.add(0, shareInfo);
                    }
                    for (int i = 0; i < result.size(); i++) {
                        DevShareInfo shareInfo = result.get(i);
                        // A null userList leaves every row unchecked.
                        boolean checked = userList != null && userList.contains(shareInfo.to_userid);
                        UserItem item = new UserItem(shareInfo.node_id, shareInfo.to_userid, shareInfo.share_time, checked);
                        data.add(item);
                    }
                    userAdapter.replaceData(data);
                }

                @Override
                public void onFailure(Integer error) {
                    hideLoading();
                    showToast(error);
                }
            });
        }
    }

    private void openShareDevice(View v) {
        ShareDevActivity.launch(this, playNode);
    }

    @Override
    public int getLayoutId() {
        return R.layout.a4;
    }

    @OnClick(R.id.cs)
    public void onViewClicked() {
        saveSelectedUsers();
    }

    /**
     * Requires valueBean from the intent; without it, the save button does nothing.
     */
    private void saveSelectedUsers() {
        if (valueBean != null && !TextUtils.isEmpty(playNode.getConnParams())) {
            showLoading();
            new Thread() {
                @Override
                public void run() {
                    DeviceSdkClient sdkClient = app.getSdkClient();
                    CallUserSettings userSettings = new CallUserSettings();
                    // Request type 1 writes the settings to the device
                    userSettings.setRequest_Type(DevJsonRequest.WRITE);
                    // Ids are collected in display order; when nothing is checked, an empty list
                    // is written.
                    ArrayList<String> selectedUsers = new ArrayList<>();
                    List<UserItem> userItem = userAdapter.getData();
                    for (int i = 0; i < userItem.size(); i++) {
                        if (userItem.get(i).checked) {
                            selectedUsers.add(userItem.get(i).userId);
                        }
                    }
                    // index must lie within push_rela_group. The group is overwritten before the
                    // device replies, so valueBean holds the new list even if the write fails.
                    valueBean.push_rela_group[index].user_list = selectedUsers;
                    // The whole value is sent, so the other groups go out as they arrived through
                    // the intent.
                    userSettings.setValue(valueBean);
                    String jsonOut = userSettings.toString();
                    DevResponse devResponse = sdkClient.callCustomFunc(playNode.getConnParams(), SdkFactory.FUNC_CUSTOM, jsonOut.getBytes());
                    runOnUiThread(() -> {
                        hideLoading();
                        if (devResponse == null || devResponse.ret == -1) {
                            ToastUtil.show(AcCallUserSettings.this, R.string.r9);
                        } else {
                            CallUserSettings callUserSettings = JSON.parseObject(devResponse.responseJson, CallUserSettings.class);
                            if (callUserSettings != null && callUserSettings.getResult() == 1) {
                                ToastUtil.show(AcCallUserSettings.this, R.string.lq);
                                Intent intent = new Intent();
                                Bundle bundle = new Bundle();
                                bundle.putStringArrayList("userList", selectedUsers);
                                intent.putExtras(bundle);
                                // Returns the selected ids under "userList", which
                                // AcCallSettings.onActivityResult reads for request code 1.
                                setResult(Activity.RESULT_OK, intent);
                                finish();
                            } else {
                                ToastUtil.show(AcCallUserSettings.this, R.string.r9);
                            }
                        }
                    });
                    super.run();
                }
            }.start();
        }
    }

    /**
     * Request code 1 is the code AcCallSettings.onActivityResult matches. userList is cast to
     * Serializable, so the list passed in must be serializable at runtime.
     */
    public static void launchUserSettings(Activity activity, Pvms506PlayNode playNode, int index, List<String> userList, CallUserSettings.ValueBean valueBean) {
        Intent intent = new Intent(activity, AcCallUserSettings.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("playNode", playNode);
        bundle.putInt("index", index);
        bundle.putSerializable("userList", (Serializable) userList);
        bundle.putSerializable("valueBean", valueBean);
        intent.putExtras(bundle);
        activity.startActivityForResult(intent, 1);
    }

    /**
     * Each row shows the user id, or string mw for the signed-in user, together with checkbox ed
     * set from item.checked.
     */
    public static class UserNameAdapter extends BaseQuickAdapter<UserItem, BaseViewHolder> {
        public UserInfo currentUser;

        public UserNameAdapter(UserInfo userInfo) {
            super(R.layout.bn);
            currentUser = userInfo;
        }

        @Override
        public void convert(BaseViewHolder helper, UserItem item) {
            String userId = item.userId;
            String u = currentUser.getFullName();
            if (u.equals(item.userId)) {
                userId = mContext.getString(R.string.mw);
            }
            helper.setText(R.id.a_i, userId)
                    .addOnClickListener(R.id.k5);
            CheckBox checkBox = helper.getView(R.id.ed);
            checkBox.setChecked(item.checked);
        }
    }

    /**
     * One share-list row: the share's node id, user id, share time and whether the user is
     * selected for the group.
     */
    public static class UserItem {
        public String nodeId;
        public String userId;
        public String shareTime;
        public boolean checked = false;

        public UserItem(String userId) {
            this.userId = userId;
        }

        public UserItem(String nodeId, String userId, String shareTime) {
            this.nodeId = nodeId;
            this.userId = userId;
            this.shareTime = shareTime;
        }

        public UserItem(String nodeId, String userId, String shareTime, boolean checked) {
            this.nodeId = nodeId;
            this.userId = userId;
            this.shareTime = shareTime;
            this.checked = checked;
        }
    }
}
