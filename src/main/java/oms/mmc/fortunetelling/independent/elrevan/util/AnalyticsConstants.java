package oms.mmc.fortunetelling.independent.elrevan.util;

import android.content.Context;

import androidx.fragment.app.FragmentManager;

import oms.mmc.fortunetelling.independent.elrevan.fragment.GuideFragment;

/** The first-use guides of the old app's chart screens: each shows once, by its key. */
public final class AnalyticsConstants {
    /** The chart's guide: its first two pages. */
    public static final int[] LIST_SETUP = GuideFragment.ITEMS_FIRST_TWO;
    /** The analysis pages' guide: its last page. */
    public static final int[] ANALYSIS_SETUP = GuideFragment.ITEMS_LAST;
    /** The 流年 chart's guide: all its pages. */
    public static final int[] LIUNIAN_EVENT = GuideFragment.ITEMS_ALL;

    private AnalyticsConstants() {
    }

    public static boolean showSetup(Context context, FragmentManager fragmentManager, String key, int[] items) {
        return GuideFragment.showIfFirstTime(context, fragmentManager, key, items, true);
    }
}
