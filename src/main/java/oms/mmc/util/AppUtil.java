package oms.mmc.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;

/** The SDK's app helpers: rating the app, Weixin, the app's own preferences key, links and manifest values. */
public final class AppUtil {
    private AppUtil() {
    }

    /** Opens the app's page in the market. */
    public static void rateApp(Context context) {
        MarketHelper.openAppDetail(context, context.getPackageName());
    }

    public static boolean isWeixinInstalled(Context context) {
        try {
            context.getPackageManager().getPackageInfo("com.tencent.mm", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** The app's own preferences name (and its Weixin follow key). */
    public static String getPrefKey(Context context) {
        return context.getPackageName() + "_preferences_weixin";
    }

    /** Opens [url] in the browser ([newTask]: in a task of its own). */
    public static void openUrl(Context context, String url, boolean newTask) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        if (newTask) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            AppLog.warn(e.toString());
        }
    }

    /** The application's manifest meta-data [key], null when absent. */
    public static String getMetaValue(Context context, String key) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle meta = info.metaData;
            Object value = meta == null ? null : meta.get(key);
            return value == null ? null : String.valueOf(value);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
