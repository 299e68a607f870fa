/*
 * Decodes a picture in two passes: a bounds-only pass reads the size, then the file is decoded
 * with a power-of-two sample size.
 */
package base.util.file;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class ImageUtil {
    /** Decodes a picture file, sampled down to at most about 1280 pixels a side; null on failure. */
    public static Bitmap decodeFile(String path) {
        try {
            BitmapFactory.Options o = new BitmapFactory.Options();
            o.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, o);
            // The sample doubles until the longer side fits 1280, e.g. for 4000 px: 4000/2 = 2000,
            // then 4000/4 = 1000, so the sample is 4.
            int sample = 1;
            while (Math.max(o.outWidth, o.outHeight) / sample > 1280) sample *= 2;
            o = new BitmapFactory.Options();
            o.inSampleSize = sample;
            return BitmapFactory.decodeFile(path, o);
        } catch (Exception e) {
            return null;
        }
    }
}
