/*
 * Decodes in two passes: first bounds only, then the pixels at a power-of-two sample size.
 */
package oms.mmc.fortunetelling.independent.elrevan.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/** Reads a picture file, scaled down to at most 512 pixels a side. */
public final class BitmapUtil {
    private BitmapUtil() {
    }

    public static Bitmap decodeFile(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        while (Math.max(options.outWidth, options.outHeight) / sample > 512) sample *= 2;
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }
}
