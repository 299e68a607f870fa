/*
 * Runs the login screen. Username and password come from intent extras or the last saved username;
 * login checks that neither field is empty and calls AppSettings.login, then opens the home screen
 * and finishes on success, or toasts the error code. Guest login goes through
 * AppSettings.guestLogin with a fixed name. The server button opens SelectCountryActivity with
 * request code 1; onActivityResult saves the pick and fetches server info to set
 * AppConfig.payServer. Order matters: parseIntent stores the extras, initView registers on
 * EventBus and builds the popup, initData fills the fields, and onDestroy unregisters.
 */
package com.dalvimex.application.activity.userManage;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;

import butterknife.BindView;
import butterknife.OnClick;

import com.Player.web.response.ResponseServer;
import com.Player.web.response.UserInfo;
import com.cretin.tools.select.model.SelectModel;
import com.dalvimex.R;
import com.dalvimex.application.activity.Pvms506MainHomeActivity;
import com.dalvimex.application.activity.Pvms506PrivacyPolicyActivity;
import com.dalvimex.application.activity.Pvms506WithBackActivity;
import com.dalvimex.application.activity.deviceCfg.netconfig.Pvms506APSet2Activity;

import base.common.settings.AppSettings;
import sdk.common.web.callback.TaskCallback;
import lib.base.data.net.callback.ResultCallback;
import lib.base.ui.ToastUtil;
import lib.base.util.AppConfig;
import lib.base.util.DeviceUtils;
import lib.core.util.Logger;
import lib.base.util.SessionHelper;
import base.util.file.StorageConfig;
import lib.player.client.api.ApiClient;
import lib.widget.common.dialog.loading.LoadingUtil;
import lib.widget.common.event.EventMessage;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

// Login screen: account login, guest login, server selection and links to
// the privacy policy and user agreement.
public class Pvms506UserLoginActivity extends Pvms506WithBackActivity {
    /**
     * The generated view binding fills this field from view xm; login reads its text as the
     * username.
     */
    @BindView(R.id.xm)
    public EditText pvms506loginUsername;
    /**
     * Filled from view xl; its text is sent as the password, and the eye checkbox switches how it
     * is shown.
     */
    @BindView(R.id.xl)
    public EditText pvms506loginPassword;
    /**
     * Read from the "uname" extra by parseIntent and onNewIntent; null when the extra is absent,
     * and initData uses it only when it is non-empty.
     */
    private String presetUserName; // Username passed in the intent
    private String presetPassword; // Password passed in the intent
    /**
     * Recomputed on each login attempt, so a value from an earlier attempt does not carry over.
     */
    private String areaCode = ""; // Area code for login
    /**
     * login sets this to 2 before each request.
     */
    private int loginType; // Login type sent with the login request
    @BindView(R.id.sh)
    public CheckBox pvms506cbEye; // Password visibility toggle
    @BindView(R.id.a2k)
    public TextView pvms506tv_login_type;
    @BindView(R.id.wq)
    public View pvms506ll_login_type;
    @BindView(R.id.j3)
    public View ll_protocol; // User agreement container
    @BindView(R.id.ee)
    public AppCompatCheckBox ck_agree; // Agreement checkbox
    /**
     * Created once in initPopupAndServer; its confirm button can replace AppConfig.serverUrl.
     */
    private PopupWindow popupWindow; // Server URL popup
    @BindView(R.id.a01)
    public Button pvms506_server_btn; // Server selection button

    /**
     * Saves the "nologinuser" marker under the current server URL, then logs in as guest with that
     * name as both user and password. On success the home screen opens and this screen finishes;
     * on error the indicator is hidden and the code is toasted.
     */
    private void loginAsGuest() {
        showLoading();
        StorageConfig.save(this, AppConfig.serverUrl, "nologinuser");
        AppSettings.guestLogin(getActivity(), "nologinuser", "nologinuser", true, LoadingUtil.createTag(), new ResultCallback<Boolean>() {
            @Override
            public void onError(final int errorCode) {
                Pvms506UserLoginActivity.this.hideLoading();
                Pvms506UserLoginActivity.this.showToast(errorCode);
            }

            @SuppressLint("HandlerLeak")
            @Override
            public void onSuccess(final Boolean result) {
                // Closes the LoadingUtil dialog as well as the indicator from showLoading.
                LoadingUtil.dismissLoading(Pvms506UserLoginActivity.this.getActivity());
                Pvms506UserLoginActivity.this.hideLoading();
                Intent intent = new Intent(Pvms506UserLoginActivity.this.getActivity(), Pvms506MainHomeActivity.class);
                startActivity(intent);
                finish();
            }
        });
    }

