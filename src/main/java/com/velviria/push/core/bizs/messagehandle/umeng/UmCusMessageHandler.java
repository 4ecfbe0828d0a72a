/*
 * A Umeng message handler for both custom messages and notifications. For each one it broadcasts
 * the title, text and package name, plus the action and action content when extras exist, and
 * flags whether the message arrived as a notification. A custom message with an action takes one
 * of two paths. If it has an image URL, it posts a big-picture notification through NotifyUtil.
 * Otherwise it records the configured analytics event and dispatches the action straight away with
 * the agent's current handler, marked as not from a notification.
 */
package com.velviria.push.core.bizs.messagehandle.umeng;

import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.velviria.push.core.MMCPushAgent;
import com.velviria.push.core.notify.NotifyUtil;
import com.velviria.push.core.util.UmengPushStatistics;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.entity.UMessage;

import pushhandle.MessageDispatcher;

import java.util.HashMap;
import java.util.Map;

import oms.mmc.util.FyLogger;
import analytics.Analytics;

/**
 * 文件描述：Umeng处理推送消息 重写dealWithCustomMessage 和 getNotification
 * 1：检测通知栏通知 检测自定义消息
 */
public class UmCusMessageHandler extends UmengMessageHandler {

    public UmCusMessageHandler() {
    }

    @Override
    public void dealWithCustomMessage(Context context, UMessage umsg) {
        // The Umeng base behaviour runs first, and the handling below follows it.
        super.dealWithCustomMessage(context, umsg);

        // Missing extras are treated as an empty map, so the lookups below return null instead of
        // failing.
        Map<String, String> extraMap = umsg.extra != null ? umsg.extra : new HashMap<String, String>();

        String action = extraMap.get("action");

        String actionContent = extraMap.get("actioncontent");

        String bigimgurl = extraMap.get("bigimgurl");// 大图片地址

        // Sent before the action check, so custom messages without an action are still broadcast
        // and counted.
        sendBroadcast(context, umsg, false);

        if (TextUtils.isEmpty(action))
            return;

        new StringBuilder().append("action:").append(action);
        new StringBuilder().append("actionContent:").append(actionContent);
        new StringBuilder().append("bigimgurl:").append(bigimgurl);

        // A URL made only of spaces counts as absent and takes the dispatch branch. The image
        // branch only posts the notification and dispatches nothing here.
        if (!TextUtils.isEmpty(bigimgurl) && !TextUtils.isEmpty(bigimgurl.trim())) {

            Bitmap bitmap = getLargeIcon(context, umsg);
            int smallIcon = getSmallIconId(context, umsg);
            new NotifyUtil(context, umsg, bitmap, smallIcon).notifyBigPic();

        } else {
            if (!TextUtils.isEmpty(MMCPushAgent.ANALYTICS_POINT)) {
                Analytics.onEvent(context, MMCPushAgent.ANALYTICS_POINT, actionContent);//MMCPushAgent类中得  推送消息埋点
            }

            //执行推送业务处理
            MessageDispatcher dispatcher = new MessageDispatcher();
            dispatcher.setFromNotify(false);
            dispatcher.setMsgHandler(MMCPushAgent.getInstance().getCustomerMagHandler());
            dispatcher.dispatch(context, action, actionContent);

            FyLogger.debug("友盟");

        }
    }

    /**
     * Records an arrival event when the title is non-empty, then broadcasts
     * "com.velviria.umpush.msg.coming" with the package name, title, text and isNotify. action and
     * actioncontent are added only when extras exist and are non-empty.
     */
    private void sendBroadcast(Context context, UMessage umsg, boolean isNotify) {

        // Reached from both arrival paths. The arrival event is skipped when the title is empty.
        if (!TextUtils.isEmpty(umsg.title)) {
            Analytics.onEvent(context, "umeng_push_arrive", umsg.title);
        }

        Intent intent = new Intent();
        intent.setAction("com.velviria.umpush.msg.coming");

        Map<String, String> extraMap = umsg.extra;
        // Action keys are added only when the extras map has entries; otherwise the broadcast
        // carries none.
        if (extraMap != null && extraMap.size() > 0) {
            String action = extraMap.get("action");
            String actionContent = extraMap.get("actioncontent");
            intent.putExtra("action", action);
            intent.putExtra("actioncontent", actionContent);
        }

        // Called on every arrival, whatever the isNotify value.
        UmengPushStatistics.show(context, false);
        intent.putExtra("push_app_name", context.getPackageName());
        intent.putExtra("titletext", umsg.title);
        intent.putExtra("contentext", umsg.text);
        intent.putExtra("isNotify", isNotify);
        context.sendBroadcast(intent);
    }

    @Override
    public Notification getNotification(Context context, UMessage umsg) {
        int builder_id = umsg.builder_id;

        // Runs when Umeng builds a notification, so the broadcast is marked isNotify true before
        // the base class creates the Notification.
        sendBroadcast(context, umsg, true);

        return super.getNotification(context, umsg);
    }
}
