package stats;

import android.content.Context;
import android.content.SharedPreferences;

/** Counts the amulet orders made free (by a free-order coupon), with the time of the last one. */
public final class FreeUseStats {
    private final SharedPreferences prefs;

    private FreeUseStats(Context context) {
        prefs = context.getSharedPreferences("fy_free_use", Context.MODE_PRIVATE);
    }

    public static FreeUseStats with(Context context) {
        return new FreeUseStats(context);
    }

    public void record() {
        prefs.edit().putInt("count", getCount() + 1).putLong("last", System.currentTimeMillis()).apply();
    }

    public int getCount() {
        return prefs.getInt("count", 0);
    }
}
