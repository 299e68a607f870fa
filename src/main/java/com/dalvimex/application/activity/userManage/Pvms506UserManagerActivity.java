/*
 * Holds the account screen: logging out, opening the delete-account and change-password screens,
 * and hiding those two entries for third-party logins. The generated binder assigns the three
 * views and sends their clicks to logOut or onViewClicked. Logout runs in two stages: logOut shows
 * a loading indicator and asks AccountClient to log out, and the Handler then clears local login
 * state and restarts at the login screen only when the reply header code is 200.
 */
package com.dalvimex.application.activity.userManage;

import android.annotation.SuppressLint;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.Player.web.response.ResponseCommon;
import com.Player.web.response.UserInfo;
import com.dalvimex.R;
import com.dalvimex.application.activity.Pvms506WithBackActivity;
import lib.core.cache.DataCacheManager;
import base.common.settings.AppSettings;
import base.net.client.core.AccountClient;

/**
 *describe：用户信息模块
 */
public class Pvms506UserManagerActivity extends Pvms506WithBackActivity {
    /**
     * Filled by the generated binder, so these fields are null until binding runs and again after
     * unbind.
     */
    @BindView(R.id.ry)
    public Button btnLogout;
    @BindView(R.id.wc)
    public LinearLayout pvms506_ll_delete_account;
    @BindView(R.id.wu)
    public LinearLayout pvms506_ll_modify_psw;

    /**
     * Starts the screen with no extras; nothing in this class reads the launch intent.
     */
    public static void start(Context context) {
        Intent mIntent = new Intent(context, Pvms506UserManagerActivity.class);
        context.startActivity(mIntent);
    }

    /**
     * 退出登录
     */
    @OnClick(R.id.ry)
    @SuppressLint("HandlerLeak")
    public void logOut() {
        // Every branch of the handler below hides this indicator again, whatever the server
        // replies.
        showLoading();
        // The no-argument Handler attaches to the looper of the calling thread, and clicks arrive
        // on the main thread, so handleMessage can touch views and start activities directly.
        AccountClient.getInstance().logout(1, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                hideLoading();
                ResponseCommon response = (ResponseCommon) msg.obj;
                // A null reply, a reply with no header, and any header code other than 200 all
                // show the same toast and leave the user logged in.
                if (response != null && response.h != null) {
                    if (response.h.e == 200) {
                        // Notifications from the session are removed before the account state
                        // goes, so none are left for a user who is no longer logged in.
                        NotificationManager notificationManager = (NotificationManager) getActivity()
                                .getSystemService(Context.NOTIFICATION_SERVICE);
                        if (notificationManager != null) {
                            notificationManager.cancelAll();
                        }

                        // 退出登录
                        AppSettings.lastUserName = "";
                        // Clears the flag, saves settings, empties the data cache and drops the
                        // stored user. This runs before the login screen starts, so that screen
                        // reads a logged-out state.
                        AppSettings.isLogin = false;
                        AppSettings.save(getActivity());
                        DataCacheManager.getInstance().clear();
                        UserInfo.setUserInfo(Pvms506UserManagerActivity.this, null);


                        // 到登录界面
                        Intent intent = new Intent(getActivity(), Pvms506UserLoginActivity.class);
                        // NEW_TASK together with CLEAR_TASK makes the login screen the root of a
                        // fresh task, so Back cannot return to this screen or to anything under
                        // it.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                    } else {
                        Toast.makeText(getActivity(), R.string.rg,
                                Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(getActivity(), R.string.rg,
                            Toast.LENGTH_SHORT).show();
                }

            }
        });
    }

    /**
     * One handler serves both rows and tells them apart by view id.
     */
    @OnClick({R.id.wc, R.id.wu})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.wc:
                //注销账号
                startActivity(new Intent(getActivity(), Pvms506UnRegisterActivity.class));
                break;
            case R.id.wu:
                //修改密码
                startActivity(new Intent(getActivity(), Pvms506ModifyPwdActivity.class));
                break;
            default:
                break;
        }
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // Third-party accounts get neither row, so they cannot reach the unregister or
        // change-password screens from here.
        if (AccountClient.getInstance().isThirdPartyLogin()) {
            pvms506_ll_delete_account.setVisibility(View.GONE);
            pvms506_ll_modify_psw.setVisibility(View.GONE);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.d4;
    }
}
