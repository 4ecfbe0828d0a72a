package oms.mmc.fortunetelling.independent.elrevan.util;

import android.content.Context;

/** The ad switch: this build has no ad SDK, so ads are off. */
public class AdSwitchUtil {
    public static boolean isAdDisabled(Context context) {
        return true;
    }
}
