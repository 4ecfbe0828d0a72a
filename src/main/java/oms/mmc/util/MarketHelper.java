package oms.mmc.util;

import android.content.Context;

/**
 * Opens this app's page in the phone's app market, where the user rates or updates the app and reaches its
 * support. The caller names the user (the signed-in user's id, else the device's id); the market page takes
 * no user, so the id goes to the log only.
 */
public class MarketHelper {

    public static void openMarketPage(Context context, String userId) {
        FyLogger.d("MarketHelper", "market page for " + userId);
        ImageSaver.openUrl(context, "market://details?id=" + context.getPackageName());
    }

    /** Opens the market's page of another app (to download or update it). */
    public static void openAppDetail(Context context, String packageName) {
        ImageSaver.openUrl(context, "market://details?id=" + packageName);
    }
}
