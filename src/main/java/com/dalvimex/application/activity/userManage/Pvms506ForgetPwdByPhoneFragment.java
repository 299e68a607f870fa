/*
 * Lets a user who forgot the password reset it by phone, in two stages on one screen. The
 * area-code spinner's prompt holds the area code: initData seeds it from the device region, and
 * getAreaCode strips its "+" for requests. Tapping the code button checks the number and requests
 * a code. On success it runs CountDownTask, which locks the button while it counts down. Tapping
 * the next-step button works only with the agreement box checked: it hides the code panel, shows
 * the password panel and copies the phone into a label. submit reads the phone from that label, so
 * that step must run first.
 */
package com.dalvimex.application.activity.userManage;

import android.annotation.SuppressLint;
import android.os.AsyncTask;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalvimex.R;
import com.dalvimex.application.activity.Pvms506PrivacyPolicyActivity;

import lib.core.base.BaseFragment;
import base.common.settings.AppSettings;
import sdk.common.web.callback.TaskCallback;
import lib.util.common.region.RegionUtil;

/**
 * 此类描述的是：忘记密码--通过手机获取验证码^_^
 */
public class Pvms506ForgetPwdByPhoneFragment extends BaseFragment {
    @BindView(R.id.ee)
    public AppCompatCheckBox ck_agree;
    @BindView(R.id.sh)
    public CheckBox pvms506cbEye;
    @BindView(R.id.si)
    public CheckBox pvms506cbEye1;
    @BindView(R.id.ts)
    public EditText pvms506etCode;
    @BindView(R.id.tt)
    public EditText pvms506etConpwd;
    @BindView(R.id.u2)
    public EditText pvms506etPwd;
    @BindView(R.id.u3)
    public EditText pvms506et_phone;
    @BindView(R.id.rx)
    public Button pvms506getVercode;
    @BindView(R.id.wl)
    public LinearLayout pvms506llGetVercode;
    @BindView(R.id.x5)
    public LinearLayout pvms506llRegister;
    @BindView(R.id.a09)
    public Spinner pvms506sp_area_code;
    @BindView(R.id.a2r)
    public TextView pvms506tvPhone;
    /**
     * Built from the string array R.array.o; the selection listener reads entries back from it to
     * update the prompt.
     */
    private ArrayAdapter<String> areaCodeAdapter;
    /**
     * The one countdown in flight, if any. sendVerifyCode replaces it only once it is null or
     * finished, and onDestroy cancels it.
     */
    private AsyncTask<Void, Integer, Void> countDownTask;

    /**
     * Returns the prompt text without its plus sign, so "+44" becomes "44"; replace drops every
     * "+" in the string.
     */
    private String getAreaCode() {
        return pvms506sp_area_code.getPrompt().toString().replace("+", "");
    }

    private void sendVerifyCode(){
        final String phoneNum = pvms506et_phone.getText().toString();
        // The check receives the full prompt, "+" included, while the request below receives the
        // stripped code.
        if(!AppSettings.isValidPhone(pvms506sp_area_code.getPrompt().toString(),phoneNum)){
            showToast(R.string.p5);
            return;
        }
        showLoading();
        AppSettings.requestVerifyCode(1, phoneNum, getAreaCode(), new TaskCallback<Integer, Integer>() {
            @Override
            public void onFailure(Integer integer) {
                // Both outcomes hide the loading indicator and pass the callback's integer
                // straight to showToast.
                hideLoading();
                showToast(integer);
            }

            @Override
            public void onSuccess(Integer integer) {
                hideLoading();
                showToast(integer);
                // A second success while a countdown is running leaves the running one alone, so
                // only one task updates the button.
                if (countDownTask == null || countDownTask.getStatus() == AsyncTask.Status.FINISHED) {
                    countDownTask = new CountDownTask().execute();
                }
            }
        });
    }

    private void initAreaCodeSpinner(){
        areaCodeAdapter = new ArrayAdapter<>(getActivity(),android.R.layout.simple_spinner_item,getResources().getStringArray(R.array.o));
        areaCodeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        pvms506sp_area_code.setAdapter(areaCodeAdapter);
        pvms506sp_area_code.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Copies the chosen entry into the prompt, which is where getAreaCode and the
                // phone check read the area code from.
                pvms506sp_area_code.setPrompt(areaCodeAdapter.getItem(i));
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        // Disabled after setup so the user cannot pick a different entry by touch.
        pvms506sp_area_code.setEnabled(false);
    }

    @OnClick(R.id.wy)
    public void agree(View v){
        Pvms506PrivacyPolicyActivity.start(getContext());
    }

    @Override
    public void initData() {
        super.initData();
        // Must run before initAreaCodeSpinner and before any send or submit, since both read the
        // area code from this prompt; the "+" prefix is what getAreaCode later removes.
        pvms506sp_area_code.setPrompt("+" + RegionUtil.getCountryCode(getActivity()));
        initAreaCodeSpinner();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (countDownTask != null) {
            // Passing true interrupts the sleeping background thread, and AsyncTask then calls
            // onCancelled instead of onPostExecute.
            countDownTask.cancel(true);
        }
    }

