/*
 * Resolves colour resource ids through the plugin's context with ContextCompat, as one shared
 * instance, so callers need no context of their own.
 */
package oms.mmc.fu.utils;

import androidx.core.content.ContextCompat;

import oms.mmc.fu.DadePlugin;

/** Reads the amulet module's colours. */
public final class FyColorUtils {
    public static final FyColorUtils instance = new FyColorUtils();

    private FyColorUtils() {
    }

    public int getColor(int colorRes) {
        return ContextCompat.getColor(DadePlugin.getInstance().getContext(), colorRes);
    }
}
