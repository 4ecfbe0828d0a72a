/*
 * Keeps single values in the private preferences file "mmc_shared_prefs". put picks the typed
 * editor call from the value's runtime type, and get picks the typed getter from the default's
 * runtime type, checking the same five types in the same order. A value therefore comes back with
 * the type it was saved with, as long as the default has that type.
 */
package oms.mmc.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Values of the SDK's own preferences file, typed by the default (or the value) given: String,
 * Integer, Boolean, Float or Long.
 */
public final class SharedPrefUtils {
    private static final String FILE = "mmc_shared_prefs";

    private SharedPrefUtils() {
    }

    private static SharedPreferences prefs(Context context) {
        // Going through the application context means an activity, a service or the application
        // itself all open the same file.
        return context.getApplicationContext().getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    public static void put(Context context, String key, Object value) {
        SharedPreferences.Editor editor = prefs(context).edit();
        if (value instanceof Integer) editor.putInt(key, (Integer) value);
        else if (value instanceof Boolean) editor.putBoolean(key, (Boolean) value);
        else if (value instanceof Float) editor.putFloat(key, (Float) value);
        else if (value instanceof Long) editor.putLong(key, (Long) value);
        else editor.putString(key, value == null ? null : value.toString());
        editor.apply();
    }

    /**
     * Example: get(ctx, "ratio", 1.5f) takes the Float branch and returns the saved float, or 1.5
     * when the key is missing. A null default, or one of any other type, reads a String.
     */
    public static Object get(Context context, String key, Object defaultValue) {
        SharedPreferences prefs = prefs(context);
        if (defaultValue instanceof Integer) return prefs.getInt(key, (Integer) defaultValue);
        if (defaultValue instanceof Boolean) return prefs.getBoolean(key, (Boolean) defaultValue);
        if (defaultValue instanceof Float) return prefs.getFloat(key, (Float) defaultValue);
        if (defaultValue instanceof Long) return prefs.getLong(key, (Long) defaultValue);
        return prefs.getString(key, defaultValue == null ? null : defaultValue.toString());
    }
}
