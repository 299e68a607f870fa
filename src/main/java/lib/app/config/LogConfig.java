/*
 * Holds the path Logger appends to; until init runs the path is null and Logger writes to logcat
 * only.
 */
package lib.app.config;

import android.content.Context;

import java.io.File;

/** Where the app's own device log is written (kept apart from the exported log archives of LogUtils). */
public class LogConfig {
    private static String devLogPath;

    public static void init(Context ctx) {
        File dir = new File(ctx.getFilesDir(), "devlog");
        // The result is ignored; a folder that cannot be made shows up only as failed writes
        // later.
        dir.mkdirs();
        devLogPath = new File(dir, "dev.log").getAbsolutePath();
    }

    public static String getDevLogPath() {
        return devLogPath;
    }
}
