/*
 * Formats minute counts as clock text.
 */
package lib.util.tool;

import java.util.Locale;

public class TimeUtils {
    /** Minutes of the day as "HH:mm" (1440 gives "24:00", the end of the day). */
    public static String formatTime(int minutes) {
        // For example 605 gives 10 h 5 min, so "10:05"; values of 6000 and more give three-digit
        // hours.
        return String.format(Locale.US, "%02d:%02d", minutes / 60, minutes % 60);
    }
}
