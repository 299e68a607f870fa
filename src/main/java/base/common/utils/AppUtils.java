/*
 * Offers phone-number sign-up only where DeviceUtils.isChinaRegion says the context is in the
 * China region.
 */
package base.common.utils;

import android.content.Context;

import lib.base.util.DeviceUtils;

public class AppUtils {
    /** Phone/SMS accounts are offered in the China region, like the login's phone rule. */
    public static boolean supportsPhoneRegister(Context ctx) {
        return DeviceUtils.isChinaRegion(ctx);
    }
}
