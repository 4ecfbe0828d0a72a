/*
 * Posts runnables to a handler bound to the main looper, so delayed work runs on the main thread
 * whatever thread calls postDelayed.
 */
package oms.mmc.push.lock.util;

import android.os.Handler;
import android.os.Looper;

/** Runs lock-screen work on the main thread. */
public final class ScreenLockUtil {

    private static final Handler handler = new Handler(Looper.getMainLooper());

    private ScreenLockUtil() {
    }

    public static void postDelayed(Runnable runnable, long delayMillis) {
        handler.postDelayed(runnable, delayMillis);
    }
}
