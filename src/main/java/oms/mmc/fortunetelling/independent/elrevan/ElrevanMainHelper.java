package oms.mmc.fortunetelling.independent.elrevan;

import android.app.Activity;

import oms.mmc.fortunetelling.independent.elrevan.util.ElrevanPrefs;

/** The old main screen's start and end: the guide shows only while the screen is not closing; on its end it is no longer the active main screen. */
public final class ElrevanMainHelper {
    private ElrevanMainHelper() {
    }

    public static boolean canShowGuide(Activity activity) {
        return !activity.isFinishing();
    }

    public static void onMainDestroy(Activity activity) {
        ElrevanPrefs.setMainActive(activity, false);
    }
}
