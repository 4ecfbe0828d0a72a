/*
 * Reads and writes single values in the private preferences file "mmc_pref", a file apart from
 * "mmc_prefs" and "mmc_shared_prefs". The typed SharedPreferences call is chosen from the
 * default's runtime type when reading and from the value's runtime type when writing. Boolean,
 * Integer and Long have their own calls, and anything else, null included, is stored and read as a
 * String through toString.
 */
package oms.mmc.util;

import android.content.Context;
import android.content.SharedPreferences;

/** The SDK's plain settings store: a value by key, typed by its default. */
public final class PrefUtil {
    private PrefUtil() {
    }

    /**
     * The file is looked up on each call and not cached here, but the same name always opens the
     * same store, so get and put work on one set of values.
     */
    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("mmc_pref", Context.MODE_PRIVATE);
    }

    /**
     * The result has the type of the default: get(ctx, "count", 0) takes the Integer branch and
     * returns the saved int, or 0 when the key is absent. A key saved under another type makes
     * SharedPreferences throw ClassCastException.
     */
    public static Object get(Context context, String key, Object defaultValue) {
        SharedPreferences prefs = prefs(context);
        if (defaultValue instanceof Boolean) return prefs.getBoolean(key, (Boolean) defaultValue);
        if (defaultValue instanceof Integer) return prefs.getInt(key, (Integer) defaultValue);
        if (defaultValue instanceof Long) return prefs.getLong(key, (Long) defaultValue);
        return prefs.getString(key, defaultValue == null ? null : defaultValue.toString());
    }

    public static void put(Context context, String key, Object value) {
        SharedPreferences.Editor editor = prefs(context).edit();
        if (value instanceof Boolean) editor.putBoolean(key, (Boolean) value);
        else if (value instanceof Integer) editor.putInt(key, (Integer) value);
        else if (value instanceof Long) editor.putLong(key, (Long) value);
        else editor.putString(key, value == null ? null : value.toString());
        // apply writes to disk in the background, and reads in this process see the new value at
        // once.
        editor.apply();
    }
}
