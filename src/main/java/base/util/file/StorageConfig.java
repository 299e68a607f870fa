/*
 * Creates the image, video and log folders under the app's external files directory, or under
 * internal storage when that is unavailable, and keeps their paths for the getters. init must run
 * before the paths are used. save writes single strings to a separate preferences file.
 */
package base.util.file;

import android.content.Context;

import java.io.File;

/** Folders of the app's media and device logs, and a small key/value store. */
public class StorageConfig {
    private static final String PREFS = "storage_config";
    private static String imageDir = "";
    private static String videoDir = "";
    /** Device trace logs written by the LAN search screen. */
    public static String LOG_DIR = "";

    public static void init(Context ctx) {
        File root = ctx.getExternalFilesDir(null);
        // getExternalFilesDir returns null when shared storage is not available; the internal
        // files folder is used then.
        if (root == null) root = ctx.getFilesDir();
        imageDir = dir(new File(root, "image"));
        videoDir = dir(new File(root, "video"));
        LOG_DIR = dir(new File(root, "log"));
    }

    private static String dir(File f) {
        // The path ends with "/" so callers can append a file or folder name directly.
        f.mkdirs();
        return f.getAbsolutePath() + "/";
    }

    /** Snapshots, one folder per device (dwParentNodeId). */
    public static String getImageDir() {
        return imageDir;
    }

    /** Recordings, one folder per device (dwParentNodeId). */
    public static String getVideoDir() {
        return videoDir;
    }

    public static void save(Context ctx, String key, String value) {
        ctx.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }
}
