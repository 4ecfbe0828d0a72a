/*
 * Reads long values from the private SharedPreferences file almanac_prefs, where a missing key
 * gives 0.
 */
package almanac;

import android.content.Context;

/** The almanac's saved values. */
public class PrefsStore {
    private static final String NAME = "almanac_prefs";

    public static long getLong(Context context, String key) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE).getLong(key, 0L);
    }
}
