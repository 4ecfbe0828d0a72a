// Stand-in for Adjust attribution (com.adjust.sdk:adjust-android, not served here): keeps the configuration and
// hands out an advertising id of its own once started; nothing is sent.
package com.adjust.sdk;

import java.util.UUID;

public class Adjust {
    private static AdjustConfig config;
    private static String adid;

    public static void onCreate(AdjustConfig adjustConfig) {
        config = adjustConfig;
        if (adid == null) adid = UUID.randomUUID().toString().replace("-", "");
    }

    public static boolean isEnabled() { return config != null; }

    /** Null until onCreate, as with the real SDK before attribution. */
    public static String getAdid() { return config == null ? null : adid; }

    public static void onResume() { }

    public static void onPause() { }
}
