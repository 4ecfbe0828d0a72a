/*
 * Every track, log and event overload below ends in one of the two onEvent methods, which write a
 * line to the Android debug log under this tag. Context arguments are dropped on the way.
 * Separately, meta reads the Umeng values from the app's manifest meta-data.
 */
package analytics;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;

/**
 * Event tracking. The analytics services (Umeng, Firebase, Adjust) are not rebuilt: an event is
 * written to the log under the tag "Analytics", as "id|label".
 */
public final class Analytics {

    private static final String TAG = "Analytics";
    private static boolean debug;

    private Analytics() {
    }

    /**
     * preInit and init have empty bodies, so the order in which they are called at start-up has no
     * effect here.
     */
    public static void preInit(Application application) {
    }

    public static void init(Application application) {
    }

    /** A screen joins the tracking (the analytics services are not rebuilt). */
    public static void register(Context context) {
    }

    public static void setDebug(boolean isDebug) {
        debug = isDebug;
    }

    /**
     * Logs the fixed event id app_start with no label.
     */
    public static void onAppStart() {
        onEvent("app_start");
    }

    public static void onEvent(String eventId) {
        Log.d(TAG, eventId);
    }

    public static void onEvent(String eventId, Object label) {
        // The label is joined by string concatenation, so a null label prints as null and any
        // object prints through its toString.
        Log.d(TAG, eventId + "|" + label);
    }

    public static void onEvent(Context context, String eventId) {
        onEvent(eventId);
    }

    public static void onEvent(Context context, String eventId, Object label) {
        onEvent(eventId, label);
    }

    /**
     * All of these aliases forward to onEvent, so a change of output there changes each one of
     * them.
     */
    public static void track(String eventId) { onEvent(eventId); }
    public static void track(String eventId, Object label) { onEvent(eventId, label); }
    public static void track(Context context, String eventId) { onEvent(eventId); }
    public static void track(Context context, String eventId, Object label) { onEvent(eventId, label); }
    public static void trackEvent(String eventId) { onEvent(eventId); }
    public static void trackEvent(String eventId, Object label) { onEvent(eventId, label); }
    public static void trackEvent(Context context, String eventId) { onEvent(eventId); }
    public static void trackEvent(Context context, String eventId, Object label) { onEvent(eventId, label); }
    public static void logEvent(String eventId) { onEvent(eventId); }
    public static void logEvent(String eventId, Object label) { onEvent(eventId, label); }
    public static void logEvent(Context context, String eventId) { onEvent(eventId); }
    public static void logEvent(Context context, String eventId, Object label) { onEvent(eventId, label); }
    public static void event(String eventId) { onEvent(eventId); }
    /**
     * The map is logged as the label through its toString, for example {k=v}.
     */
    public static void logEventWithParams(String eventId, java.util.Map<String, ?> params) { onEvent(eventId, params); }
    public static void log(String eventId, Object label) { onEvent(eventId, label); }
    public static void trackWithValue(String eventId, Object label) { onEvent(eventId, label); }
    public static void trackEventWithValue(String eventId, Object label) { onEvent(eventId, label); }
    public static void recordEvent(String eventId) { onEvent(eventId); }
    public static void reportEvent(Context context, String eventId, Object label) { onEvent(eventId, label); }
    public static void onEventWithLabel(Context context, String eventId, Object label) { onEvent(eventId, label); }

    /** The Umeng channel: meta-data UMENG_CHANNEL of the manifest, or "". */
    public static String getChannel(Context context) {
        return meta(context, "UMENG_CHANNEL");
    }

    public static String getUmengAppKey(Context context) {
        return meta(context, "UMENG_APPKEY");
    }

    public static String getUmengAppSecret(Context context) {
        return meta(context, "UMENG_APPSECRET");
    }

    public static String getUmengMessageSecret(Context context) {
        return meta(context, "UMENG_MESSAGE_SECRET");
    }

    /**
     * Looks up the app's own ApplicationInfo with GET_META_DATA on each call, with nothing cached.
     * A missing Bundle, a missing key or an unknown package each give "". A non-string value, for
     * example the integer 123, comes back as "123" through String.valueOf.
     */
    private static String meta(Context context, String key) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle b = info.metaData;
            Object v = b == null ? null : b.get(key);
            return v == null ? "" : String.valueOf(v);
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
