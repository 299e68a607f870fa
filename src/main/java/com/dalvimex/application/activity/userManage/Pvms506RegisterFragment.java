/*
 * Runs one registration page. Subclasses supply the request type, the target, the area code and
 * the target check; this class owns the code field, the two password fields, the agreement box and
 * the get-code button. getCode() validates the target, requests a code and on success locks the
 * button for a 120-second countdown. submit() checks the target, code, password length, repeat and
 * agreement in that order, then registers. On success it opens the login screen with the new
 * credentials and finishes the host activity. The running timer is kept in countDown so
 * onDestroyView() can cancel it.
 */
package com.dalvimex.application.activity.userManage;

import android.os.CountDownTimer;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import com.dalvimex.R;
import com.dalvimex.application.activity.Pvms506PrivacyPolicyActivity;

import lib.core.base.BaseFragment;
import sdk.common.web.TaskRunner;
import sdk.common.web.callback.TaskCallback;

/**
 * One registration page: a code is sent to the phone (type 1) or e-mail (type 2), then the account
 * is created with it and the login screen opens prefilled.
 */
public abstract class Pvms506RegisterFragment extends BaseFragment {
    private EditText etCode;
    private EditText etPwd;
    private EditText etRepeat;
    private Button btnGetCode;
    private CheckBox ckAgree;
    /**
     * The running countdown, kept so it can be cancelled when the view is destroyed.
     */
    private CountDownTimer countDown;

    /** 1 phone, 2 e-mail. */
    abstract int type();

    /** The phone number or e-mail address. */
    abstract String target();

    /** Area code without "+" (empty for e-mail). */
    abstract String areaCode();

    /** Checks the phone/e-mail field; shows the reason and returns false when it is not valid. */
    abstract boolean checkTarget();

    @Override
    public void initView(View view) {
        super.initView(view);
        etCode = view.findViewById(R.id.ts);
        etPwd = view.findViewById(R.id.u2);
        etRepeat = view.findViewById(R.id.tt);
        btnGetCode = view.findViewById(R.id.rx);
        ckAgree = view.findViewById(R.id.ee);
        eye(view.findViewById(R.id.sh), etPwd);
        eye(view.findViewById(R.id.si), etRepeat);
        btnGetCode.setOnClickListener(v -> getCode());
        view.findViewById(R.id.s7).setOnClickListener(v -> submit());
        view.findViewById(R.id.wy).setOnClickListener(v -> Pvms506PrivacyPolicyActivity.start(getActivity()));
    }

    /**
     * Ticking the box shows the password in plain text. The caret position is saved and restored
     * because swapping the transformation method would otherwise move it.
     */
    private void eye(CheckBox box, final EditText field) {
        box.setOnCheckedChangeListener((b, checked) -> {
            int index = field.getSelectionStart();
            field.setTransformationMethod(checked ? HideReturnsTransformationMethod.getInstance() : PasswordTransformationMethod.getInstance());
            field.setSelection(index);
        });
    }

    void getCode() {
        if (!checkTarget()) return;
        showLoading();
        TaskRunner.requestRegisterCode(type(), areaCode(), target(), new TaskCallback<Integer, Integer>() {
            @Override
            public void onSuccess(Integer code) {
                hideLoading();
                showToast(code);
                if (btnGetCode != null) startCountDown();
            }

            @Override
            public void onFailure(Integer code) {
                hideLoading();
                showToast(code);
            }
        });
    }

    private void startCountDown() {
        btnGetCode.setEnabled(false);
        // 120000 ms in total with a tick every 1000 ms; the button stays disabled until onFinish.
        countDown = new CountDownTimer(120000, 1000) {
            @Override
            public void onTick(long millisLeft) {
                // Seconds are rounded up: 119400 ms left gives (119400 + 999) / 1000 = 120, so the
                // label never reads 0 before onFinish runs.
                btnGetCode.setText(getString(R.string.hs, (int) ((millisLeft + 999) / 1000)));
            }

            @Override
            public void onFinish() {
                btnGetCode.setEnabled(true);
                btnGetCode.setText(R.string.ho);
            }
        }.start();
    }

    void submit() {
        if (!checkTarget()) return;
        // Values are captured before the request so the callback uses exactly what was sent, even
        // if the fields change meanwhile.
        final String target = target();
        final String areaCode = areaCode();
        final String code = etCode.getText().toString().trim();
        // The password is not trimmed, so spaces count toward its length and must match the repeat
        // exactly.
        final String pwd = etPwd.getText().toString();
        if (TextUtils.isEmpty(code)) {
            showToast(R.string.iq);
            return;
        }
        // Accepted lengths are 8 to 30 characters inclusive.
        if (pwd.length() < 8 || pwd.length() > 30) {
            showToast(R.string.g9);
            return;
        }
        if (!pwd.equals(etRepeat.getText().toString())) {
            showToast(R.string.sq);
            return;
        }
        if (!ckAgree.isChecked()) {
            showToast(R.string.rt);
            return;
        }
        showLoading();
        TaskRunner.register(type(), areaCode, target, code, pwd, new TaskCallback<Integer, Integer>() {
            @Override
            public void onSuccess(Integer result) {
                hideLoading();
                showToast(result);
                // The fragment may be detached by the time the response arrives; nothing is opened
                // in that case.
                if (getActivity() == null) return;
                // The login screen receives the account, password and area code, so the user need
                // not type them again.
                Pvms506UserLoginActivity.startLoginActivity(getActivity(), 2, target, pwd, areaCode);
                getActivity().finish();
            }

            @Override
            public void onFailure(Integer error) {
                hideLoading();
                // Error 514 gets its own message; any other code is passed to showToast as is.
                showToast(error == 514 ? R.string.ws : error);
            }
        });
    }

    @Override
    public void onDestroyView() {
        // The timer is cancelled before super, so no later tick or finish touches the button of a
        // destroyed view.
        if (countDown != null) countDown.cancel();
        super.onDestroyView();
    }
}
