/*
 * Configures and registers the Umeng PushAgent for this app. register sets the resource package
 * name if one is given, names the notification channel after the app's label from
 * getApplicationName, and turns off notification sound. It then installs the custom message and
 * notification-click handlers, and only after all of that starts registration. The registration
 * callback builds text from the token or the error code.
 */
package com.velviria.push.core.bizs.register;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.velviria.push.core.bizs.messagehandle.umeng.UmCusMessageHandler;
import com.velviria.push.core.bizs.messagehandle.umeng.UmNotificationHandler;
import com.umeng.message.PushAgent;
import com.umeng.message.api.UPushRegisterCallback;

/**
 * umeng 通道 注册
 */
public class UmengRegister implements IRegister {

    /**
     * Returns the app's visible label. It returns null when context is null, when the
     * PackageManager is null, or when looking up this package's ApplicationInfo throws.
     */
    public String getApplicationName(Context context) {
        if (context == null) {
            return null;
        }
        PackageManager packageManager;
        ApplicationInfo applicationInfo;
        try {
            packageManager = context.getPackageManager();
            if (packageManager == null) {
                return null;
            }
            applicationInfo = packageManager.getApplicationInfo(context.getPackageName(), 0);
        } catch (Exception e) {
            return null;
        }
        return (String) packageManager.getApplicationLabel(applicationInfo);
    }

    @Override
    public void register(Context context, String pkg) {
        // begin umeng push
        PushAgent mPushAgent = PushAgent.getInstance(context);
        // A null or empty pkg leaves the agent's resource package name unchanged; likewise a null
        // or empty label below leaves the channel name unchanged.
        if (!TextUtils.isEmpty(pkg)) {
            mPushAgent.setResourcePackageName(pkg);
        }
        String name = getApplicationName(context);
        if (!TextUtils.isEmpty(name)) {
            mPushAgent.setNotificationChannelName(name);
        }
        mPushAgent.setNotificationPlaySound(0);
        // Settings and both handlers are applied before register() is called at the end of this
        // method.
        mPushAgent.setMessageHandler(new UmCusMessageHandler());
        mPushAgent.setNotificationClickHandler(new UmNotificationHandler());
        mPushAgent.register(new UPushRegisterCallback() {//注册成功或失败的一些回调，可以获取到device token,一般不做别的处理
            @Override
            public void onSuccess(String deviceToken) {
                StringBuilder str = new StringBuilder();
                str.append("device token：");
                str.append(deviceToken);
            }
            @Override
            public void onFailure(String errCode, String errDesc) {
                StringBuilder str = new StringBuilder();
                str.append("register error 信息:");
                str.append(errCode);
                str.append("\n 信息2:");
                str.append(errDesc);
            }
        });

    }
}
