/*
 * Static debug logger: every method writes to logcat only while the shared isDebug flag is on, and
 * each message passes through String.valueOf, so a null message logs as "null".
 */
package oms.mmc.util;

import android.util.Log;

/** The app's debug log: writes to logcat only while {@link #isDebug} is on. */
public final class FyLogger {
    private static final String TAG = "FyLogger";

    /**
     * Public and mutable, so it can be set directly as well as through setDebug; it starts off, so
     * nothing logs until it is turned on.
     */
    public static boolean isDebug = false;

    private FyLogger() {
    }

    public static void setDebug(boolean debug) {
        isDebug = debug;
    }

    public static void w(String msg, Throwable t) {
        if (isDebug) Log.w(TAG, String.valueOf(msg), t);
    }

    public static void log(String msg) {
        log(TAG, msg);
    }

    public static void log(String tag, String msg) {
        if (isDebug) Log.i(tag, String.valueOf(msg));
    }

    public static void debug(String msg) {
        d(TAG, msg);
    }

    public static void d(String tag, String msg) {
        if (isDebug) Log.d(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        if (isDebug) Log.e(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg, Throwable t) {
        if (isDebug) Log.e(tag, String.valueOf(msg), t);
    }
}
