package oms.mmc.fortunetelling.independent.elrevan.util;

import android.content.Context;
import android.content.SharedPreferences;

/** Whether an entry is still "new" to the user: it is until its first click, which is kept with its time. */
public final class ClickRecord {
    private static final String PREFS = "elrevan_click_record";

    private ClickRecord() {
    }

    public static boolean isNew(Context context, String timeKey, String clickKey) {
        return !prefs(context).getBoolean(clickKey, false);
    }

    public static void recordClick(Context context, String timeKey, String clickKey) {
        prefs(context).edit().putBoolean(clickKey, true).putLong(timeKey, System.currentTimeMillis()).apply();
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