    /**
     * Clears the stored user info, then checks the fields; an empty username or password shows its
     * own toast and returns before showLoading, so no indicator is left open. The request goes to
     * the current AppConfig.serverUrl.
     */
    @SuppressLint("HandlerLeak")
    private void login() {
        UserInfo.setUserInfo(this, null);
        Logger.info("login StreamData.WebAddress: " + AppConfig.serverUrl);

        loginType = 2;
        final String userName = this.pvms506loginUsername.getText().toString();
        final String password = this.pvms506loginPassword.getText().toString();
        if (TextUtils.isEmpty(userName)) {
            ToastUtil.show(this, R.string.ik);
            return;
        }
        if (TextUtils.isEmpty(password)) {
            ToastUtil.show(this, R.string.pn);
            return;
        }
        showLoading();
        // Example: on a China-region device, "12345678901" has 11 bytes, all digits, so areaCode
        // becomes "86"; "user01" or a 10-digit number leave it empty, as does any name on another
        // region.
        if (DeviceUtils.isChinaRegion(getActivity()) && userName.getBytes().length == 11 && userName.matches("[0-9]+")) {
            this.areaCode = "86";
        }
        else {
            this.areaCode = "";
        }

        AppSettings.login(this.getActivity(), this.loginType, userName, password, this.areaCode, true, AppConfig.serverUrl, LoadingUtil.createTag(), new TaskCallback<Integer, Integer>() {
            @Override
            public void onSuccess(final Integer result) {
                // UI work is posted with runOnUiThread, so the thread the callback arrives on does
                // not matter.
                Pvms506UserLoginActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        LoadingUtil.dismissLoading(Pvms506UserLoginActivity.this.getActivity());
                        Pvms506UserLoginActivity.this.hideLoading();
                        // The success result is shown as a toast before the home screen opens.
                        Pvms506UserLoginActivity.this.showToast(result);
                        final Intent intent = new Intent(Pvms506UserLoginActivity.this.getActivity(), Pvms506MainHomeActivity.class);
                        Pvms506UserLoginActivity.this.startActivity(intent);
                        Pvms506UserLoginActivity.this.finish();
                    }
                });
            }

