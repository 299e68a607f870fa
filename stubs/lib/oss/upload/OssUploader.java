/*
 * Stand-in for the cloud object storage (OSS) upload SDK the app uses for custom alarm sounds (not
 * served by any registry). Objects are kept in-process, as files under the app's cache folder; the
 * returned address is the one the device would download the object from.
 */
package lib.oss.upload;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import sdk.common.web.callback.TaskCallback;

public class OssUploader {
    private static File storeRoot;
    private static String platformId;
    private static String endPoint;

    /** endPoint may carry its scheme ("http://host") or not ("host"). */
    public static synchronized void init(Context context, String platform, String end) {
        storeRoot = new File(context.getApplicationContext().getCacheDir(), "oss-standin");
        platformId = platform;
        endPoint = end;
    }

    /**
     * Stores the local file as bucket/objectKey on a worker thread, then answers the object's
     * address, or onFailure(false) when the uploader is not initialised or the file cannot be read.
     */
    public static void upload(String bucket, String objectKey, String localPath, TaskCallback<String, Boolean> callback) {
        final File root;
        final String end;
        synchronized (OssUploader.class) {
            root = storeRoot;
            end = endPoint;
        }
        new Thread(() -> {
            File src = localPath == null ? null : new File(localPath);
            if (root == null || end == null || bucket == null || objectKey == null || src == null || !src.isFile()) {
                callback.onFailure(false);
                return;
            }
            File dest = new File(new File(root, bucket), objectKey);
            try {
                copy(src, dest);
            } catch (IOException e) {
                callback.onFailure(false);
                return;
            }
            String base = end.contains("://") ? end : "http://" + end;
            callback.onSuccess(base + "/" + bucket + "/" + objectKey);
        }, "oss-upload").start();
    }

    private static void copy(File src, File dest) throws IOException {
        File parent = dest.getParentFile();
        if (parent != null && !parent.isDirectory() && !parent.mkdirs()) {
            throw new IOException("cannot create " + parent);
        }
        try (InputStream in = new FileInputStream(src); OutputStream out = new FileOutputStream(dest)) {
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
        }
    }
}
