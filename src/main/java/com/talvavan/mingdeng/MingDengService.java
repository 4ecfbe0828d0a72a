package com.talvavan.mingdeng;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;

import app.lamp.LampApi;
import callback.RequestCallback;

/**
 * The lamp (MingDeng) plug-in's entry for the host's screens: opening its home and its orders,
 * linking the signed-in user to this device's lamps, and the web pages it opens through the host's
 * {@link LampEventHandler} (set in {@link MingdengPluginHelper} at start).
 */
public final class MingDengService {
    /** The plug-in's lamp orders page. */
    public static final String PATH_ORDERS = "/mingdeng/orders";

    private static final MingDengService INSTANCE = new MingDengService();

    /** The application context of the last call that had one; the first-lamp task is reported with it. */
    private Context appContext;

    private MingDengService() {
    }

    public static MingDengService getInstance() {
        return INSTANCE;
    }

    /** Opens the plug-in's home; {@code data} is a lamp id to show first, or empty. */
    public void launch(Context context, String data) {
        keepContext(context);
        MingdengPluginHelper.getInstance().openPlugin(context, TextUtils.isEmpty(data) ? null : data);
    }

    /** Opens the plug-in's lamp orders. */
    public void openOrders(Context context, String data) {
        keepContext(context);
        ARouter.getInstance().build(PATH_ORDERS).withString("data", data).navigation(context);
    }

    /** Links the signed-in user (or, signed out, nobody) to this device's lamps on the server. */
    public void login(Context context) {
        keepContext(context);
        LampApi.syncUserId(context, new RequestCallback() {
        });
    }

    /** A user signed in from the settings: the lamps are linked to them. */
    public void onUserLogin(Context context) {
        login(context);
    }

    /** The sign-in state changed: the link of user and device is sent again. */
    public void refresh(Context context) {
        login(context);
    }

    /** The lamp home's right title entry (the online lamp page) shows only when the host can open web pages. */
    public boolean isRightEntryEnabled() {
        return getUrlHandler() != null;
    }

    /** The lamp home was shown: the host's first-lamp task is reported (a finished task ignores it). */
    public void onHomeShown() {
        reportFirstTask();
    }

    /** A lamp was lit or changed: the same first-lamp task. */
    public void onLampUpdated() {
        reportFirstTask();
    }

    /** The handler that opens the plug-in's web pages, or null when the host set none. */
    public UrlHandler getUrlHandler() {
        final LampEventHandler handler = MingdengPluginHelper.getInstance().getLampEventHandle();
        if (handler == null) {
            return null;
        }
        return new UrlHandler() {
            @Override
            public void openUrl(Context context, String url) {
                // Without a screen or an address nothing opens.
                if (context != null && !TextUtils.isEmpty(url)) {
                    keepContext(context);
                    handler.openUrl(context, url);
                }
            }
        };
    }

    private void reportFirstTask() {
        LampEventHandler handler = MingdengPluginHelper.getInstance().getLampEventHandle();
        if (handler != null && appContext != null) {
            handler.reportFirstTask(appContext);
        }
    }

    private void keepContext(Context context) {
        if (context != null) {
            appContext = context.getApplicationContext();
        }
    }

    /** Opens a web page of the plug-in. */
    public interface UrlHandler {
        void openUrl(Context context, String url);
    }
}
