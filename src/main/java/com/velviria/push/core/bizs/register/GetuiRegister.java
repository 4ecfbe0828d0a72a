/*
 * Registers the device with the Getui push SDK in a fixed order: initialize it with PushService,
 * register GeTuiIntentService to receive its callbacks, then bind the device id from DeviceUtils
 * as the alias.
 */
package com.velviria.push.core.bizs.register;

import android.content.Context;

import com.igexin.sdk.PushManager;
import com.igexin.sdk.PushService;
import com.velviria.push.core.bizs.messagehandle.getui.GeTuiIntentService;

import oms.mmc.util.DeviceUtils;

public class GetuiRegister implements IRegister {
    @Override
    public void register(Context context, String pkg) {
        // start 个推初始化 并且动态获取别名，设置进去
        PushManager.getInstance().initialize(context,PushService.class);
        // 注册intentService
        PushManager.getInstance().registerPushIntentService(context, GeTuiIntentService.class);
        // 获取别名，进行绑定
        PushManager.getInstance().bindAlias(context, DeviceUtils.getDeviceId(context));
    }
}
