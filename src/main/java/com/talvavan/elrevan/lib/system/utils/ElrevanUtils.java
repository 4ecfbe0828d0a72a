package com.talvavan.elrevan.lib.system.utils;

import android.content.Context;

/** The old 紫微 library's small helpers. */
public final class ElrevanUtils {

    private ElrevanUtils() {
    }

    /** The app's page in its store, which the daily page's feedback opens. */
    public static String getShareText(Context context) {
        return "https://play.google.com/store/apps/details?id=" + context.getPackageName();
    }
}
