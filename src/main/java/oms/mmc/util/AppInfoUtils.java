/*
 * Reads the running app's own package data through PackageManager: its label, icon and version
 * name. getPackageInfo3 looks up the app's own package name through getPackageInfo2, and
 * getAppName and getVersionName both build on that lookup.
 */
package oms.mmc.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;

public class AppInfoUtils {
    public static String getAppName(Context context) {
        PackageInfo info = getPackageInfo3(context);
        return context.getPackageManager().getApplicationLabel(info.applicationInfo).toString();
    }

    public static Drawable getAppIcon(Context context) {
        return context.getApplicationInfo().loadIcon(context.getPackageManager());
    }

    public static PackageInfo getPackageInfo3(Context context) {
        return getPackageInfo2(context, context.getPackageName());
    }

    public static PackageInfo getPackageInfo2(Context context, String pkgName) {
        PackageInfo pi = null;

        // A package name that is not installed makes getPackageInfo throw NameNotFoundException,
        // which is swallowed so the method returns null instead.
        try {
            pi = context.getPackageManager().getPackageInfo(pkgName, 0);
        } catch (PackageManager.NameNotFoundException e) {
        }

        return pi;
    }

    public static String getVersionName(Context context) {
        PackageInfo pi = getPackageInfo3(context);
        // Falls back to the literal "Unknown" when no PackageInfo was found.
        return pi == null ? "Unknown" : pi.versionName;
    }
}
