/*
 * Static forwarders to Analytics, with the constants as the event ids to pass; onEvent sends a
 * label with the id and onSimpleEvent sends none.
 */
package com.talvavan.elrevan.lib.system.util;

import android.content.Context;

import analytics.Analytics;

/** The old main screen's click events (the V530 entries), sent through the app's analytics. */
public final class EventHelper {
    public static final String DAILY = "V530_index_daily";
    public static final String MINGPAN = "V530_index_mingpan";
    public static final String ZHITIANMING = "V530_index_zhitianming";
    public static final String JIEYI = "V530_index_jieyi";
    public static final String LIUNIAN = "V530_index_liunian";
    public static final String LIUYUE = "V530_index_liuyue";
    public static final String PAY_RECORD = "V530_index_pay_record";

    /**
     * The class cannot be instantiated; it holds only constants and static methods.
     */
    private EventHelper() {
    }

    public static void onEvent(Context context, String eventId, String label) {
        Analytics.onEvent(context, eventId, label);
    }

    public static void onSimpleEvent(Context context, String eventId) {
        Analytics.onEvent(context, eventId);
    }
}
