package helper;

import android.content.Context;
import android.content.SharedPreferences;

/** Screens' first-time flags and their own preference files. */
public class PrefsHelper {
    private static final String FLAGS = "first_time_flags";

    /** True the first time a screen asks for this flag, false from then on. */
    public static boolean getFlag(Context context, String key) {
        SharedPreferences flags = getPreferences(context, FLAGS);
        boolean first = flags.getBoolean(key, true);
        if (first) {
            flags.edit().putBoolean(key, false).apply();
        }
        return first;
    }

    /** A flag in the app's default preferences. */
    public static void putBoolean(Context context, String key, boolean value) {
        android.preference.PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(key, value).apply();
    }

    public static SharedPreferences getPreferences(Context context, String name) {
        return context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }
}
