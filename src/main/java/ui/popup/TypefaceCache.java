/*
 * Caches Typefaces loaded from assets in a static map keyed by path, so each path is read once. A
 * failed load returns null and is not cached, so the next call tries again.
 */
package ui.popup;

import android.content.Context;
import android.graphics.Typeface;

import java.util.HashMap;

public class TypefaceCache {
    private static HashMap<String, Typeface> cache = new HashMap<String, Typeface>();

    public static Typeface loadTypeface(String path, Context context) {
        Typeface tf = cache.get(path);
        if (tf == null) {
            try {
                tf = Typeface.createFromAsset(context.getAssets(), path);
            } catch (Exception e) {
                return null;
            }
            cache.put(path, tf);
        }
        return tf;
    }
}
