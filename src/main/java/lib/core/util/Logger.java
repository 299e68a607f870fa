/*
 * Writes each message to logcat and to the file set by LogConfig, prefixed with a timestamp and
 * the tag. log and info both log at info level, and debug at debug level.
 */
package lib.core.util;

import android.util.Log;

import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import lib.app.config.LogConfig;

/** Logs to logcat and appends each line to the device log file. */
public class Logger {
    private static final String TAG = "Pvms506";

    public static void log(String msg) {
        log(TAG, msg);
    }

    public static void log(String tag, String msg) {
        // String.valueOf turns a null message into "null", which Log would otherwise reject.
        Log.i(tag, String.valueOf(msg));
        append(tag, msg);
    }

    public static void debug(String msg) {
        Log.d(TAG, String.valueOf(msg));
        append(TAG, msg);
    }

    public static void info(String msg) {
        log(TAG, msg);
    }

    private static synchronized void append(String tag, String msg) {
        String path = LogConfig.getDevLogPath();
        if (path == null) return;
        // The file is opened in append mode and closed for every line; synchronized keeps lines
        // from different threads whole.
        try (FileWriter w = new FileWriter(path, true)) {
            // A new formatter is made per line because SimpleDateFormat is not thread-safe; write
            // errors are dropped, so logging never throws.
            w.write(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date()) + " " + tag + ": " + msg + "\n");
        } catch (IOException ignored) {
        }
    }
}
