// Stand-in for Umeng's common SDK set-up (com.umeng.umsdk common, not on Maven Central): keeps the values it is given.
package com.umeng.commonsdk;

import android.content.Context;

public class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;
    private static boolean initialized;
    private static String appKey;
    private static String channel;

    public static void preInit(Context context, String key, String channelName) {
        appKey = key;
        channel = channelName;
    }

    public static void init(Context context, String key, String channelName, int deviceType, String pushSecret) {
        appKey = key;
        channel = channelName;
        initialized = true;
    }

    public static boolean isInit() { return initialized; }

    public static void setLogEnabled(boolean enabled) { }

    public static void setProcessEvent(boolean enabled) { }
}
