/*
 * Stand-in for the vendor SDK's connection-parameter string (its real format is private to that SDK).
 * Format of this stand-in: key=value pairs joined by '&', values URL-encoded (UTF-8), keys in this order:
 *   vendor=1009&umid=DVR04CH0001A&ip=192.168.1.64&port=34567&user=admin&pwd=123456&chnum=4&stream=0&ch=2
 * A device is addressed by its UMID when umid is not empty, else by ip:port.
 */
package sdk.player.core;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;

public class ConnParams {
    public int vendor;
    public String umid = "";
    public String ip = "";
    public int port;
    public String user = "";
    public String pwd = "";
    public int chNum;
    public int stream;
    public int ch;

    public static String format(int vendor, String umid, String ip, int port, String user, String pwd,
                                int chNum, int stream, int ch) {
        return "vendor=" + vendor + "&umid=" + enc(umid) + "&ip=" + enc(ip) + "&port=" + port
                + "&user=" + enc(user) + "&pwd=" + enc(pwd) + "&chnum=" + chNum + "&stream=" + stream
                + "&ch=" + ch;
    }

    /** Parses a string made by {@link #format}; null when it is not one. */
    public static ConnParams parse(String s) {
        if (s == null || !s.contains("=")) return null;
        ConnParams p = new ConnParams();
        try {
            for (String pair : s.split("&")) {
                int eq = pair.indexOf('=');
                if (eq <= 0) return null;
                String key = pair.substring(0, eq);
                String value = URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
                switch (key) {
                    case "vendor": p.vendor = Integer.parseInt(value); break;
                    case "umid": p.umid = value; break;
                    case "ip": p.ip = value; break;
                    case "port": p.port = Integer.parseInt(value); break;
                    case "user": p.user = value; break;
                    case "pwd": p.pwd = value; break;
                    case "chnum": p.chNum = Integer.parseInt(value); break;
                    case "stream": p.stream = Integer.parseInt(value); break;
                    case "ch": p.ch = Integer.parseInt(value); break;
                    default: break;
                }
            }
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return null;
        }
        return p;
    }

    @Override
    public String toString() {
        return format(vendor, umid, ip, port, user, pwd, chNum, stream, ch);
    }

    private static String enc(String v) {
        try {
            return URLEncoder.encode(v == null ? "" : v, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
