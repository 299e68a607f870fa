/*
 * Returns the path of a logzip folder, creating it on each call.
 */
package lib.app.data.log;

import android.content.Context;

import java.io.File;

/** Folder of the log archives made for sending (apart from the log folder they are made from). */
public class LogUtils {
    public static String getLogDir(Context context) {
        File root = context.getExternalFilesDir(null);
        // External storage can be unavailable, giving null; the internal files folder is used
        // then.
        if (root == null) root = context.getFilesDir();
        File dir = new File(root, "logzip");
        dir.mkdirs();
        return dir.getAbsolutePath();
    }
}
