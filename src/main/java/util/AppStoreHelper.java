package util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.text.TextUtils;

/** The older editions' helpers for web pages: the user agent that tells the page the app, and opening a link outside. */
public class AppStoreHelper {
    /** "appSpell/versionName", with " gm" for the GM edition and " payversion/V" when the page sells with pay version V. */
    public static String buildUserAgent(Context context, String appSpell, boolean isGm, String payVersion) {
        String version = "";
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            version = info.versionName == null ? "" : info.versionName;
        } catch (Exception ignored) {
        }
        StringBuilder agent = new StringBuilder(appSpell == null ? "" : appSpell).append('/').append(version);
        if (isGm) agent.append(" gm");
        if (!TextUtils.isEmpty(payVersion)) agent.append(" payversion/").append(payVersion);
        return agent.toString();
    }

    /** Opens url in the phone's browser or the app that takes it. */
    public static void openStore(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (intent.resolveActivity(context.getPackageManager()) != null) context.startActivity(intent);
    }

    /** Opens url in the phone's browser; false when no app takes it. */
    public static boolean openInBrowser(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        if (intent.resolveActivity(context.getPackageManager()) == null) return false;
        context.startActivity(intent);
        return true;
    }

    /** Opens a WeChat link (a QR code's page) in WeChat; false when WeChat is not installed. */
    public static boolean openWeixinUrl(Context context, String url, boolean newTask) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url)).setPackage("com.tencent.mm");
        if (newTask) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (intent.resolveActivity(context.getPackageManager()) == null) return false;
        context.startActivity(intent);
        return true;
    }
}
