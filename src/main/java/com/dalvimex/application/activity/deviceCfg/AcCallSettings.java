/*
 * Shows which users belong to each of the device's call-push groups and opens an editor for the
 * group that is selected. initView binds the list and radio group, then calls requestCallSettings.
 * That method reads the settings from the device on a worker thread and keeps the parsed value in
 * valueBean. When groups exist, loadShareList fetches the device's share list, puts the signed-in
 * user first, and filters each group's stored users against it with buildUserList. The radio group
 * switches currentGroup and the shown list. onViewClicked launches AcCallUserSettings for that
 * group, and onActivityResult writes the edited list back into valueBean and the view.
 */
package com.dalvimex.application.activity.deviceCfg;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.RadioGroup;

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

import sdk.player.core.DeviceSdkClient;
import base.task.sdk.SdkFactory;
import sdk.common.web.TaskRunner;
import sdk.common.web.callback.TaskCallback;
import lib.base.ui.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class AcCallSettings extends Pvms506WithBackActivity {
    public Pvms506PlayNode playNode;
    private Pvms506MyApplication app;
    public CallUserSettings callSettings;
    public CallUserSettings.ValueBean valueBean;
    @BindView(R.id.lg)
    public RecyclerView listView;
    @BindView(R.id.a4i)
    public RadioGroup rgButton;
    /**
     * Index into valueBean.push_rela_group of the group being shown; the radio listener sets it to
     * 0 or 1. It also decides which cached list onViewClicked passes on and which one
     * onActivityResult replaces.
     */
    public int currentGroup = 0;

    /**
     * Cached member lists for groups 0 and 1. They stay empty until loadShareList succeeds and are
     * replaced wholesale rather than edited in place.
     */
    public List<String> groupOneUsers = new ArrayList<>();
    public List<String> groupTwoUsers = new ArrayList<>();
    private UserNameAdapter userAdapter;
    public UserInfo userInfo;
    public List<DevShareInfo> shareInfos;

    @Override
    public void initView(Bundle savedInstanceState) {
        userInfo = UserInfo.getUserInfo(getActivity());
        app = (Pvms506MyApplication) getApplicationContext();
        // listView and rgButton are first used after this call.
        super.initView(savedInstanceState);
        playNode = (Pvms506PlayNode) getIntent().getSerializableExtra("playNode");
        userAdapter = new UserNameAdapter(userInfo);
        listView.setLayoutManager(new LinearLayoutManager(this));
        listView.setAdapter(userAdapter);
        // Switching buttons does not refetch anything; it only swaps in the cached list. A checked
        // id other than a44 or a45 leaves currentGroup and the list unchanged.
        rgButton.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.a44) {
                    currentGroup = 0;
                    userAdapter.replaceData(groupOneUsers);
                } else if (checkedId == R.id.a45) {
                    currentGroup = 1;
                    userAdapter.replaceData(groupTwoUsers);
                }
            }
        });
        requestCallSettings();
    }

    /**
     * callCustomFunc hands back its DevResponse directly, so it runs on a worker thread. Every
     * field and view update is posted back with runOnUiThread.
     */
    private void requestCallSettings() {
        showLoading();
        new Thread() {
            @Override
            public void run() {
                // Without a node or connection parameters, nothing is sent to the device and only
                // the spinner is cleared.
                if (playNode != null && !TextUtils.isEmpty(playNode.getConnParams())) {
                    DeviceSdkClient sdkClient = app.getSdkClient();
                    CallUserSettings requestSettings = new CallUserSettings();
                    // Request type 0 reads the current settings from the device
                    requestSettings.setRequest_Type(DevJsonRequest.READ);
                    String jsonOut = requestSettings.toString();
                    DevResponse devResponse = sdkClient.callCustomFunc(playNode.getConnParams(), SdkFactory.FUNC_CUSTOM, jsonOut.getBytes());
                    runOnUiThread(() -> {
                        // A null response or ret of -1 means the call itself failed. Otherwise the
                        // parsed result must equal 1 for the settings to be used.
                        if (devResponse == null || devResponse.ret == -1) {
                            ToastUtil.show(AcCallSettings.this, R.string.r9);
                        } else {
                            callSettings = JSON.parseObject(devResponse.responseJson, CallUserSettings.class);
                            if (callSettings != null && callSettings.getResult() == 1) {
                                valueBean = callSettings.getValue();
                                if (valueBean != null) {
                                    // The share list is fetched only when at least one group
                                    // exists; otherwise the list stays empty and the editor button
                                    // does nothing.
                                    if (valueBean.push_rela_group != null && valueBean.push_rela_group.length > 0) {
                                        loadShareList();
                                    }
                                }
                            } else {
                                ToastUtil.show(AcCallSettings.this, R.string.r9);
                            }
                        }
                        // The spinner is cleared on every response path; loadShareList shows its
                        // own spinner again afterwards.
                        hideLoading();
                    });
                } else {
                    runOnUiThread(() -> hideLoading());
                }
                super.run();
            }
        }.start();
    }

    /**
     * Needs valueBean to be loaded first, because the success callback reads push_rela_group to
     * build the group lists.
     */
    private void loadShareList() {
        if (playNode != null && !TextUtils.isEmpty(playNode.getDevId())) {
            showLoading();
            TaskRunner.getShareList(playNode.getDevId(), new TaskCallback<List<DevShareInfo>, Integer>() {
                @Override
                public void onSuccess(List<DevShareInfo> result) {
                    shareInfos = result;
                    // An entry holding only the signed-in user's full name is inserted at index 0
                    // of the returned list. This lets the owner match group members and appear
                    // first.
                    DevShareInfo shareInfo = new DevShareInfo();
                    shareInfo.to_userid = userInfo.getFullName();
                    shareInfos.add(0, shareInfo);
                    hideLoading();
                    // Group 1 is built only when the device returned a second group.
                    groupOneUsers = buildUserList(0);
                    if (valueBean.push_rela_group.length > 1) groupTwoUsers = buildUserList(1);
                    // Group 0 is the list shown after every load.
                    userAdapter.replaceData(groupOneUsers);
                }

                @Override
                public void onFailure(Integer error) {
                    hideLoading();
                    showToast(error);
                }
            });
        }
    }

    private void saveCallSettings(int index) {
        showLoading("");
        new Thread() {
            @Override
            public void run() {
                if (playNode != null && !TextUtils.isEmpty(playNode.getConnParams())) {
                    DeviceSdkClient sdkClient = app.getSdkClient();
                    callSettings.setRequest_Type(DevJsonRequest.WRITE);
                    String jsonOut = callSettings.toString();
                    DevResponse devResponse = sdkClient.callCustomFunc(playNode.getConnParams(), SdkFactory.FUNC_CUSTOM, jsonOut.getBytes());
                    runOnUiThread(() -> {
                        if (devResponse == null || devResponse.ret == -1) {
                            ToastUtil.show(AcCallSettings.this, R.string.r9);
                        } else {
                            CallUserSettings userSettings = JSON.parseObject(devResponse.responseJson, CallUserSettings.class);
                            if (userSettings != null && userSettings.getResult() == 1) {
                                ToastUtil.show(AcCallSettings.this, R.string.lq);
                            } else {
                                ToastUtil.show(AcCallSettings.this, R.string.r9);
                            }
                        }
                        hideLoading();
                    });
                }
                super.run();
            }
        }.start();
    }

    /**
     * Keeps share-list order and includes only names present both in the share list and in the
     * group's user_list. Group members missing from the share list are dropped. Example: shares
     * [me, a, b] with group [b, x, me] gives [me, b]. Requires shareInfos and valueBean to be
     * loaded and index to be within push_rela_group.
     */
    public List<String> buildUserList(int index) {
        List<String> selectedList = valueBean.push_rela_group[index].user_list;
        List<String> users = new ArrayList<>();
        for (int i = 0; i < shareInfos.size(); i++) {
            String user = shareInfos.get(i).to_userid;
            for (int j = 0; j < selectedList.size(); j++) {
                String select = selectedList.get(j);
                // The inner loop stops at the first match, so a name listed twice in the group is
                // added once per share-list entry.
                if (user.equals(select)) {
                    users.add(select);
                    break;
                }
            }
        }
        return users;
    }

    /**
     * Request code 1 is the one launchUserSettings starts the editor with. The returned list
     * replaces the group that was current when the editor opened, shown and in valueBean.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            ArrayList<String> users = data.getStringArrayListExtra("userList");
            if (users != null) {
                // valueBean is updated as well, so the next editor launch receives the edited
                // group inside the settings value too.
                valueBean.push_rela_group[currentGroup].user_list = users;
                if (currentGroup == 0) {
                    groupOneUsers = users;
                    userAdapter.replaceData(users);
                } else {
                    groupTwoUsers = users;
                    userAdapter.replaceData(users);
                }
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.a3;
    }

    /**
     * The editor only opens after settings that hold the current group have loaded.
     */
    @OnClick(R.id.cs)
    public void onViewClicked() {
        if (valueBean != null && valueBean.push_rela_group != null && valueBean.push_rela_group.length > currentGroup) {
            if (currentGroup == 0) {
                // The cached list goes to the editor so those users start out checked.
                AcCallUserSettings.launchUserSettings(this, playNode, currentGroup, groupOneUsers, valueBean);
            } else {
                AcCallUserSettings.launchUserSettings(this, playNode, currentGroup, groupTwoUsers, valueBean);
            }
        }
    }

    /**
     * Renders one user name per row, showing string mw in place of the signed-in user's own full
     * name. The comparison needs getFullName to return a non-null value.
     */
    public static class UserNameAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
        public UserInfo currentUser;

        public UserNameAdapter(UserInfo userInfo) {
            super(R.layout.bp);
            currentUser = userInfo;
        }

        @Override
        public void convert(BaseViewHolder helper, String item) {
            String u = currentUser.getFullName();
            if (u.equals(item)) {
                item = mContext.getString(R.string.mw);
            }
            helper.setText(R.id.a_i, item);
        }
    }
}
