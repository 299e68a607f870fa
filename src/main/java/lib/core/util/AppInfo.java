/*
 * Version name lookup delegated to DeviceUtils; empty when not found.
 */
package lib.core.util;

import android.content.Context;

import lib.base.util.DeviceUtils;

public class AppInfo {
    public static String getVersionName(Context ctx) {
        return DeviceUtils.getAppVersion(ctx);
    }
}
