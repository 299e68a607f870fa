/*
 * Reads phone facts: a region from the SIM or locale country, the app's versionName, and the
 * model.
 */
package lib.base.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.util.Locale;

/** Region, version and model of this phone. */
public class DeviceUtils {
    private static String country(Context ctx) {
        TelephonyManager tm = (TelephonyManager) ctx.getSystemService(Context.TELEPHONY_SERVICE);
        String c = tm == null ? null : tm.getSimCountryIso();
        // Without a SIM country the locale's country is used.
        if (TextUtils.isEmpty(c)) c = Locale.getDefault().getCountry();
        // Upper-casing with Locale.US makes "cn" and "CN" compare equal; with no country at all
        // the result is "".
        return c == null ? "" : c.toUpperCase(Locale.US);
    }

    public static boolean isChinaRegion(Context ctx) {
        return "CN".equals(country(ctx));
    }

    /** 1 for the China region, 2 elsewhere. */
    public static int getRegionCode(Context ctx) {
        // For example SIM "cn" gives "CN" and so 1; an empty country gives "" and so 2.
        return isChinaRegion(ctx) ? 1 : 2;
    }

    public static String getAppVersion(Context ctx) {
        try {
            return ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // An unknown package gives an empty version instead of an exception.
            return "";
        }
    }

    public static String getPhoneModel(Context ctx) {
        return Build.MODEL;
    }
}
