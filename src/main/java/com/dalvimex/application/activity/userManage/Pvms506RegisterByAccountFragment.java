/*
 * Supplies the e-mail variant of the shared registration page: request type 2, the trimmed e-mail
 * field as target, no area code, and an e-mail format check.
 */
package com.dalvimex.application.activity.userManage;

import android.view.View;
import android.widget.EditText;

import com.dalvimex.R;

import common.tools.text.check.InputChecker;

/** Registration by e-mail address (the address is the account): e-mail code, password twice. */
public class Pvms506RegisterByAccountFragment extends Pvms506RegisterFragment {
    private EditText etEmail;

    @Override
    public int getLayoutId() {
        return R.layout.account_register_email;
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        etEmail = view.findViewById(R.id.tw);
    }

    @Override
    int type() {
        return 2;
    }

    @Override
    String target() {
        return etEmail.getText().toString().trim();
    }

    @Override
    String areaCode() {
        // There is no area code for e-mail; the empty string is passed unchanged into both the
        // code request and the registration call.
        return "";
    }

    @Override
    boolean checkTarget() {
        // target() is trimmed, so leading or trailing spaces do not fail the format check.
        if (InputChecker.isEmail(target())) return true;
        showToast(R.string.gq);
        return false;
    }
}