    @OnClick({R.id.ri, R.id.rx})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rx:
                sendVerifyCode();
                break;
            case R.id.ri:
                // Without the agreement box checked, the panel does not switch and only a toast
                // appears.
                if(ck_agree.isChecked()){
                    pvms506llGetVercode.setVisibility(View.GONE);
                    pvms506llRegister.setVisibility(View.VISIBLE);
                    // submit reads the phone number from this label, not from the input, so the
                    // number sent is the one present at this tap.
                    pvms506tvPhone.setText(pvms506et_phone.getText());
                }else {
                    showToast(R.string.rt);
                }
                break;
        }
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        pvms506cbEye.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Changing the transformation method moves the cursor, so its position is saved
                // here and restored below.
                int index = pvms506etPwd.getSelectionStart();
                if(isChecked) {
                    pvms506etPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                }else {
                    pvms506etPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                pvms506etPwd.setSelection(index);
            }
        });
        // Same toggle for the confirmation field: checked shows the text, unchecked masks it, and
        // the cursor position is kept.
        pvms506cbEye1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                int index = pvms506etConpwd.getSelectionStart();
                if(isChecked) {
                    pvms506etConpwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                }else {
                    pvms506etConpwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                pvms506etConpwd.setSelection(index);
            }
        });
    }

    @OnClick(R.id.s7)
    public void submit() {
        final String phoneNum = pvms506tvPhone.getText().toString();
        final String pwd = pvms506etPwd.getText().toString();
        // Accepts 8 to 30 characters inclusive: 7 is rejected, 8 and 30 pass, and 31 is rejected.
        if(pwd.length() < 8 || pwd.length() > 30){
            showToast(R.string.g9);
            return;
        }
        // The password is compared with its confirmation before any network work, so a mismatch
        // never reaches the server.
        if (!pvms506etPwd.getText().toString().equals(pvms506etConpwd.getText().toString())) {
            showToast(R.string.sq);
            return;
        }
        showLoading();
        // The account is sent as the area-code digits followed by the number with no separator, so
        // "44" and "12345" give "4412345".
        AppSettings.resetPassword(getAreaCode() + phoneNum, pvms506etCode.getText().toString(), pvms506etPwd.getText().toString(), 1, new TaskCallback<Integer, Integer>() {
            @Override
            public void onFailure(Integer errno) {
                hideLoading();
                // Error 514 gets its own message; every other failure number shows one shared
                // message.
                if(errno == 514){
                    showToast(R.string.ws);
                }else {
                    showToast(R.string.th);
                }
            }

            @Override
            public void onSuccess(Integer integer) {
                hideLoading();
                showToast(integer);
                // Login gets the full prompt, "+" included, plus the new password. The host
                // activity is then closed; a screen the user has already left opens nothing.
                if (getActivity() == null) return;
                Pvms506UserLoginActivity.startLoginActivity(getActivity(), 0, phoneNum, pwd, pvms506sp_area_code.getPrompt().toString());
                getActivity().finish();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.dg;
    }

    @SuppressLint("StaticFieldLeak")
    public class CountDownTask extends AsyncTask<Void, Integer, Void> {  //倒计时，刷新button上剩下的时间，提供视觉反馈
        /**
         * The loop's starting value; it is read once and never decremented, because the loop
         * counter does the counting.
         */
        private int secondsLeft = 120; //总共等待120秒

        private CountDownTask() {
        }

        @Override
        public Void doInBackground(Void... args) {
            try {
                // Publishes 120, 119 and so on down to 1, one per second; 0 is never published,
                // and onPostExecute restores the label instead.
                for (int i = secondsLeft; i > 0; --i) {
                    publishProgress(i);
                    Thread.sleep(1000);
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
                // Restores the interrupt flag after a cancel; the task then returns early and
                // AsyncTask routes to onCancelled.
                Thread.currentThread().interrupt();
            }
            return null;
        }

        @Override
        public void onPostExecute(Void result) {
            super.onPostExecute(result);
            // unbind sets the button field to null while the task may still run, hence the check
            // here and in each callback.
            if (pvms506getVercode != null) {
                pvms506getVercode.setEnabled(true);
                pvms506getVercode.setText(R.string.ho);
            }
        }

        @SuppressLint("StringFormatInvalid")
        @Override
        public void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
            if (pvms506getVercode != null && getActivity() != null) {
                // Formats R.string.hs with the remaining seconds; getActivity is checked because
                // the fragment may be detached while the countdown runs.
                pvms506getVercode.setText(getActivity().getString(R.string.hs, values[0]));
            }
        }

        @Override
        public void onCancelled() {
            super.onCancelled();
            if (pvms506getVercode != null) {
                // After a cancel the button is enabled again but keeps its last countdown text,
                // unlike onPostExecute, which also resets the label.
                pvms506getVercode.setEnabled(true);
            }
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            if (pvms506getVercode != null) {
                // Runs on the main thread before doInBackground, so the button is disabled before
                // the first tick.
                pvms506getVercode.setEnabled(false);
            }
        }
    }
}
