// Stand-in for Umeng push (com.umeng.umsdk push, not on Maven Central): keeps the settings the app makes and hands
// out a device token of its own; no message ever arrives.
package com.umeng.message;

import android.content.Context;

import com.umeng.message.api.UPushRegisterCallback;

import java.util.UUID;

public class PushAgent {
    private static PushAgent instance;
    private static String appKey;
    private static String messageSecret;
    private final Context context;
    private boolean packageListenerEnable = true;
    private String registrationId;
    private String resourcePackageName;
    private String notificationChannelName;
    private int notificationPlaySound;
    private boolean debugMode;
    private UmengMessageHandler messageHandler;
    private UmengNotificationClickHandler notificationClickHandler;

    private PushAgent(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) instance = new PushAgent(context);
        return instance;
    }

    /** Keeps the app key and message secret that register() needs. */
    public static void setup(Context context, String key, String secret) {
        appKey = key;
        messageSecret = secret;
    }

    public void setPackageListenerEnable(boolean enable) { packageListenerEnable = enable; }

    /** Whether the SDK logs its work (it keeps the flag; nothing is logged here). */
    public void setDebugMode(boolean debug) { debugMode = debug; }

    public boolean isPackageListenerEnable() { return packageListenerEnable; }

    /** Hands a device token to the callback, or a failure when setup() was not called. */
    public void register(UPushRegisterCallback callback) {
        if (appKey == null || appKey.isEmpty()) {
            if (callback != null) callback.onFailure("-1", "appkey is empty");
            return;
        }
        if (registrationId == null) registrationId = UUID.randomUUID().toString().replace("-", "");
        if (callback != null) callback.onSuccess(registrationId);
    }

    public String getRegistrationId() { return registrationId == null ? "" : registrationId; }

    public void onAppStart() { }

    public void setResourcePackageName(String packageName) { resourcePackageName = packageName; }

    public void setNotificationChannelName(String name) { notificationChannelName = name; }

    public void setNotificationPlaySound(int mode) { notificationPlaySound = mode; }

    public void setMessageHandler(UmengMessageHandler handler) { messageHandler = handler; }

    public UmengMessageHandler getMessageHandler() { return messageHandler; }

    public void setNotificationClickHandler(UmengNotificationClickHandler handler) { notificationClickHandler = handler; }

    public UmengNotificationClickHandler getNotificationClickHandler() { return notificationClickHandler; }
}
