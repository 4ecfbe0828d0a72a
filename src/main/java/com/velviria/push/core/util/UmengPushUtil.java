/*
 * Static helpers over two push SDKs. Umeng's PushAgent covers tokens, channel names, display
 * limits, mute and no-disturb settings, tags and disabling. Getui's PushManager covers switching
 * push on or off, stopping its service, tags and the client id. Each Umeng helper fetches
 * PushAgent.getInstance afresh, so the class keeps no state. The tag add, delete and list calls
 * are asynchronous: the SDK callback is forwarded to the main looper through runOnUiThread, and
 * add and delete reduce the SDK result to a boolean with isSuccess.
 */
package com.velviria.push.core.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.igexin.sdk.PushManager;
import com.igexin.sdk.Tag;
import com.umeng.message.PushAgent;
import com.umeng.message.common.inter.ITagManager;
import com.umeng.message.entity.UMessage;
import com.umeng.message.tag.TagManager;

import java.util.List;

import org.json.JSONObject;

/**
 * 友盟工具类
 *
 */
public class UmengPushUtil {

    /**
     * 获取device token
     */
    public static String getDeviceToken(Context context) {
        // Umeng's registration id serves as the device token for that channel.
        PushAgent mPushAgent = PushAgent.getInstance(context);
        String token = mPushAgent.getRegistrationId();
        return token;
    }

    /**
     * 触发统计：友盟统计有自动统计，如果不想采用自动统计，可以调用此方法手动进行
     */
    public static void statisticsAppStart(Context context) {
        PushAgent mPushAgent = PushAgent.getInstance(context);
        mPushAgent.onAppStart();
    }

    /**
     * 设置信息渠道。
     *
     * @param channelName 渠道名称
     */
    public static void setNotifiChannel(Context context, String channelName) {
        PushAgent mPushAgent = PushAgent.getInstance(context);
        mPushAgent.setNotificationChannelName(channelName);
    }

    /**
     * 是否在前台弹屏
     */
    public static void setNotificaitonOnForeground(Context context, boolean showInforground) {
        PushAgent mPushAgent = PushAgent.getInstance(context);
        mPushAgent.setNotificationOnForeground(showInforground);
    }

    /**
     * 获取消息参数
     *
     * @param msg 消息
     */
    public static JSONObject getMessJsonStr(
            UMessage msg) {
         // Hands back the message's raw JSON as is; no fields are extracted here.
         return msg.getRaw();
    }

