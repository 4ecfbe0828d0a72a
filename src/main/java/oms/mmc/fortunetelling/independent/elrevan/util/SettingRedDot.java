package oms.mmc.fortunetelling.independent.elrevan.util;

import android.content.Context;

/** The red dot on the settings icon: shown until the settings are opened once. */
public final class SettingRedDot {
    private SettingRedDot() {
    }

    public static boolean shouldShow(Context context) {
        return !ElrevanPrefs.getBoolean(context, "setting_seen");
    }

    public static void markSeen(Context context) {
        ElrevanPrefs.putBoolean(context, "setting_seen", true);
    }
}
