// Stand-in for Umeng analytics (com.umeng.umsdk common/analytics, not on Maven Central): events are kept in memory
// for the process and never sent.
package com.umeng.analytics;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class MobclickAgent {
    private static final List<String> events = Collections.synchronizedList(new ArrayList<>());

    public static void onEvent(Context context, String eventId) { events.add(eventId); }

    public static void onEvent(Context context, String eventId, String label) { events.add(eventId + ":" + label); }

    public static void onEvent(Context context, String eventId, Map<String, String> map) { events.add(eventId + ":" + map); }

    public static void onEventObject(Context context, String eventId, Map<String, Object> map) { events.add(eventId + ":" + map); }

    public static void onPageStart(String page) { }

    public static void onPageEnd(String page) { }

    public static void onResume(Context context) { }

    public static void onPause(Context context) { }

    /** The events recorded so far, newest last. */
    public static List<String> getEvents() { return new ArrayList<>(events); }
}
