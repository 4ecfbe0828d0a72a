/*
 * Static helpers that read strings, formatted strings, string arrays and colors through the
 * context held by AppContextHolder, so callers need no Context of their own.
 */
package almanac;

import android.content.Context;

import androidx.core.content.ContextCompat;

import app.util.AppContextHolder;

/**
 * The almanac screens' resource reads, through the application context.
 */
public final class AlmanacResources {

    private AlmanacResources() {
    }

    /**
     * Each read fetches the context again, so AppContextHolder must hold one before the first
     * call.
     */
    private static Context context() {
        return AppContextHolder.getInstance().getContext();
    }

    public static String getString(int resId) {
        return context().getString(resId);
    }

    public static String formatString(int resId, Object... args) {
        return context().getString(resId, args);
    }

    public static String[] getStringArray(int resId) {
        return context().getResources().getStringArray(resId);
    }

    public static int getColor(int resId) {
        return ContextCompat.getColor(context(), resId);
    }
}
