/*
 * Keeps the app's preferences as static fields that the rest of the app reads directly, mirrors
 * them to one SharedPreferences file, and wraps the account requests to AccountServer. load must
 * run before the fields are read, because until then they hold only their initializer defaults.
 * Each helper that changes fields ends with save, so the file and the fields stay alike. The
 * region code is the single source of AppConfig.serverUrl: serverUrlOf turns a code into an
 * address and regionOf turns such an address back. Every account request goes through call, which
 * applies local changes only after the server reports success and before the caller's callback
 * runs.
 */
package base.common.settings;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;

import com.Player.web.response.ResponseServer;
import com.Player.web.response.UserInfo;
import com.alibaba.fastjson.JSON;
import com.pvmslib.pvmsentity.AuthResponse;

import java.util.Locale;

import lib.base.data.net.callback.ResultCallback;
import base.task.sdk.SdkFactory;
import lib.base.util.AppConfig;
import sdk.common.web.TaskRunner;
import sdk.common.web.callback.TaskCallback;
import standin.AccountServer;

/**
 * The app's settings, kept in SharedPreferences (loaded by the Application, written by save), and
 * the account calls to the cloud server (stand-in: standin.AccountServer): each runs on a worker
 * thread and answers on the main thread with a status code (200 = success).
 */
public class AppSettings {
    /**
     * Name of the preferences file; load and save must use the same name, or settings would not
     * survive a restart.
     */
    private static final String PREFS = "app_settings";

    public static String lastUserName = "";
    public static String password = "";
    public static boolean autoLogin;
    public static boolean isLogin;
    /** PTZ step, 1..6. */
    public static int ptzLength = 3;
    public static boolean playFluent;
    public static boolean noDisturb;
    /**
     * Defaults to true both here and in load, so alarm sound is on until the user turns it off.
     */
    public static boolean alarmSound = true;
    public static boolean audioNoiseReduce;
    public static boolean playScale;
    public static boolean engineeringMode;
    public static String serverName = "";
    /** ISO code of the chosen server region; empty when none is chosen. */
    public static String regionCode = "";
    public static int playMode;

    /**
     * Reads every field with the same default as its initializer, so a fresh install gives the
     * same values as the class's initial state.
     */
    public static void load(Context ctx) {
        SharedPreferences sp = ctx.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        lastUserName = sp.getString("lastUserName", "");
        password = sp.getString("password", "");
        autoLogin = sp.getBoolean("autoLogin", false);
        isLogin = sp.getBoolean("isLogin", false);
        ptzLength = sp.getInt("ptzLength", 3);
        playFluent = sp.getBoolean("playFluent", false);
        noDisturb = sp.getBoolean("noDisturb", false);
        alarmSound = sp.getBoolean("alarmSound", true);
        audioNoiseReduce = sp.getBoolean("audioNoiseReduce", false);
        playScale = sp.getBoolean("playScale", false);
        engineeringMode = sp.getBoolean("engineeringMode", false);
        serverName = sp.getString("serverName", "");
        regionCode = sp.getString("regionCode", "");
        playMode = sp.getInt("playMode", 0);
        // The server address is not stored but rebuilt from regionCode, so the two cannot disagree
        // after a restart, e.g. "DE" gives "region-de".
        AppConfig.serverUrl = serverUrlOf(regionCode);
    }

    /**
     * Writes all fields in one batch with apply, which updates the in-memory preferences at once
     * and writes the file in the background; each key must match the key used in load.
     */
    public static void save(Context ctx) {
        ctx.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
                .putString("lastUserName", lastUserName)
                .putString("password", password)
                .putBoolean("autoLogin", autoLogin)
                .putBoolean("isLogin", isLogin)
                .putInt("ptzLength", ptzLength)
                .putBoolean("playFluent", playFluent)
                .putBoolean("noDisturb", noDisturb)
                .putBoolean("alarmSound", alarmSound)
                .putBoolean("audioNoiseReduce", audioNoiseReduce)
                .putBoolean("playScale", playScale)
                .putBoolean("engineeringMode", engineeringMode)
                .putString("serverName", serverName)
                .putString("regionCode", regionCode)
                .putInt("playMode", playMode)
                .apply();
    }

    /** Stores the chosen region and points the server address at it. */
    public static void saveServer(Context ctx, String name, String isoCode) {
        serverName = name;
        // A null code is stored as empty, so load, serverUrlOf and regionCode readers always get a
        // non-null string.
        regionCode = isoCode == null ? "" : isoCode;
        AppConfig.serverUrl = serverUrlOf(regionCode);
        save(ctx);
    }

    /**
     * Lower-cases with Locale.US so the address does not depend on the device language (in
     * Turkish, "I" would not become "i"); null or empty gives an empty address, meaning no region.
     */
    static String serverUrlOf(String isoCode) {
        return isoCode == null || isoCode.isEmpty() ? "" : "region-" + isoCode.toLowerCase(Locale.US);
    }

    /** The picker's label for a display country. */
    public static String getCountryName(String displayCountry) {
        return displayCountry == null ? "" : displayCountry.trim();
    }

    /** A phone number: 11 digits starting with 1 for +86, else 6 to 15 digits. */
    public static boolean isValidPhone(String areaCode, String phone) {
        // Anything but ASCII digits fails first, so "+", spaces or dashes in the number are
        // rejected; for China, with or without "+", the number must be exactly 11 digits starting
        // with 1, e.g. "12345678901" passes and "22345678901" fails, while other areas only check
        // the length.
        if (phone == null || !phone.matches("\\d+")) return false;
        if ("+86".equals(areaCode) || "86".equals(areaCode)) return phone.matches("1\\d{10}");
        return phone.length() >= 6 && phone.length() <= 15;
    }

