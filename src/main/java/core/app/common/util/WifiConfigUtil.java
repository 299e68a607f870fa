/*
 * Packs an SSID, password and random value into one JSON string under fixed keys, and parses such
 * a string back into a JSONObject.
 */
package core.app.common.util;

import com.alibaba.fastjson.JSONObject;

/** The Wi-Fi settings handed from one setup step to the next, as JSON. */
public class WifiConfigUtil {
    /**
     * Keys are "ssid", "pwd" and "random"; the readers of parse must use the same names.
     */
    public static String build(String ssid, String pwd, String random) {
        JSONObject o = new JSONObject();
        o.put("ssid", ssid);
        o.put("pwd", pwd);
        o.put("random", random);
        return o.toJSONString();
    }

    public static JSONObject parse(String wifiConfig) {
        return JSONObject.parseObject(wifiConfig);
    }
}