    /**
     * 异步添加tag
     *
     */
    public static void addTags(Context context, final TagCallBack callBack,
                               String... tags) {
        PushAgent mPushAgent = PushAgent.getInstance(context);
        mPushAgent.getTagManager().addTags(new TagManager.TCallBack() {
            @Override
            public void onMessage(boolean isSuccess, final ITagManager.Result result) {
                // The SDK's own isSuccess flag is not consulted. Success comes only from the
                // result's status via isSuccess(result), and callBack always runs on the main
                // thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        callBack.onResult(isSuccess(result));
                    }
                });
            }
        }, tags);
    }

    /**
     * @deprecated 空实现，已无实际作用
     */
    @Deprecated
    public static void updateTags(Context context, final TagCallBack callBack, String... tags) {
    }

    /**
     * @deprecated 空实现，已无实际作用
     */
    @Deprecated
    public static void resetTags(Context context, final TagCallBack callBack) {
    }

    /**
     * 异步删除tag
     *
     */
    public static void deleteTags(Context context, final TagCallBack callBack,
                                  String... tags) {
        PushAgent mPushAgent = PushAgent.getInstance(context);
        mPushAgent.getTagManager().deleteTags(new TagManager.TCallBack() {
            @Override
            public void onMessage(boolean isSuccess, final ITagManager.Result result) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        callBack.onResult(isSuccess(result));
                    }
                });
            }
        }, tags);
    }

    /**
     * 禁用推送
     */
    public static void disablePush(Context context) {
        PushAgent mPushAgent = PushAgent.getInstance(context);
        // A null callback is passed, so nothing reports whether disabling worked.
        mPushAgent.disable(null);
    }

    /**
     * tag 返回结果集
     */
    public interface TagCallBack {

        /**
         * 增加标签回调（内部使用TagManager.TCallBack进行回调）
         */
        void onResult(boolean isSuccess);
    }

    /**
     * 查询tag
     *
     */
    public static void listTags(Context context, final TagListCallBack callBack) {
        PushAgent mPushAgent = PushAgent.getInstance(context);
        mPushAgent.getTagManager().getTags(new TagManager.TagListCallBack() {
            @Override
            public void onMessage(boolean isSuccess, final List<String> list) {
                // The list is forwarded as received, whatever the isSuccess flag says.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        callBack.onResult(list);
                    }
                });
            }
        });
    }

    /**
     * tag 返回结果集
     */
    public interface TagListCallBack {

        /**
         * 查询标签回调（内部使用TagManager.TagListCallBack进行回调）
         *
         */
        void onResult(List<String> list);
    }

    /**
     * isDebug
     * @deprecated 空实现，已无实际作用
     */
    @Deprecated
    public static void setIsDebug(Context context, boolean debug) {

    }

    /**
     * 添加渠道号
     *
     * @param channel 渠道号
     * @deprecated 空实现，已无实际作用
     */
    @Deprecated
    public static void setChannel(Context context, String channel) {

    }

    /**
     * 添加资源包名
     *
     * @param pkgName 资源包名
     */
    public static void setResPackName(Context context, String pkgName) {
        PushAgent mPushAgent = PushAgent.getInstance(context);
        mPushAgent.setResourcePackageName(pkgName);
    }

    /**
     * 设置同一时间段存在多少条推送的消息
     */
    public static void setDisplayNotificationNumber(Context context, int number) {
        PushAgent mPushAgent = PushAgent.getInstance(context);
        mPushAgent.setDisplayNotificationNumber(number);
    }

    /**
     * 设置推送提示时间阀值(时间间隔)
     */
    public static void setMuteDurationSeconds(Context context, int warnThreshold) {
        PushAgent mPushAgent = PushAgent.getInstance(context);
        mPushAgent.setMuteDurationSeconds(warnThreshold);
    }

    /**
     * 设置推送免打扰的时间：时间字符串以逗号相隔，如:"12,10,13,23"或者"12，10，13，23"
     */
    public static void setNoDisturbTime(Context context, String time) {
        PushAgent mPushAgent = PushAgent.getInstance(context);
        // Splits on ASCII or full-width commas. For example, "12,10,13,23" gives four parts, which
        // are passed in order to setNoDisturbMode.
        String[] ts = time.split("[,，]");
        // Any part count other than four is ignored without an error.
        if (ts.length != 4) {
            return;
        }
        // A non-numeric or space-padded part, such as " 10" from "12, 10,13,23", makes
        // Integer.parseInt throw NumberFormatException out of this method.
        int[] t4 = parseStrToInt(ts);
        mPushAgent.setNoDisturbMode(t4[0], t4[1], t4[2], t4[3]);
    }

    private static int[] parseStrToInt(String[] strs) {
        int stInt[] = new int[strs.length];
        for (int i = 0; i < strs.length; i++) {
            stInt[i] = Integer.parseInt(strs[i]);
        }
        return stInt;
    }

    /**
     * 运行在安卓UI线程方法
     */
    public static void runOnUiThread(final Runnable runnable) {
        // Creates a main-looper Handler on each call and posts to it. The runnable therefore runs
        // later, even when this is called from the main thread.
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    /**
     * 是否成功
     */
    private static boolean isSuccess(ITagManager.Result result) {
        // A null result counts as failure. Otherwise only a status exactly equal to "ok"
        // (case-sensitive) counts as success.
        if (result == null) {
            return false;
        }
        String re = result.status;
        return re.equals("ok");
    }

    /**
     * 开启个推推送
     */
    public static void turnOnGetuiPush(Context context) {
        PushManager.getInstance().turnOnPush(context);
    }

    /**
     * 关闭个推推送
     */
    public static void turnOffGetuiPush(Context context) {
        PushManager.getInstance().turnOffPush(context);
    }

    /**
     * 停止个推推送服务
     */
    public static void disableGetuiService(Context context) {
        PushManager.getInstance().stopService(context);
    }

    /**
     * 设置个推的TAG
     *
     * @param sn      唯一串
     * @param name    tag
     */
    public static void setgGetuiTag(Context context, String sn, String... name) {
        // Wraps each name in a Getui Tag one-to-one. With no names, an empty array is sent.
        Tag[] tags = new Tag[name.length];
        for (int i = 0; i < name.length; i++) {
            Tag tag = new Tag();
            tag.setName(name[i]);
            tags[i] = tag;
        }
        PushManager.getInstance().setTag(context, tags, sn);
    }

    /**
     * 获取个推的device token
     */
    public static String getClientid(Context context) {
        // Getui's client id plays the device-token role for the Getui channel.
        return PushManager.getInstance().getClientid(context);
    }

}
