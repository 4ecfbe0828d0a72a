package oms.mmc.util;

import android.util.Log;

/** The SDK's log: info and warnings only while debugging; errors always. */
public class AppLog {
    private static final String TAG = "AppLog";
    public static boolean isDebug = false;

    public static void setDebug(boolean debug) {
        isDebug = debug;
    }

    public static void info(String tag, String msg) {
        if (isDebug) Log.i(tag, msg);
    }

    public static void warn(String msg) {
        if (isDebug) Log.w(TAG, msg);
    }

    public static void error(String tag, String msg, Throwable t) {
        Log.e(tag, msg, t);
    }
}
