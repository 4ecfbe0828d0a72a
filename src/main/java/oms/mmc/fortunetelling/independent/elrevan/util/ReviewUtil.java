package oms.mmc.fortunetelling.independent.elrevan.util;

import android.content.Context;
import android.preference.PreferenceManager;

/**
 * The market review that unlocks the 婚姻 reading: "is_pingjia" once a review counted; "key_go_markeying" while the
 * user is away at the market (set with its start time "key_start").
 */
public final class ReviewUtil {
    private ReviewUtil() {
    }

    public static boolean isReviewed(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("is_pingjia", false);
    }

    public static void setReviewPending(Context context, boolean pending) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("key_go_markeying", pending)
                .putLong("key_start", System.currentTimeMillis()).apply();
    }
}
