package cbghelper;

import android.content.Context;

import analytics.Analytics;

/** The treasure shop's visit records: the home opened, a goods type chosen, my treasures opened, other steps. */
public final class ImageLoader {
    private ImageLoader() {
    }

    public static void recordHomeOpen(Context context) {
        Analytics.onEvent(context, "cbg_home_open");
    }

    public static void recordTypeSelect(Context context, String typeName) {
        Analytics.onEvent(context, "cbg_type_select", typeName);
    }

    public static void recordMyTreasure(Context context) {
        Analytics.onEvent(context, "cbg_my_treasure");
    }

    public static void record(Context context, String step) {
        Analytics.onEvent(context, "cbg_step", step);
    }
}
