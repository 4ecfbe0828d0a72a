package com.talvavan.elrevan.lib.system.util;

import android.app.Activity;

import com.umeng.analytics.MobclickAgent;

import analytics.Analytics;

import oms.mmc.app.MMCApplication;

/** Reports an activity's pages and its resume/pause to the analytics SDK (Umeng). */
public class PageTracker {
    private final ActionBarConfig config = new ActionBarConfig();
    private Activity activity;

    public void attach(Activity activity) {
        this.activity = activity;
    }

    public void onPageStart(String page) {
        MobclickAgent.onPageStart(page);
    }

    public void onPageEnd(String page) {
        MobclickAgent.onPageEnd(page);
    }

    public void onResume() {
        MobclickAgent.onResume(activity);
    }

    public void onPause() {
        MobclickAgent.onPause(activity);
    }

    /** The activity's application when it is the SDK's MMCApplication, else null. */
    public MMCApplication getApplication() {
        return activity.getApplication() instanceof MMCApplication ? (MMCApplication) activity.getApplication() : null;
    }

    public ActionBarConfig getConfig() {
        return config;
    }

    /** Reports that [page] was shown. */
    public static void track(String page) {
        Analytics.onEvent("page_view", page);
    }
}
