/*
 * Resets a password through the email account. The user asks for a code sent to the email, then
 * submits that code with a new password typed twice. getCode checks the address and calls
 * AppSettings.sendEmailCode, and only a success starts CountDownTask, which disables the code
 * button for 120 seconds and shows the remaining time on it. onViewClicked checks the form and
 * calls AppSettings.resetPassword, and a success opens the login screen with the account and the
 * new password. The binding class fills the view fields and nulls them on unbind, and the
 * countdown checks for this before each update.
 */
package com.dalvimex.application.activity.userManage;

import android.annotation.SuppressLint;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalvimex.R;

import sdk.common.web.callback.TaskCallback;
import base.common.settings.AppSettings;
import lib.core.base.BaseFragment;
import common.tools.text.check.InputChecker;

public class Pvms506ForgetPwdByAccountFragment extends BaseFragment {
    @BindView(R.id.u2)
    public EditText pvms506etPwd;
    @BindView(R.id.sh)
    public CheckBox pvms506cbEye;
    @BindView(R.id.tt)
    public EditText pvms506etConpwd;
    @BindView(R.id.si)
    public CheckBox pvms506cbEye1;
    @BindView(R.id.rx)
    public Button pvms506getVercode;
    @BindView(R.id.ts)
    public EditText pvms506etCode;
    @BindView(R.id.tw)
    public EditText pvms506etEmail;

    /**
     * Holds the latest countdown so that a later successful send does not start a second one while
     * it runs.
     */
    private AsyncTask<Void, Integer, Void> countDownTask;

    @OnClick({R.id.rx})
    public void getCode() {
        String email = pvms506etEmail.getText().toString();
        // Only the address format is checked before the request, and an invalid address shows a
        // toast and sends nothing.
        if (!InputChecker.isEmail(email)) {
            showToast(getString(R.string.gq));
            return;
        }
        showLoading();
        // The value 2 passed here is also passed to resetPassword and to the login screen below.
        AppSettings.sendEmailCode(getActivity(),
                2,
                email,
                new TaskCallback<Integer, Integer>() {
                    @Override
                    public void onFailure(Integer integer) {
                        Pvms506ForgetPwdByAccountFragment.this.hideLoading();
                        Pvms506ForgetPwdByAccountFragment.this.showToast(integer);
                    }

                    @Override
                    public void onSuccess(Integer integer) {
                        Pvms506ForgetPwdByAccountFragment.this.hideLoading();
                        Pvms506ForgetPwdByAccountFragment.this.showToast(integer);
                        // A new countdown starts only when none exists or the last one has
                        // finished. An AsyncTask instance runs once, so a finished task is
                        // replaced with a new instance.
                        if (countDownTask == null || countDownTask.getStatus() == AsyncTask.Status.FINISHED) {
                            countDownTask = new CountDownTask().execute();
                        }
                    }
                });

    }

    @OnClick({R.id.rv})
    public void onViewClicked() {
        //账号即邮箱
        final String userAccount = pvms506etEmail.getText().toString();
        final String userPwd = pvms506etPwd.getText().toString();
        final String authCode = pvms506etCode.getText().toString();
        // Checks run in this order and stop at the first failure: the code is present, the
        // password is 8 to 30 characters inclusive (7 or 31 are refused), then the password equals
        // its confirmation.
        if (TextUtils.isEmpty(authCode)) {
            showToast(R.string.iq);
            return;
        }

        if (userPwd.length() < 8 || userPwd.length() > 30) {
            showToast(R.string.g9);
            return;
        }

        if (!pvms506etPwd.getText().toString().equals(pvms506etConpwd.getText().toString())) {
            showToast(R.string.sq);
            return;
        }
        showLoading();
        AppSettings.resetPassword(userAccount, authCode, pvms506etPwd.getText().toString(), 2, new TaskCallback<Integer, Integer>() {
            @Override
            public void onFailure(Integer integer) {
                Pvms506ForgetPwdByAccountFragment.this.hideLoading();
                // Code 514 gets its own message, and every other failure code shares a single
                // message.
                if (integer == 514) {
                    showToast(R.string.ws);
                } else {
                    showToast(R.string.th);
                }
            }

            @Override
            public void onSuccess(Integer integer) {
                Pvms506ForgetPwdByAccountFragment.this.hideLoading();
                Pvms506ForgetPwdByAccountFragment.this.showToast(integer);
                // On success the login screen opens with the email and the new password. This
                // activity then closes, so back does not return to the reset form. A screen the
                // user has already left opens nothing.
                if (getActivity() == null) return;
                Pvms506UserLoginActivity.startLoginActivity(Pvms506ForgetPwdByAccountFragment.this.getActivity(),
                        2,
                        userAccount, userPwd, "");
                Pvms506ForgetPwdByAccountFragment.this.getActivity().finish();
            }
        });

    }

    @Override
    public void initView(View view) {
        super.initView(view);
        pvms506cbEye.setOnCheckedChangeListener((compoundButton, isChecked) -> {
            // Swapping the transformation method moves the cursor, so its position is read first
            // and restored afterwards.
            int position = pvms506etPwd.getSelectionStart();
            if (isChecked) {
                // 显示为普通文本
                pvms506etPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            } else {
                // 显示为密码形式
                pvms506etPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
            }
            // 重新设置光标位置
            pvms506etPwd.setSelection(position);
        });
        // Same handling as above, for the confirmation field.
        pvms506cbEye1.setOnCheckedChangeListener((compoundButton, isChecked) -> {
            int position = pvms506etConpwd.getSelectionStart();
            if (isChecked) {
                // 显示为普通文本
                pvms506etConpwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            } else {
                // 显示为密码形式
                pvms506etConpwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
            }
            // 重新设置光标位置
            pvms506etConpwd.setSelection(position);
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.df;
    }

    @SuppressLint("StaticFieldLeak")
    public class CountDownTask extends AsyncTask<Void, Integer, Void> {
        /**
         * Counts one-second steps, so the label shows 120 down to 1, and the button is enabled
         * again after about two minutes.
         */
        private int secondsLeft = 120;

        private CountDownTask() {}

        @Override
        public Void doInBackground(Void... voids) {
            try {
                // Runs on a background thread, and publishProgress hands each value to
                // onProgressUpdate on the main thread. An interrupted sleep ends the loop early
                // and sets the thread's interrupt flag again.
                for (int i = secondsLeft; i > 0; i--) {
                    publishProgress(i);
                    Thread.sleep(1000);
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
                Thread.currentThread().interrupt();
            }
            return null;
        }

        @Override
        public void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // The null check skips the update once unbind has cleared the button.
            if (pvms506getVercode != null) {
                pvms506getVercode.setEnabled(true);
                pvms506getVercode.setText(R.string.ho);
            }
        }

        @Override
        @SuppressLint("StringFormatInvalid")
        public void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
            if (pvms506getVercode != null && getActivity() != null) {
                pvms506getVercode.setText(getActivity().getString(R.string.hs, values[0]));
            }
        }

        /**
         * On cancellation the button is enabled again, but its text keeps the last countdown
         * value.
         */
        @Override
        public void onCancelled() {
            super.onCancelled();
            if (pvms506getVercode != null) {
                pvms506getVercode.setEnabled(true);
            }
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // The button stays disabled from here until onPostExecute or onCancelled runs.
            if (pvms506getVercode != null) {
                pvms506getVercode.setEnabled(false);
            }
        }
    }
}
