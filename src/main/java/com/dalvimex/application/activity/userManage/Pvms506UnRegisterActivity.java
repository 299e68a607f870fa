/*
 * Deletes the signed-in account after the user enters the password and confirms in a dialog.
 * confirm() rejects an empty password, asks for confirmation and then calls unregister(). On
 * success, unregister() clears the stored login, the data cache and the user info, then starts the
 * login screen in a new, cleared task. On failure it only shows the returned code.
 */
package com.dalvimex.application.activity.userManage;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import com.Player.web.response.UserInfo;
import com.dalvimex.R;
import com.dalvimex.application.activity.Pvms506WithBackActivity;

import base.common.settings.AppSettings;
import core.base.dialog.listener.ConfirmDialogListener;
import lib.core.cache.DataCacheManager;
import sdk.common.web.TaskRunner;
import sdk.common.web.callback.TaskCallback;

/** Deletes the signed-in account on the server (confirmed by its password), then opens the login screen. */
public class Pvms506UnRegisterActivity extends Pvms506WithBackActivity {
    private EditText etPwd;

    @Override
    public int getLayoutId() {
        return R.layout.account_unregister;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        etPwd = findViewById(R.id.u2);
        findViewById(R.id.s7).setOnClickListener(v -> confirm());
    }

    private void confirm() {
        // Not trimmed; the password is sent exactly as typed.
        final String pwd = etPwd.getText().toString();
        if (pwd.isEmpty()) {
            showToast(R.string.pn);
            return;
        }
        // The password is captured for the dialog callback; cancelling does nothing and leaves the
        // field as it is.
        showConfirmDialog(getString(R.string.account_unregister), getString(R.string.account_unregister_ask), true,
                new ConfirmDialogListener() {
                    @Override
                    public void onConfirm() {
                        unregister(pwd);
                    }

                    @Override
                    public void onCancel() {
                    }
                });
    }

    private void unregister(String pwd) {
        showLoading();
        TaskRunner.unregister(pwd, new TaskCallback<Integer, Integer>() {
            @Override
            public void onSuccess(Integer code) {
                hideLoading();
                showToast(code);
                // Cleared as at logout.
                AppSettings.lastUserName = "";
                AppSettings.password = "";
                AppSettings.isLogin = false;
                // Saving persists the cleared credentials, so a restart does not sign the deleted
                // account back in.
                AppSettings.save(getActivity());
                // After the saved login is cleared, cached data and the user info are cleared too,
                // so no screen shows the old account.
                DataCacheManager.getInstance().clear();
                UserInfo.setUserInfo(getActivity(), null);
                Intent intent = new Intent(getActivity(), Pvms506UserLoginActivity.class);
                // NEW_TASK with CLEAR_TASK removes every activity of the task, this one included,
                // so Back cannot return to signed-in screens.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            }

            @Override
            public void onFailure(Integer code) {
                hideLoading();
                showToast(code);
            }
        });
    }
}
