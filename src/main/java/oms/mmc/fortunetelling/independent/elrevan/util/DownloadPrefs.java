package oms.mmc.fortunetelling.independent.elrevan.util;

import android.content.Context;

/** The download prompt's flags ("isDownloadShowed": the prompt was shown in this run of the main screen). */
public final class DownloadPrefs {
    private DownloadPrefs() {
    }

    public static void putBoolean(Context context, String key, boolean value) {
        context.getSharedPreferences("elrevan_download", Context.MODE_PRIVATE).edit().putBoolean(key, value).apply();
    }
}
