/*
 * Maps the phone's country to a dialling code through a fixed table built once when the class
 * loads.
 */
package lib.util.common.region;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/** Dialling code of this phone's country (SIM country, else the locale's). */
public class RegionUtil {
    private static final Map<String, String> CODES = new HashMap<>();

    static {
        String[] pairs = {"CN", "86", "US", "1", "CA", "1", "GB", "44", "DE", "49", "MX", "52", "IN", "91",
                "FR", "33", "IT", "39", "ES", "34", "NL", "31", "RU", "7", "JP", "81", "KR", "82", "AU", "61",
                "BR", "55", "HK", "852", "TW", "886", "SG", "65", "MY", "60", "TH", "66", "VN", "84"};
        // The array alternates country and code, so its length must stay even; US and CA share
        // code 1.
        for (int i = 0; i < pairs.length; i += 2) CODES.put(pairs[i], pairs[i + 1]);
    }

    /** Without "+"; China's 86 when the country is unknown. */
    public static String getCountryCode(Context ctx) {
        TelephonyManager tm = (TelephonyManager) ctx.getSystemService(Context.TELEPHONY_SERVICE);
        String country = tm == null ? null : tm.getSimCountryIso();
        if (TextUtils.isEmpty(country)) country = Locale.getDefault().getCountry();
        // For example SIM "gb" gives "GB" and so "44"; a country not in the table, such as BE,
        // gives null.
        String code = country == null ? null : CODES.get(country.toUpperCase(Locale.US));
        // Null, from an unknown or unlisted country, falls back to 86.
        return code == null ? "86" : code;
    }
}
