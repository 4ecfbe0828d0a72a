/*
 * Keeps a running zhaizhu count in the fslp_app_data preferences. It loads the SharedPreferences
 * once, lazily, and adds signed deltas to the stored value.
 */
package app.velvirex;

import android.content.Context;
import android.content.SharedPreferences;

public class ZhaiZhuCounter {
    private static SharedPreferences prefs;
    private static final byte[] lock = new byte[0];

    private static void initPrefs(Context context) {
        if (prefs == null) {
            // Double-checked, so only the first caller's context loads prefs and later contexts
            // are ignored.
            synchronized (lock) {
                if (prefs == null) {
                    prefs = context.getSharedPreferences("fslp_app_data", 0);
                }
            }
        }
    }

    public static void addZhaiZhuCount(Context context, int delta) {
        if (context == null) {
            // A null context leaves the count unchanged.
            return;
        }
        ZhaiZhuCounter.initPrefs(context);
        int conut = delta + prefs.getInt("zhaizhu_conut", 0);
        // The count never drops below zero: a stored 2 with delta -5 is saved as 0.
        if (conut < 0) {
            conut = 0;
        }
        prefs.edit().putInt("zhaizhu_conut", conut).apply();
    }
}
