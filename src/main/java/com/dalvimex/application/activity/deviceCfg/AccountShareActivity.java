/*
 * Takes an account name typed by the user and asks TaskRunner to share the node, which arrives
 * serialized in the intent, with that account. A loader covers the request. On success the
 * callback's code is shown and the screen closes; on failure the code is shown and the screen
 * stays open for another try.
 */
package com.dalvimex.application.activity.deviceCfg;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import com.dalvimex.R;
import com.dalvimex.application.activity.Pvms506WithBackActivity;
import com.pvmslib.pvmsplay.Pvms506PlayNode;

import sdk.common.web.TaskRunner;
import sdk.common.web.callback.TaskCallback;

/** Shares the device node with another account (user name, e-mail or phone), then closes. */
public class AccountShareActivity extends Pvms506WithBackActivity {
    private Pvms506PlayNode node;
    private EditText etAccount;

    public static void launch(Activity activity, Pvms506PlayNode node) {
        Intent intent = new Intent(activity, AccountShareActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("node", node);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.device_account_share;
    }

    @Override
    public boolean parseIntent(Intent intent) {
        node = (Pvms506PlayNode) intent.getSerializableExtra("node");
        // Without a node the base class is not asked, and false is returned.
        return node != null && super.parseIntent(intent);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        ((TextView) findViewById(R.id.a0x)).setText(node.getName());
        etAccount = findViewById(R.id.device_share_account);
        findViewById(R.id.device_share_submit).setOnClickListener(v -> share());
    }

    private void share() {
        String account = etAccount.getText().toString().trim();
        // Surrounding spaces are trimmed first, so blank input is refused too.
        if (account.isEmpty()) {
            etAccount.setError(getString(R.string.ik));
            return;
        }
        showLoading();
        TaskRunner.shareToAccount(node, account, new TaskCallback<Integer, Integer>() {
            @Override
            public void onSuccess(Integer code) {
                hideLoading();
                // The Integer from the callback goes straight to showToast.
                showToast(code);
                finish();
            }

            @Override
            public void onFailure(Integer code) {
                hideLoading();
                showToast(code);
            }
        });
    }
}