            @Override
            public void onFailure(final Integer errorCode) {
                Pvms506UserLoginActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Pvms506UserLoginActivity.this.hideLoading();
                        Pvms506UserLoginActivity.this.showToast(errorCode);
                    }
                });
            }
        });
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void WeiXinEvent(final EventMessage eventMessage) {
    }

    /**
     * Reached from onViewClicked for view a3l; the body is empty.
     */
    public void onAgreementClicked() {
    }

    private void onLoginTypeClicked() {
    }

    private void noOp() {
    }

    @SuppressLint("HandlerLeak")
    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Request code 1 matches the SelectCountryActivity calls below. A
        // cancelled pick or a missing "model" extra changes nothing.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            // The same button that is bound as pvms506_server_btn, found again by id.
            final Button button = this.findViewById(R.id.a01);
            final SelectModel selectModel = (SelectModel)intent.getSerializableExtra("model");
            if (selectModel != null) {
                // The model's name is saved as the server name and its extra, cast to String, as
                // the address; a non-String extra throws ClassCastException here.
                AppSettings.saveServer(this, selectModel.getName(), (String)selectModel.getExtra());
                button.setText(selectModel.getName());
                // The Handler is made on the main thread, so handleMessage runs there and can show
                // toasts. message.obj should hold a ResponseServer; a null object or header leads
                // to the branch that reports message.what.
                AppSettings.fetchServerInfo(this, new Handler() {
                    @Override
                    public void handleMessage(@NonNull final Message message) {
                        super.handleMessage(message);
                        final ResponseServer responseServer = (ResponseServer)message.obj;
                        if (responseServer != null && responseServer.h != null) {
                            if (responseServer.h.e == 200) {
                                AppConfig.payServer = responseServer.b.pay_ip + ":" + responseServer.b.pay_port;
                            }
                            else {
                                Logger.info("获取服务器失败! code=" + responseServer.h.e);
                                Pvms506UserLoginActivity.this.showToast(Pvms506UserLoginActivity.this.getString(R.string.qz) + " code:" + responseServer.h.e);
                            }
                        }
                        else {
                            Logger.info("获取服务器失败! error=" + message.what);
                            Pvms506UserLoginActivity.this.showToast(Pvms506UserLoginActivity.this.getString(R.string.qz) + " e:" + message.what);
                        }
                    }
                });
            }
        }
    }

    /**
     * Starts the login screen with four extras; parseIntent and onNewIntent read back uname and
     * pwd.
     */
    public static void startLoginActivity(final Context context, final int loginType, final String userName, final String password, final String areaCode) {
        final Intent intent = new Intent(context, Pvms506UserLoginActivity.class);
        intent.putExtra("loginType", loginType);
        intent.putExtra("uname", userName);
        intent.putExtra("pwd", password);
        intent.putExtra("areaCode", areaCode);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.ef;
    }

    /**
     * enabled is static, so clearing it here changes it for every SessionHelper in the process,
     * not just this one.
     */
    public SessionHelper createSessionHelper() {
        SessionHelper.enabled = false;
        return new SessionHelper();
    }

    // Sends a fixed JSON request to the API server, logs the response and returns its body.
    public String postTestRequest() {
        final String url = "http://203.0.113.10:8888/api";
        final String json = "{\"b\":{\"client_id\":\"YOUR_CLIENT_ID\",\"client_type\":3,\"custom_flag\":\"YOUR_CUSTOM_FLAG\",\"no_login_mode\":0,\"user_id\":\"demo_user\"},\"h\":{\"c\":1,\"count\":0,\"e\":0,\"i\":100,\"m\":1,\"s\":\"\",\"v\":4},\"r\":{\"k\":\"YOUR_REQUEST_KEY\",\"t\":\"1680083815313\"}}";
        Logger.log("httpsPost", url);
        final RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), json);
        final Request request = new Request.Builder().post(requestBody).url(url).build();
        final OkHttpClient client = new OkHttpClient.Builder().connectTimeout(8L, TimeUnit.SECONDS).readTimeout(8L, TimeUnit.SECONDS).writeTimeout(8L, TimeUnit.SECONDS).build();
        String result = null;
        try {

            // execute blocks the calling thread until the response or an 8-second timeout, so this
            // must run off the main thread, where Android throws NetworkOnMainThreadException.
            Response response = client.newCall(request).execute();

            // The body can be read only once; result stays null when the call throws IOException.
            result = response.body().string();
            Logger.log("httpsPost", url + "->response.code()=" + response.code() + "," + result);
        }
        catch (IOException ex) {
            ex.printStackTrace();
        }
        return result;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initView.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs when an existing instance gets a new intent. Both fields are replaced only if uname is
     * non-empty; unlike initData, an empty uname leaves the fields as they were.
     */
    @Override
    public void onNewIntent(final Intent intent) {
        super.onNewIntent(intent);
        this.setIntent(intent);
        this.presetUserName = intent.getStringExtra("uname");
        this.presetPassword = intent.getStringExtra("pwd");
        if (!TextUtils.isEmpty(this.presetUserName)) {
            this.pvms506loginUsername.setText(this.presetUserName);
            this.pvms506loginPassword.setText(this.presetPassword);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the label each time the screen returns, so it follows AppSettings.serverName
        // after a change made elsewhere.
        this.pvms506_server_btn.setText(AppSettings.serverName);
    }

    /**
     * Dispatches by view id: rn logs in, r0 logs in as guest, vz starts Wi-Fi AP setup, u9 and z7
     * open password reset and registration, and a3l and v7 reach empty handlers.
     */
    @OnClick({R.id.v7, R.id.rn, R.id.z7, R.id.u9, R.id.r0, R.id.a3l, R.id.vz})
    public void onViewClicked(final View view) {
        switch (view.getId()) {
            default: {
                break;
            }
            case R.id.rn: {
                if (this.requiresAgreement() && !this.ck_agree.isChecked()) {
                    showToast(R.string.rt);
                    break;
                }
                this.login();
                break;
            }
            case R.id.vz: {
                // Saves the same "nologinuser" marker that guest login uses before AP
                // configuration starts.
                StorageConfig.save(this, AppConfig.serverUrl, "nologinuser");
                Pvms506APSet2Activity.startForWifiConnect(this);
                break;
            }
            case R.id.a3l: {
                this.onAgreementClicked();
                break;
            }
            case R.id.r0: {
                this.loginAsGuest();
                break;
            }
            case R.id.u9: {
                Pvms506ForgetPwdActivity.launch(this.getActivity());
                break;
            }
            case R.id.z7: {
                Pvms506UserRegisterActivity.start(this.getActivity());
                break;
            }
            case R.id.v7: {
                this.onLoginTypeClicked();
                break;
            }
        }
    }

    @OnClick({R.id.jh, R.id.ji})
    public void onProtocolClicked(final View view) {
        switch (view.getId()) {
            default: {
                break;
            }
            case R.id.ji: {
                Pvms506PrivacyPolicyActivity.startWithProtocol(this, Pvms506PrivacyPolicyActivity.ProtocolType.UserAgreement);
                break;
            }
            case R.id.jh: {
                Pvms506PrivacyPolicyActivity.start(this);
                break;
            }
        }
    }

    @Override
    public boolean parseIntent(final Intent intent) {
        // Either value is null when its extra is absent; initData applies them later.
        this.presetUserName = intent.getStringExtra("uname");
        this.presetPassword = intent.getStringExtra("pwd");
        return super.parseIntent(intent);
    }

    /**
     * Runs after parseIntent. A non-empty preset username fills both fields; otherwise only the
     * username gets AppSettings.lastUserName and the password field is left untouched.
     */
    @Override
    public void initData() {
        super.initData();
        if (!TextUtils.isEmpty(this.presetUserName)) {
            this.pvms506loginUsername.setText(this.presetUserName);
            this.pvms506loginPassword.setText(this.presetPassword);
        }
        else {
            this.pvms506loginUsername.setText(AppSettings.lastUserName);
        }
    }

    @Override
    public void onAfterInit() {
        super.onAfterInit();
    }

    /**
     * Sets the hint for non-China regions, shows or hides the agreement row, registers on EventBus
     * once, wires the password eye and builds the server popup.
     */
    @Override
    public void initView(final Bundle bundle) {
        super.initView(bundle);
        if (!DeviceUtils.isChinaRegion(this.getActivity())) {
            this.pvms506loginUsername.setHint(this.getString(R.string.ip));
        }
        if (this.requiresAgreement()) {
            this.ll_protocol.setVisibility(View.VISIBLE);
        }
        else {
            this.ll_protocol.setVisibility(View.GONE);
        }
        // The isRegistered check matters because EventBus throws when the same subscriber
        // registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        this.pvms506cbEye.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(final CompoundButton compoundButton, final boolean isChecked) {
                // The cursor position is saved before the transformation method is swapped and put
                // back after, so toggling visibility keeps the cursor in place.
                final int selectionStart = Pvms506UserLoginActivity.this.pvms506loginPassword.getSelectionStart();
                if (isChecked) {
                    //隐藏密码为明文方式显示
                    Pvms506UserLoginActivity.this.pvms506loginPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                }
                else {
                    //隐藏密码为密文方式显示
                    Pvms506UserLoginActivity.this.pvms506loginPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                Pvms506UserLoginActivity.this.pvms506loginPassword.setSelection(selectionStart);
            }
        });
        this.initPopupAndServer();
    }

    // The region check runs, but its result is ignored: agreement is never required.
    private boolean requiresAgreement() {
        DeviceUtils.isChinaRegion(getActivity());
        return false;
    }

    /**
     * Builds the server-address popup and sets up the server button. Confirm closes the popup and
     * ignores an empty or unchanged address (after trimming). Otherwise it sets
     * AppConfig.serverUrl and re-initialises the ApiClient singleton with that URL, the app key,
     * the app version, the region code, the device id and the phone model.
     */
    private void initPopupAndServer() {
        final View popupView = LayoutInflater.from(this).inflate(R.layout.eo, null);
        popupView.setBackgroundResource(R.drawable.ii);
        final Button confirmButton = popupView.findViewById(R.id.sb);
        final Button cancelButton = popupView.findViewById(R.id.sc);
        final EditText editText = popupView.findViewById(R.id.a02);
        editText.setText(AppConfig.serverUrl);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                Pvms506UserLoginActivity.this.popupWindow.dismiss();
            }
        });
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                Pvms506UserLoginActivity.this.popupWindow.dismiss();
                String address = editText.getText().toString().trim();
                if (TextUtils.isEmpty(address)) {
                    return;
                }
                if (address.equals(AppConfig.serverUrl)) {
                    return;
                }
                AppConfig.serverUrl = address;
                final ApiClient apiClient = ApiClient.getInstance();
                apiClient.init();
                apiClient.setCacheKey("", 0);
                final int regionCode = DeviceUtils.getRegionCode(Pvms506UserLoginActivity.this.getActivity());
                apiClient.setServerConfig(AppConfig.serverUrl, AppConfig.appKey, DeviceUtils.getAppVersion(Pvms506UserLoginActivity.this.getActivity()), regionCode, AppConfig.deviceId, DeviceUtils.getPhoneModel(Pvms506UserLoginActivity.this.getActivity()), "", "");
                apiClient.setMessageHandler(new Handler());
            }
        });
        (this.popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, false)).setBackgroundDrawable(this.getResources().getDrawable(R.drawable.ii));
        this.popupWindow.setFocusable(true);
        // This replaces the drawable set just above; a non-null background is what lets outside
        // touches dismiss a PopupWindow on older Android versions.
        this.popupWindow.setBackgroundDrawable(new BitmapDrawable());
        this.popupWindow.setOutsideTouchable(true);
        this.pvms506_server_btn.setText(AppSettings.serverName);
        this.pvms506_server_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                SelectCountryActivity.startForResult(Pvms506UserLoginActivity.this, 1);
            }
        });
        // With no stored region code, country selection opens at once; the pick comes back in
        // onActivityResult under request code 1.
        if (TextUtils.isEmpty(AppSettings.regionCode)) {
            SelectCountryActivity.startForResult(this, 1);
        }
    }
}
