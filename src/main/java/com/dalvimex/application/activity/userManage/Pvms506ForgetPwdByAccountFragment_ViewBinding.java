/*
 * Connects the account-reset fragment to its layout. It looks up the email field, the code field,
 * the two password fields, the two eye checkboxes and the code button, and stores them in the
 * fragment's fields. Clicks on the code button call getCode, and clicks on the submit view call
 * onViewClicked. unbind may run only once. It nulls all seven fields and removes both click
 * listeners.
 */
package com.dalvimex.application.activity.userManage;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvimex.R;

import androidx.annotation.UiThread;
import androidx.annotation.CallSuper;

public class Pvms506ForgetPwdByAccountFragment_ViewBinding implements Unbinder {
    private Pvms506ForgetPwdByAccountFragment target;

    private View getCodeView;
    /**
     * The submit view has no field on the fragment, so this reference is what lets unbind remove
     * its listener.
     */
    private View submitView;

    @UiThread
    public Pvms506ForgetPwdByAccountFragment_ViewBinding(Pvms506ForgetPwdByAccountFragment target, View source) {
        this.target = target;

        // Each required lookup fails with an exception that names the field when the view is
        // missing or has the wrong type, instead of leaving the field null.
        target.pvms506etEmail = Utils.findRequiredViewAsType(source, R.id.tw, "field 'pvms506etEmail'", EditText.class);
        target.pvms506etCode = Utils.findRequiredViewAsType(source, R.id.ts, "field 'pvms506etCode'", EditText.class);
        target.pvms506etPwd = Utils.findRequiredViewAsType(source, R.id.u2, "field 'pvms506etPwd'", EditText.class);
        target.pvms506cbEye = Utils.findRequiredViewAsType(source, R.id.sh, "field 'pvms506cbEye'", CheckBox.class);
        target.pvms506etConpwd = Utils.findRequiredViewAsType(source, R.id.tt, "field 'pvms506etConpwd'", EditText.class);
        target.pvms506cbEye1 = Utils.findRequiredViewAsType(source, R.id.si, "field 'pvms506cbEye1'", CheckBox.class);

        View view = Utils.findRequiredView(source, R.id.rx, "field 'pvms506getVercode' and method 'getCode'");
        target.pvms506getVercode = Utils.castView(view, R.id.rx, "field 'pvms506getVercode'", Button.class);
        getCodeView = view;
        // Debounced like the submit view below, so quick repeated taps on the code button are not
        // all delivered to getCode.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.getCode();
            }
        });
        view = Utils.findRequiredView(source, R.id.rv, "method 'onViewClicked'");
        submitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        Pvms506ForgetPwdByAccountFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target first makes a second unbind throw instead of touching listeners it has
        // already removed.
        this.target = null;


        target.pvms506etEmail = null;
        target.pvms506etCode = null;
        target.pvms506etPwd = null;
        target.pvms506cbEye = null;
        target.pvms506etConpwd = null;
        target.pvms506cbEye1 = null;
        // After this, the null checks in CountDownTask keep it from touching the button.
        target.pvms506getVercode = null;

        getCodeView.setOnClickListener(null);
        getCodeView = null;
        submitView.setOnClickListener(null);
        submitView = null;
    }
}
