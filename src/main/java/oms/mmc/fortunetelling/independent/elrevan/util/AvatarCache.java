/*
 * Maps a person id to avatars/<id>.png under the app's private files folder and writes the bitmap
 * there as a PNG.
 */
package oms.mmc.fortunetelling.independent.elrevan.util;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;

/** A person's head picture, kept as a PNG in the app's files under the person's id. */
public final class AvatarCache {
    private AvatarCache() {
    }

    public static File file(Context context, String personId) {
        return new File(new File(context.getFilesDir(), "avatars"), personId + ".png");
    }

    public static void save(Context context, Bitmap bitmap, String personId) {
        // A null bitmap or id writes nothing.
        if (bitmap == null || personId == null) return;
        File file = file(context, personId);
        // Creates the avatars folder on the first save, because opening the output stream fails
        // without it.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality 100 has no effect. Any write error is swallowed, and
            // the caller gets no signal.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (Exception ignored) {
        }
    }
}
