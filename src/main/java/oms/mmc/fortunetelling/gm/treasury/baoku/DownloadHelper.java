/*
 * Downloads install packages, one background thread each, into a "baoku" folder of the app's files
 * directory, and tells listeners on the main thread whenever a task's state or progress moves.
 * addTask puts a task in both tasks and activeTasks. download streams the response to disk while
 * updating progress, then drops the task from activeTasks, and on failure from tasks too. A
 * finished task stays in tasks until a package-added broadcast for its package name removes it.
 * Both lists are copy-on-write because download threads, the receiver and callers use them from
 * different threads.
 */
package oms.mmc.fortunetelling.gm.treasury.baoku;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.OkGo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.Request;
import okhttp3.Response;

/**
 * 宝库服务的下载器：逐个下载安装包到应用的文件目录，进度和完成告诉监听者；应用安装后它的任务移出列表。
 */
public class DownloadHelper {
	/** 下载任务的进度或状态改变。 */
	public interface Listener {
		void onTaskChanged(DownloadTask task);
	}

	public final Context context;
	/** 所有未完成安装的任务。 */
	public final List<DownloadTask> tasks = new CopyOnWriteArrayList<>();
	/** 正在下载的任务。 */
	public final List<DownloadTask> activeTasks = new CopyOnWriteArrayList<>();
	public final NotificationManager notificationManager;
	public final BroadcastReceiver receiver;
	/** 绑定宝库服务的连接（BaoKuManager 连上服务时登记）。 */
	public ServiceHolder connection;
	private final List<Listener> listeners = new ArrayList<>();
	private final Handler handler = new Handler(Looper.getMainLooper());

	public DownloadHelper(Context context) {
		this.context = context;
		notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		receiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context c, Intent intent) {
				// For a package-added broadcast the data reads "package:com.example.app", so the
				// scheme-specific part is the bare package name; a task whose packageName is null
				// never matches.
				String pkg = intent.getData() == null ? null : intent.getData().getSchemeSpecificPart();
				// Removing while iterating works here because a CopyOnWriteArrayList iterator
				// walks a snapshot taken when the loop starts.
				for (DownloadTask task : tasks) {
					if (task.packageName != null && task.packageName.equals(pkg)) {
						tasks.remove(task);
						changed(task);
					}
				}
			}
		};
		IntentFilter filter = new IntentFilter(Intent.ACTION_PACKAGE_ADDED);
		filter.addDataScheme("package");
		context.registerReceiver(receiver, filter);
	}

	public void addListener(Listener listener) {
		// A listener added twice is still called only once per change.
		if (!listeners.contains(listener)) listeners.add(listener);
	}

	public void removeListener(Listener listener) {
		listeners.remove(listener);
	}

	public boolean hasRunningTask() {
		return !activeTasks.isEmpty();
	}

	/** 该地址的任务，没有则为 null。 */
	public DownloadTask find(String url) {
		for (DownloadTask task : tasks) {
			if (task.url.equals(url)) return task;
		}
		return null;
	}

	public void addTask(final DownloadTask task) {
		tasks.add(task);
		activeTasks.add(task);
		changed(task);
		new Thread(new Runnable() {
			@Override
			public void run() {
				download(task);
			}
		}, "baoku-download").start();
	}

	private void download(DownloadTask task) {
		File dir = new File(context.getFilesDir(), "baoku");
		dir.mkdirs();
		// Named by package name when known, e.g. com.example.app.apk, else by the URL's hash, so
		// downloading the same app again overwrites the earlier file.
		File file = new File(dir, (task.packageName == null ? String.valueOf(task.url.hashCode()) : task.packageName) + ".apk");
		try {
			Response response = OkGo.getInstance().getOkHttpClient().newCall(new Request.Builder().url(task.url).build()).execute();
			if (!response.isSuccessful()) {
				response.close();
				throw new IOException("HTTP " + response.code());
			}
			long length = response.body().contentLength();
			try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
				byte[] buffer = new byte[8192];
				long done = 0;
				int n;
				while ((n = in.read(buffer)) > 0) {
					out.write(buffer, 0, n);
					done += n;
					// With an unknown (-1) or zero length, progress stays where it is until the
					// end sets it to 100; e.g. 4096 of 8192 bytes gives 50.
					if (length > 0) {
						task.progress = (int) (done * 100 / length);
						changed(task);
					}
				}
			}
			task.file = file;
			task.progress = 100;
			task.finished = true;
		} catch (Exception e) {
			tasks.remove(task);
		}
		// Reached after both success and failure, so hasRunningTask turns false and the last
		// change reports the task's final state.
		activeTasks.remove(task);
		changed(task);
	}

	private void changed(final DownloadTask task) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				// Iterates a copy so a listener may add or remove listeners inside its own
				// callback.
				for (Listener listener : new ArrayList<>(listeners)) listener.onTaskChanged(task);
			}
		});
	}
}
