/*
 * Serves as the background service for app downloads and launches, taking its requests through
 * onStart. An intent with the download action becomes a DownloadTask in a DownloadHelper, which is
 * created on first use, unless a task with the same URL is already queued; a toast reports either
 * result. Any other intent that names a package launches that app or, if it has no launch intent,
 * installs the APK file at the given path. Binding returns a ServiceBinder for this service, and
 * onDestroy tears down the helper only when no download is running or queued.
 */
package oms.mmc.fortunetelling.gm.treasury;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.widget.Toast;

import java.io.File;

import oms.mmc.fortunetelling.gm.treasury.baoku.AppLauncher;
import oms.mmc.fortunetelling.gm.treasury.baoku.DownloadHelper;
import oms.mmc.fortunetelling.gm.treasury.baoku.DownloadTask;
import oms.mmc.fortunetelling.gm.treasury.baoku.ServiceHolder;
import oms.mmc.util.StringUtil;

public class BaoKuService extends Service {
	private DownloadHelper downloadHelper;

	/**
	 * The helper is created on the first download request or the first call from a bound caller.
	 */
	protected final DownloadHelper getDownloadHelper() {
		if (downloadHelper == null) {
			downloadHelper = new DownloadHelper(this);
		}
		return downloadHelper;
	}

	@Override
	public IBinder onBind(Intent intent) {
		return new ServiceBinder(this);
	}

	@Override
	public void onCreate() {
		super.onCreate();
	}

	@Deprecated
	@Override
	public void onStart(Intent intent, int startId) {
		if (intent != null) {
			String action = intent.getAction();
			if (action != null && action.equals("oms.mmc.fortunetelling.cn.treasury.action.download")) {
				String url = intent.getStringExtra("url");
				String pkg = intent.getStringExtra("name");
				String name = intent.getStringExtra("title");
				String ver = intent.getStringExtra("version");
				DownloadHelper helper = getDownloadHelper();
				// A request without a URL is dropped and no toast is shown.
				if (StringUtil.isEmpty(url))
					return;
				boolean exist = false;
				// Duplicates are found by exact URL match against the queued tasks.
				for (DownloadTask task : helper.tasks) {
					if (url.equals(task.url)) {
						exist = true;
						break;
					}
				}
				if (exist) {
					Toast.makeText(helper.context, R.string.china_baoku_download_tip_task_exist, Toast.LENGTH_SHORT).show();
				} else {
					DownloadTask task = new DownloadTask(url, pkg, name, ver);
					String msg = helper.context.getString(R.string.china_baoku_download_tip_task_added, name);
					Toast.makeText(helper.context, msg, Toast.LENGTH_SHORT).show();
					helper.addTask(task);
				}
			} else {
				String pkg = intent.getStringExtra("package");
				if (!StringUtil.isEmpty(pkg)) {
					// If the package cannot be launched, the APK at "path" is installed instead,
					// but only if that file exists; otherwise nothing happens.
					Intent launchIntent = AppLauncher.getLaunchIntent(this, pkg);
					if (launchIntent == null) {
						String path = intent.getStringExtra("path");
						if (!StringUtil.isEmpty(path)) {
							File apk = new File(path);
							if (apk.exists()) {
								launchIntent = AppLauncher.getInstallIntent(apk);
							}
						}
					}

					if (launchIntent != null) {
						startActivity(launchIntent);
					}
				}
			}
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (downloadHelper != null) {
			DownloadHelper helper = downloadHelper;
			// A running task counts as 1, added to the queue size; for example, no running task
			// and 2 queued gives 2, so the helper is kept.
			boolean noTasks = (helper.hasRunningTask() ? 1 : 0) + helper.tasks.size() <= 0;
			if (noTasks) {
				helper.context.unregisterReceiver(helper.receiver);
				helper.activeTasks.clear();
				helper.tasks.clear();
				helper.notificationManager.cancelAll();
				// The destroyed flag is set only when the connection maps to a ServiceHolder.
				if (helper.connection != null && ServiceHolder.from(helper.connection) != null) {
					ServiceHolder.from(helper.connection).destroyed = true;
				}
			}
		}
	}

}
