/*
 * Writes a zip of a directory tree. zip opens the destination only when the source is a directory,
 * and add walks the tree recursively, naming each entry by its path below the source with '/'
 * separators. A write failure deletes the partial archive, and the listener, if given, hears the
 * outcome on the calling thread.
 */
package lib.tools.common.io;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/** Packs a folder into a zip file. */
public class ZipUtils {
    public interface ZipListener {
        void onZipDone(boolean success, String destZip);
    }

    /**
     * Zips every file under srcDir (paths relative to it) into destZip; the archive itself is
     * skipped when it lies inside srcDir. A missing srcDir writes nothing. Returns success and
     * tells the listener, if any.
     */
    public static boolean zip(Context context, String srcDir, String destZip, ZipListener listener) {
        // A null source becomes an empty path, which is not a directory, so nothing is written and
        // the result is false.
        File src = new File(srcDir == null ? "" : srcDir);
        File dest = new File(destZip);
        boolean ok = false;
        if (src.isDirectory()) {
            try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(dest))) {
                // The absolute destination lets add compare files like with like, so logs/a.zip
                // made inside logs leaves itself out.
                add(out, src, "", dest.getAbsoluteFile());
                ok = true;
            } catch (IOException e) {
                dest.delete();
            }
        }
        if (listener != null) listener.onZipDone(ok, destZip);
        return ok;
    }

    private static void add(ZipOutputStream out, File dir, String prefix, File skip) throws IOException {
        File[] files = dir.listFiles();
        if (files == null) return;
        for (File f : files) {
            if (f.getAbsoluteFile().equals(skip)) continue;
            if (f.isDirectory()) {
                // Subfolders recurse with their name added to the prefix, so a/b/c.txt under
                // srcDir is stored as a/b/c.txt; empty folders add no entry.
                add(out, f, prefix + f.getName() + "/", skip);
                continue;
            }
            out.putNextEntry(new ZipEntry(prefix + f.getName()));
            try (InputStream in = new FileInputStream(f)) {
                // Copies in 8 KiB chunks until read reports the end.
                byte[] buf = new byte[8192];
                int n;
                while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
            }
            out.closeEntry();
        }
    }
}
