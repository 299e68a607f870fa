/*
 * Deletes the contents of the internal and external cache folders recursively while keeping the
 * two folders themselves.
 */
package lib.base.cache.clean;

import android.content.Context;

import java.io.File;

/** Empties the app's cache folders (internal and external), image cache included. */
public class CacheCleaner {
    public static void clean(Context context) {
        clear(context.getCacheDir());
        clear(context.getExternalCacheDir());
    }

    private static void clear(File dir) {
        // A missing external cache or an unreadable folder yields null and is skipped.
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) return;
        for (File f : files) {
            // Children go first because a non-empty folder cannot be deleted; delete results are
            // ignored.
            if (f.isDirectory()) clear(f);
            f.delete();
        }
    }
}
