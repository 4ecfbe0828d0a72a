package oms.mmc.fortunetelling.independent.elrevan.util;

import android.content.Context;

/** Whether the app shows no ads: this build has no ad SDK (AdSwitchUtil), so it shows none. */
public final class AdUtil {
    private AdUtil() {
    }

    public static boolean isAdFree(Context context) {
        return AdSwitchUtil.isAdDisabled(context);
    }
}
