/*
 * Keeps lock-screen settings in one private preferences file: a back-key flag for each import
 * type, and the time the local-notify config was last loaded, which the cache-time check measures
 * against LOCAL_NOTIFY_CACHE_TIME.
 */
package oms.mmc.push.lock.util;

import android.content.Context;
import android.content.SharedPreferences;

import app.util.AppContextHolder;
import oms.mmc.push.lock.constants.ScreenLockConstants;

/**
 * The lock screen's settings ("screen_lock_setting" preferences): whether back closes it per import type
 * (from the online setting), and when the local-notify config was last loaded.
 */
public final class ScreenLockSettingHelper {

    private static final String PREFS = "screen_lock_setting";
    private static final String KEY_LOCAL_UPDATE_TIME = "local_notify_last_update_time";
    /**
     * The import type is appended to this prefix, so each type has its own flag; a null type gives
     * the key "disable_back_key_null".
     */
    private static final String KEY_DISABLE_BACK = "disable_back_key_";

    private ScreenLockSettingHelper() {
    }

    private static SharedPreferences prefs(Context context) {
        // A null context falls back to the application context, which the two setters depend on
        // because they pass none.
        Context c = context != null ? context : AppContextHolder.getInstance().getContext();
        return c.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static boolean obtainIsDisableBackKeySetting(String importType, Context context) {
        return prefs(context).getBoolean(KEY_DISABLE_BACK + importType, false);
    }

    public static void setIsDisableBackKeySetting(String importType, boolean disable) {
        prefs(null).edit().putBoolean(KEY_DISABLE_BACK + importType, disable).apply();
    }

    public static boolean localNotifyScreenLockUpdateTimeIsMoreThanCacheTime(Context context) {
        // An unset time reads as 0, so before the first recorded load the elapsed span is the
        // whole clock value and the check returns true.
        long last = prefs(context).getLong(KEY_LOCAL_UPDATE_TIME, 0L);
        return System.currentTimeMillis() - last > ScreenLockConstants.LOCAL_NOTIFY_CACHE_TIME;
    }

    public static void setLocalNotifyScreenLockLastUpdateTime() {
        prefs(null).edit().putLong(KEY_LOCAL_UPDATE_TIME, System.currentTimeMillis()).apply();
    }
}
