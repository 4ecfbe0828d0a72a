/*
 * Static helpers that open an installed app by package name or install a downloaded APK file.
 * isInstalled and launch both rely on getLaunchIntent. A package therefore counts as installed
 * only when the package manager finds a launch intent for it.
 */
package oms.mmc.fortunetelling.gm.treasury.baoku;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.io.File;

/** 打开已安装的应用，或安装下载好的安装包。 */
public class AppLauncher {

	/** 应用的启动 Intent；未安装时为 null。 */
	public static Intent getLaunchIntent(Context context, String packageName) {
		Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
		if (intent != null) {
			// NEW_TASK lets a non-activity context, such as a service or the application, start
			// the activity.
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		return intent;
	}

	public static Intent getInstallIntent(File apk) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		// The APK MIME type directs the intent to the system's package installer.
		intent.setDataAndType(Uri.fromFile(apk), "application/vnd.android.package-archive");
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		return intent;
	}

	public static boolean isInstalled(Context context, String packageName) {
		return getLaunchIntent(context, packageName) != null;
	}

	public static void launch(Context context, String packageName) {
		Intent intent = getLaunchIntent(context, packageName);
		if (intent != null) {
			context.startActivity(intent);
		}
	}
}
