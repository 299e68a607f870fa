/*
 * Reads the SSID of the current Wi-Fi connection from WifiManager and returns it without quotes,
 * with "" for every case where no name is available.
 */
package core.app.common.util.wifi;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

/** Name of the Wi-Fi the phone is on. */
public class WifiSsidUtil {
    /**
     * The placeholder Android reports when the SSID cannot be read.
     */
    private static final String UNKNOWN = "<unknown ssid>";

    /** The current SSID without its quotes; "" when the phone is on no (known) Wi-Fi. Never null. */
    public static String getCurrentSsid(Context context) {
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = wifiManager == null ? null : wifiManager.getConnectionInfo();
        String ssid = info == null ? null : info.getSSID();
        // A missing manager, missing info, null SSID or the placeholder all collapse to "".
        if (ssid == null || UNKNOWN.equals(ssid)) return "";
        // The length check keeps a lone quote from reaching substring(1, 0), which would throw.
        // "\"Home\"" becomes Home, and an unquoted name is returned unchanged.
        if (ssid.length() >= 2 && ssid.startsWith("\"") && ssid.endsWith("\"")) {
            ssid = ssid.substring(1, ssid.length() - 1);
        }
        return ssid;
    }
}
