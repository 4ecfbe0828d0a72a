/*
 * Writes the flag under "download_dialog_showing" in the download prompt's preferences through
 * DownloadPrefs, applied asynchronously.
 */
package oms.mmc.fortunetelling.independent.elrevan.util;

import android.content.Context;

/** Whether the download prompt is showing. */
public final class DownloadDialogState {
    private DownloadDialogState() {
    }

    public static void setShowing(Context context, boolean showing) {
        DownloadPrefs.putBoolean(context, "download_dialog_showing", showing);
    }
}
