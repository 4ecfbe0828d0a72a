/*
 * Reports push display and click events to Analytics, each followed by device details. show and
 * click log their own event, then call pushSystemMessage. That method logs brand, model and SDK
 * level under separate event names, and ends with an event labelling the channel as system or
 * normal.
 */
package com.velviria.push.core.util;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import analytics.Analytics;

public class UmengPushStatistics {

    private static final String BASE_PUSH_CLICK = "base_push_click";

    private static final String BASE_PUSH_SHOW = "base_push_show";

    private static final String BASE_PUSH_SYSTEM = "base_push_system";

    private static final String BASE_PUSH_MODEL = "base_push_model";

    private static final String BASE_PUSH_BRAND = "base_push_brand";

    private static final String BASE_PUSH_SYSTEM_PUSH = "base_push_system_push";


    /**
     * 消息被点击
     *
     * @param systemPush 是否是系统
     */
    public static void click(Context context, boolean systemPush) {
        Analytics.onEvent(context, BASE_PUSH_CLICK);
        pushSystemMessage(context, systemPush);
    }

    private static void pushSystemMessage(Context context, boolean systemPush) {
        String brand = Build.BRAND; //品牌 如：华为 小米
        String model = Build.MODEL; //型号 如：mi5
        // Concatenating SDK_INT with "" never yields an empty string, so the SDK event always
        // fires. For example, level 30 becomes "30".
        String sdk = Build.VERSION.SDK_INT + "";
        if (!TextUtils.isEmpty(brand)) {
            // For system pushes, brand, model and SDK are all logged under the same "sy_" event
            // name and differ only by value.
            String name = systemPush ? "sy_" : BASE_PUSH_BRAND;
            Analytics.onEvent(context, name, brand);
        }
        if (!TextUtils.isEmpty(model)) {
            String name = systemPush ? "sy_" : BASE_PUSH_MODEL;
            Analytics.onEvent(context, name, model);
        }
        if (!TextUtils.isEmpty(sdk)) {
            String name = systemPush ? "sy_" : BASE_PUSH_SYSTEM;
            Analytics.onEvent(context, name, sdk);
        }
        Analytics.onEvent(context, BASE_PUSH_SYSTEM_PUSH, systemPush ? "系统渠道" : "正常渠道");
    }

    /**
     * 消息上报被展示
     *
     * @param systemPush 是否是系统
     */
    public static void show(Context context, boolean systemPush) {
        Analytics.onEvent(context, BASE_PUSH_SHOW);
        pushSystemMessage(context, systemPush);
    }

}
