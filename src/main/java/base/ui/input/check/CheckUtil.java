/*
 * Accepts four dot-separated decimal numbers from 0 to 255 and rejects leading zeros such as "01".
 */
package base.ui.input.check;

public class CheckUtil {
    /** A dotted IPv4 address. */
    public static boolean isIpAddress(String text) {
        return text != null && text.matches("((25[0-5]|2[0-4]\\d|1\\d\\d|[1-9]?\\d)\\.){3}(25[0-5]|2[0-4]\\d|1\\d\\d|[1-9]?\\d)");
    }
}
