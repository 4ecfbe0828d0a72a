/*
 * Keeps the treasury's app list and each item's state. loadPage fetches a page from the server and
 * marks installed apps; refresh recomputes every item's type in apps and tells the
 * RefreshListener. loadPage returns its items without adding them to apps. The constructor
 * registers for package added and removed broadcasts and binds BaoKuService. Once connected, both
 * those broadcasts and the service's DownloadHelper listener lead to refresh.
 */
package oms.mmc.fortunetelling.gm.treasury.baoku;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;

import com.lzy.okgo.OkGo;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import oms.mmc.fortunetelling.gm.treasury.BaoKuService;
import oms.mmc.fortunetelling.gm.treasury.ServiceBinder;
import okhttp3.Request;

/**
 * 宝库的数据：分页向宝库服务器取推荐应用，按本机是否已安装、是否在下载给每项定状态；绑定宝库服务看下载进度，应用安装或卸载后刷新。
 */
public class BaoKuManager {
	/** 宝库服务器的应用列表。 */
	static final String APPS_URL = "https://baoku.example/baoku/apps";
	/**
	 * Number of items asked for per page, sent as per_page.
	 */
	static final int PAGE_SIZE = 10;

	public final Context context;
	private final RefreshListener refreshListener;
	public final List<AppItem> apps = new ArrayList<>();
	public ServiceBinder binder;
	public ServiceHolder connection;

	/** 下载进度或状态改变时刷新列表。 */
	public final DownloadHelper.Listener listener = new DownloadHelper.Listener() {
		@Override
		public void onTaskChanged(DownloadTask task) {
			refresh();
		}
	};

	/** 应用安装或卸载后刷新列表。 */
	public final BroadcastReceiver receiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context c, Intent intent) {
			refresh();
		}
	};

	public BaoKuManager(Context context, RefreshListener refreshListener) {
		this.context = context;
		this.refreshListener = refreshListener;
		IntentFilter filter = new IntentFilter(Intent.ACTION_PACKAGE_ADDED);
		filter.addAction(Intent.ACTION_PACKAGE_REMOVED);
		// Package broadcasts carry a package: data URI, so the filter needs this scheme to match
		// them.
		filter.addDataScheme("package");
		context.registerReceiver(receiver, filter);
		// The super call runs first. The binder is then kept only if it is a ServiceBinder, so any
		// other binder leaves binder null and refresh sees no downloads.
		connection = new ServiceHolder() {
			@Override
			public void onServiceConnected(ComponentName name, IBinder service) {
				super.onServiceConnected(name, service);
				if (!(service instanceof ServiceBinder)) return;
				BaoKuManager.this.binder = (ServiceBinder) service;
				// Gives the helper this connection and subscribes listener so that download
				// changes call refresh; the refresh right after applies download states the helper
				// already holds.
				binder.getHelper().connection = this;
				binder.getHelper().addListener(listener);
				refresh();
			}
		};
		context.bindService(new Intent(context, BaoKuService.class), connection, Context.BIND_AUTO_CREATE);
	}

	/** 每项的状态：已安装 3，已下载 2，下载中 1，否则 0。 */
	public void refresh() {
		DownloadHelper helper = binder == null ? null : binder.getHelper();
		for (AppItem item : apps) {
			// With no helper yet or no download URL there is no task, so the item can only become
			// 3 or 0.
			DownloadTask task = helper == null || item.info.downloadUrl == null ? null : helper.find(item.info.downloadUrl);
			// Installed takes precedence: an installed app with a finished task is 3, not 2.
			if (item.info.packageName != null && AppLauncher.isInstalled(context, item.info.packageName)) item.type = 3;
			else if (task != null) item.type = task.finished ? 2 : 1;
			else item.type = 0;
		}
		refreshListener.onDataChanged();
	}

	/** 取下一页（在加载线程上运行）；出错时返回 null，已无下一页时 state.hasMore 为 false。 */
	public List<AppItem> loadPage(LoadState state) {
		// The page after state.page, while the URL asks for one more than that. For example,
		// state.page 0 gives page 1 and page=2 in the query, and hasMore then holds while 2 is
		// below total_page.
		int page = state.page + 1;
		String url = APPS_URL + "?category=" + state.category + "&page=" + (page + 1) + "&per_page=" + PAGE_SIZE;
		try {
			// A blocking call through OkGo's OkHttpClient, which is why this runs on the load
			// thread; any failure in the call, the body or the parsing lands in the catch.
			String body = OkGo.getInstance().getOkHttpClient().newCall(new Request.Builder().url(url).build()).execute().body().string();
			JSONObject json = new JSONObject(body);
			JSONArray list = json.getJSONArray("list");
			List<AppItem> items = new ArrayList<>();
			for (int i = 0; i < list.length(); i++) {
				AppItem item = new AppItem(AppInfo.from(list.getJSONObject(i)));
				if (item.info.packageName != null && AppLauncher.isInstalled(context, item.info.packageName)) item.type = 3;
				items.add(item);
			}
			// state changes only after the whole page has parsed, so a failed page keeps the old
			// page number.
			state.page = page;
			state.hasMore = page + 1 < json.optInt("total_page", 0);
			return items;
		} catch (Exception e) {
			// A failure ends paging: with hasMore false, LoadThread skips further loads.
			state.hasMore = false;
			return null;
		}
	}
}
