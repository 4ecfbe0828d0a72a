/*
 * Sends launch-screen and popup analytics events: each Event constant carries a Chinese label,
 * which is reported as the value under the fixed event id mmc_launch_page.
 */
package com.velviria.core.share.util;

import android.content.Context;

import analytics.Analytics;

public class LaunchMobEventUtil {
    public enum Event {
        SHOW_LAUNCH_IMAGE("展示启动图"),
        ONCLICK_LAUNCH_IMAGE("点击启动图"),
        SHOW_DIALOG_IMAGE("展示弹窗"),
        ONCLICK_DIALOG_IMAGE("点击弹窗");

        private String mMsg;

        Event(String msg) {
            mMsg = msg;
        }

        public String getMsg() {
            return mMsg;
        }
    }

    public static void onEvent(Context context, Event event) {
        Analytics.onEvent(context.getApplicationContext(), "mmc_launch_page", event.getMsg());
    }
}
