/*
 * Mutable static settings shared by the whole process; the URLs and device id start empty and
 * authResponse starts null.
 */
package lib.base.util;

import com.pvmslib.pvmsentity.AuthResponse;

/** Server and app configuration of the running session. */
public class AppConfig {
    public static String serverUrl = "";
    public static String payServer = "";
    public static String appKey = "dalvimex";
    public static String deviceId = "";
    public static AuthResponse authResponse;
}
