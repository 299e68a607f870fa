package base.common.settings;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Locale;

import lib.base.util.AppConfig;

/** The app's settings, kept in SharedPreferences (loaded by the Application, written by save). */
public class AppSettings {
    private static final String PREFS = "app_settings";

    public static String lastUserName = "";
    public static String password = "";
    public static boolean autoLogin;
    public static boolean isLogin;
    /** PTZ step, 1..6. */
    public static int ptzLength = 3;
    public static boolean playFluent;
    public static boolean noDisturb;
    public static boolean alarmSound = true;
    public static boolean audioNoiseReduce;
    public static boolean playScale;
    public static boolean engineeringMode;
    public static String serverName = "";
    /** ISO code of the chosen server region; empty when none is chosen. */
    public static String regionCode = "";
    public static int playMode;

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
        AppConfig.serverUrl = serverUrlOf(regionCode);
    }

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
        regionCode = isoCode == null ? "" : isoCode;
        AppConfig.serverUrl = serverUrlOf(regionCode);
        save(ctx);
    }

    static String serverUrlOf(String isoCode) {
        return isoCode == null || isoCode.isEmpty() ? "" : "region-" + isoCode.toLowerCase(Locale.US);
    }

    /** The picker's label for a display country. */
    public static String getCountryName(String displayCountry) {
        return displayCountry == null ? "" : displayCountry.trim();
    }

    /** A phone number: 11 digits starting with 1 for +86, else 6 to 15 digits. */
    public static boolean isValidPhone(String areaCode, String phone) {
        if (phone == null || !phone.matches("\\d+")) return false;
        if ("+86".equals(areaCode) || "86".equals(areaCode)) return phone.matches("1\\d{10}");
        return phone.length() >= 6 && phone.length() <= 15;
    }
}