    /** Signs in (user name, e-mail or phone) at the region serverUrl names; stores the login on success. */
    public static void login(Context ctx, int loginType, final String user, final String pwd, final String areaCode,
                             boolean keepLogin, final String serverUrl, Object tag, TaskCallback<Integer, Integer> callback) {
        // The application context is captured because the success step runs after the request
        // finishes and should not keep the calling screen alive.
        final Context app = ctx.getApplicationContext();
        // Filled on the worker thread and read by the success step on the main thread; slot 0
        // holds the UserInfo and slot 1 the parsed AuthResponse, both set only when the server
        // returns OK.
        final Object[] result = new Object[2];
        call(server -> {
            // The region comes from serverUrl, not from the saved regionCode, so a login can
            // target a region that is not saved yet; an address not made by serverUrlOf gives an
            // empty region.
            int code = server.login(regionOf(serverUrl), user, pwd, areaCode);
            if (code == AccountServer.OK) {
                result[0] = server.getUserInfo();
                result[1] = JSON.parseObject(server.getAuthJson(), AuthResponse.class);
            }
            return code;
        }, () -> {
            // Runs only after the request succeeds: it stores the user info and auth, remembers
            // the user name and password, marks the session logged in and then persists everything
            // with save.
            UserInfo.setUserInfo(app, (UserInfo) result[0]);
            AppConfig.authResponse = (AuthResponse) result[1];
            password = pwd;
            isLogin = true;
            lastUserName = user;
            save(app);
        }, callback);
    }

    /** Starts a guest session (no account). */
    public static void guestLogin(Context ctx, String user, String pwd, boolean keepLogin, Object tag,
                                  final ResultCallback<Boolean> callback) {
        final Context app = ctx.getApplicationContext();
        // Written on the worker thread even when the guest login fails; only the success step
        // reads it.
        final UserInfo[] guest = new UserInfo[1];
        call(server -> {
            int code = server.guestLogin();
            guest[0] = server.getUserInfo();
            return code;
        }, () -> {
            UserInfo.setUserInfo(app, guest[0]);
            // Clears the auth and password of any earlier account and leaves isLogin false, which
            // tells a guest session from an account login.
            AppConfig.authResponse = null;
            password = "";
            isLogin = false;
            save(app);
        }, new TaskCallback<Integer, Integer>() {
            @Override
            public void onSuccess(Integer code) {
                callback.onSuccess(true);
            }

            @Override
            public void onFailure(Integer code) {
                callback.onError(code);
            }
        });
    }

    /** Server info of the saved region: obj = ResponseServer on success, else obj null and what = the code. */
    public static void fetchServerInfo(Context ctx, final Handler handler) {
        // The region is copied on the calling thread before the task starts, so a later saveServer
        // does not change which region this request asks about.
        final String region = regionCode;
        SdkFactory.execute(() -> {
            ResponseServer response = AccountServer.get().getServerInfo(region);
            int code = response.h.e;
            // On OK the message carries the response as obj; otherwise only what is set, so a
            // handler must check what before casting obj.
            handler.sendMessage(code == AccountServer.OK ? Message.obtain(handler, code, response) : Message.obtain(handler, code));
        });
    }

    /** SMS code (type 1) for resetting the password of the phone areaCode (without "+") + phone. */
    public static void requestVerifyCode(final int type, final String phone, final String areaCode, TaskCallback<Integer, Integer> callback) {
        // The SMS request changes no local state, so no success step is passed.
        call(server -> server.requestCode(type, areaCode, phone, AccountServer.FOR_RESET), null, callback);
    }

    /** E-mail code (type 2) for resetting the password of that address. */
    public static void sendEmailCode(Context ctx, final int type, final String email, TaskCallback<Integer, Integer> callback) {
        // Same request as the SMS code, with no area code and the e-mail address in the phone
        // slot.
        call(server -> server.requestCode(type, "", email, AccountServer.FOR_RESET), null, callback);
    }

    /** New password with a code: account = area code + phone (type 1) or e-mail (type 2); 514 = wrong or expired code. */
    public static void resetPassword(final String account, final String code, final String newPwd, final int type,
                                     TaskCallback<Integer, Integer> callback) {
        call(server -> server.resetPassword(type, account, code, newPwd), null, callback);
    }

    public static void modifyPassword(final String oldPwd, final String newPwd, TaskCallback<Integer, Integer> callback) {
        call(server -> server.modifyPassword(oldPwd, newPwd), null, callback);
    }

    /** The region ISO code of a server address made by serverUrlOf. */
    static String regionOf(String serverUrl) {
        // Reverses serverUrlOf: "region-de" gives "DE", taking the text after the 7-character
        // prefix and upper-casing it with Locale.US; null or any other text gives "".
        return serverUrl != null && serverUrl.startsWith("region-") ? serverUrl.substring(7).toUpperCase(Locale.US) : "";
    }

    /** Runs the call as a TaskRunner task; on success applies onOk on the main thread before the callback. */
    private static void call(TaskRunner.CodeCall serverCall, final Runnable onOk, final TaskCallback<Integer, Integer> callback) {
        // onOk runs before callback.onSuccess, so a callback that reads the settings already sees
        // the stored login; on failure onOk is skipped and no local state changes.
        TaskRunner.runCode(serverCall, new TaskCallback<Integer, Integer>() {
            @Override
            public void onSuccess(Integer code) {
                if (onOk != null) onOk.run();
                callback.onSuccess(code);
            }

            @Override
            public void onFailure(Integer code) {
                callback.onFailure(code);
            }
        });
    }
}
