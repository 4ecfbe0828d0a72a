/*
 * Handles taps on Umeng notifications. Launch, activity and URL taps keep the base behaviour. A
 * custom action reads the action and content from the message extras and records the configured
 * analytics event. It also records a click event named after the message title. It then hands the
 * action to a MessageDispatcher marked as from a notification, using the agent's current handler.
 */
package com.velviria.push.core.bizs.messagehandle.umeng;

import android.content.Context;
import android.text.TextUtils;

import com.velviria.push.core.MMCPushAgent;
import com.velviria.push.core.util.UmengPushStatistics;
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.entity.UMessage;

import pushhandle.MessageDispatcher;

import java.util.Map;

import oms.mmc.util.FyLogger;
import analytics.Analytics;

/**
 * 文件描述：Umeng处理推送消息
 * 1：通知栏通知点击时处理
 */
public class UmNotificationHandler extends UmengNotificationClickHandler {

    public UmNotificationHandler() {
    }

    @Override
    public void launchApp(Context context, UMessage msg) {
        super.launchApp(context, msg);
    }

    @Override
    public void openActivity(Context context, UMessage msg) {
        super.openActivity(context, msg);
    }

    @Override
    public void openUrl(Context context, UMessage msg) {
        super.openUrl(context, msg);
    }

    @Override
    public void dealWithCustomAction(Context context, UMessage umsg) {
        // Base handling runs first. A message without extras, or with an empty action, stops after
        // it.
        super.dealWithCustomAction(context, umsg);

        Map<String, String> extraMap = umsg.extra;
        if (extraMap == null)
            return;

        String action = extraMap.get("action");

        String actionContent = extraMap.get("actioncontent");

        String bigimgurl = extraMap.get("bigimgurl");// 大图片地址

        if (TextUtils.isEmpty(action))
            return;

        new StringBuilder().append("action:").append(action);
        new StringBuilder().append("actionContent:").append(actionContent);
        new StringBuilder().append("bigimgurl:").append(bigimgurl);

        // Two separate events are recorded: the configurable one carrying the action content, and
        // a fixed click event carrying the title when the title is not empty.
        if (!TextUtils.isEmpty(MMCPushAgent.ANALYTICS_POINT)) {
            Analytics.onEvent(context, MMCPushAgent.ANALYTICS_POINT, actionContent);//MMCPushAgent类中得  推送消息埋点
        }


        if (!TextUtils.isEmpty(umsg.title)) {
            Analytics.onEvent(context, "umeng_push_click", umsg.title);
        }
        // Called for every dispatched click, even when the title is empty.
        UmengPushStatistics.click(context, false);

        MessageDispatcher dispatcher = new MessageDispatcher();
        dispatcher.setFromNotify(true);//来自通知栏
        dispatcher.setMsgHandler(MMCPushAgent.getInstance().getCustomerMagHandler());

        // No image check is made here, so an action that comes with a big image URL is still
        // dispatched.
        dispatcher.dispatch(context, action, actionContent);

        FyLogger.debug("友盟");

    }


}
