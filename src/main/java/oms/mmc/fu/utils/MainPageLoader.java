package oms.mmc.fu.utils;

import android.app.Activity;

import analytics.Analytics;

/** Reports a page's time on screen: attached when the page is made, detached when it goes. */
public class MainPageLoader {
    private final Activity activity;
    private long attachedAt;

    public MainPageLoader(Activity activity) {
        this.activity = activity;
    }

    public void attach(String page) {
        attachedAt = System.currentTimeMillis();
        Analytics.onEvent(activity, "page_enter", page);
    }

    public void detach(String page) {
        Analytics.onEvent(activity, "page_exit", page + ":" + (System.currentTimeMillis() - attachedAt) / 1000);
    }
}
