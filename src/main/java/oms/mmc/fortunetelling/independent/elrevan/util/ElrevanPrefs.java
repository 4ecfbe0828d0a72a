package oms.mmc.fortunetelling.independent.elrevan.util;

import android.content.Context;
import android.content.SharedPreferences;

/** The old main screen's own settings: flags by key, whether the main screen is the active one, the first start's time. */
public final class ElrevanPrefs {
    private ElrevanPrefs() {
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("elrevan_main", Context.MODE_PRIVATE);
    }

    public static boolean getBoolean(Context context, String key) {
        return prefs(context).getBoolean(key, false);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        prefs(context).edit().putBoolean(key, value).apply();
    }

    public static void setMainActive(Context context, boolean active) {
        putBoolean(context, "main_active", active);
    }

    /** Keeps when the main screen was first left (the first-start flag "is_cancle_first_TIME" was set). */
    public static void onFirstCancel(Context context) {
        prefs(context).edit().putLong("first_cancel_time", System.currentTimeMillis()).apply();
    }
}
