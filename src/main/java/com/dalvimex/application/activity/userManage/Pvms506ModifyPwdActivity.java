/*
 * Changes the signed-in user's password. modifyPwd runs three local checks in order, and any
 * failure stops it with a toast. The old password must equal the one held in AppSettings, the new
 * one must be 8 to 30 characters, and the confirmation must match. Only then is the server asked
 * to change it; on success the new password is stored and the screen closes. initView attaches
 * show/hide toggles to the three password fields.
 */
package com.dalvimex.application.activity.userManage;

import android.os.Bundle;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalvimex.R;
import com.dalvimex.application.activity.Pvms506WithBackActivity;

import base.common.settings.AppSettings;
import sdk.common.web.callback.TaskCallback;

public class Pvms506ModifyPwdActivity extends Pvms506WithBackActivity {
    @BindView(R.id.sh)
    public CheckBox pvms506cb_eye;
    @BindView(R.id.si)
    public CheckBox pvms506cb_eye1;
    @BindView(R.id.sj)
    public CheckBox pvms506cb_eye2;
    @BindView(R.id.tz)
    public EditText pvms506newPwd;
    @BindView(R.id.u0)
    public EditText pvms506oldPwd;
    @BindView(R.id.ty)
    public EditText pvms506reNewPwd;
    @Override
    public int getLayoutId() {
        return R.layout.cl;
    }

    @OnClick({R.id.s7})
    public void modifyPwd(){
        final String oldPwd = pvms506oldPwd.getText().toString();
        final String newPwd = pvms506newPwd.getText().toString();
        String reNewPwd = pvms506reNewPwd.getText().toString();
        // The old password is checked against the locally held copy, so a wrong entry is rejected
        // before any request is made.
        if(!oldPwd.equals(AppSettings.password)){
            showToast(R.string.o2);
            return;
        }
        // The bounds are inclusive, the same as in the phone reset flow: a 30-character password
        // passes and a 31-character one does not.
        if(newPwd.length() < 8 || newPwd.length() > 30){
            showToast(R.string.g9);
            return;
        }
        // Only the new password and its confirmation are compared here; the old password was
        // checked above.
        if(!newPwd.equals(reNewPwd)){
            showToast(R.string.sq);
            return;
        }
        showLoading();
        AppSettings.modifyPassword(oldPwd, newPwd, new TaskCallback<Integer, Integer>() {
            @Override
            public void onFailure(Integer integer) {
                hideLoading();
                // On failure nothing local changes and the screen stays open, so the user can try
                // again.
                showToast(integer);
            }

            @Override
            public void onSuccess(Integer integer) {
                hideLoading();
                showToast(integer);
                // The stored password changes only after the server accepts. It is assigned before
                // save runs, and the local check above uses it on the next change.
                AppSettings.password = newPwd;
                AppSettings.save(getActivity());
                // The activity closes only on success, after the new password has been saved.
                finish();
            }
        });
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        pvms506cb_eye.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Setting a transformation method moves the cursor, so its position is saved first
                // and put back afterward; the other two fields repeat this pattern.
                int index = pvms506oldPwd.getSelectionStart();
                if(isChecked) {
                    pvms506oldPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                }else {
                    pvms506oldPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                pvms506oldPwd.setSelection(index);
            }
        });
        // Each checkbox controls only its own field: checked shows the text and unchecked masks
        // it.
        pvms506cb_eye1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                int index = pvms506newPwd.getSelectionStart();
                if(isChecked) {
                    pvms506newPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                }else {
                    pvms506newPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                pvms506newPwd.setSelection(index);
            }
        });
        pvms506cb_eye2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                int index = pvms506reNewPwd.getSelectionStart();
                if(isChecked) {
                    pvms506reNewPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                }else {
                    pvms506reNewPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                pvms506reNewPwd.setSelection(index);
            }
        });
    }
}
