/*
 * Returns a per-installation id. The first call stores a random UUID with its hyphens removed (32
 * hex characters) in the private file "oms_mmc_unique_id", and later calls read it back.
 */
package oms.mmc.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/** An id of this installation: made once, then kept in the app's preferences. */
public final class UniqueIdUtil {
    private static final String PREFS = "oms_mmc_unique_id";
    private static final String KEY = "unique_id";

    private UniqueIdUtil() {
    }

    /**
     * It is synchronized so that two first calls at once cannot each create and store a different
     * id.
     */
    public static synchronized String getUniqueId(Context context) {
        SharedPreferences prefs = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String id = prefs.getString(KEY, null);
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString(KEY, id).apply();
        }
        return id;
    }
}
