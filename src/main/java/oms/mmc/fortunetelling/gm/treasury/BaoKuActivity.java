/*
 * Shows a paged list of apps that the user can open in a market detail page or launch directly.
 * Loading runs through the main-thread handler: loadNextPage and reload post message 2 or 4, which
 * starts a LoadThread on first use and sends message 0 to that thread's own handler. Results come
 * back as message 1, and their items are appended to manager.apps, the same list the adapter was
 * built on. Scrolling to the last row asks for the next page only while the user is scrolling and
 * no load is running. onResume and onPause attach and detach the manager listener and pause the
 * image loader, and onDestroy releases the loader, the thread, the receiver and the service
 * connection.
 */
package oms.mmc.fortunetelling.gm.treasury;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import java.util.List;

import oms.mmc.app.BaseTitleActivity;
import oms.mmc.fortunetelling.gm.treasury.baoku.AppInfo;
import oms.mmc.fortunetelling.gm.treasury.baoku.AppItem;
import oms.mmc.fortunetelling.gm.treasury.baoku.AppLauncher;
import oms.mmc.fortunetelling.gm.treasury.baoku.BaoKuManager;
import oms.mmc.fortunetelling.gm.treasury.baoku.ImageLoader;
import oms.mmc.fortunetelling.gm.treasury.baoku.LoadState;
import oms.mmc.fortunetelling.gm.treasury.baoku.RefreshListener;
import oms.mmc.fortunetelling.gm.treasury.data.DataHolder;
import oms.mmc.util.AppLog;
import oms.mmc.util.MarketHelper;
import oms.mmc.util.StringUtil;

/**
 * 宝库主Activity
 *
 */
public class BaoKuActivity extends BaseTitleActivity implements Handler.Callback, AbsListView.OnScrollListener, AdapterView.OnItemClickListener, RefreshListener {

	/** 是否在滚动 */
	boolean scrolling = false;
	/** 是否正在加载 */
	boolean loading = false;

	/** 列表 */
	private ListView listView;
	/** 适配器 */
	private BaoKuAdapter adapter;
	/** 图片加载器 */
	ImageLoader imageLoader;
	/** 空视图 */
	View emptyLayout;
	/**
	 * Shown from onCreate until the first message 1 arrives, then hidden for good.
	 */
	View progressLayout;
	/** 底部正在加载视图 */
	private View footerView;

	/** Handler */
	Handler handler = new Handler(this);

	/** 加载状态 */
	LoadState loadState;
	/** 数据管理器 */
	BaoKuManager manager;
	/** 数据加载线程 */
	private LoadThread loadThread;

	/** 数据集合 */
	DataHolder dataHolder = new DataHolder();

	boolean firstLoad = true;

	/**
	 * Plays the popup-in animation on the way in and stores the exit animation as extras, which
	 * onBackPressed reads back; any exception from startActivity, such as the activity not being
	 * declared, is only logged.
	 */
	public static void start(Activity from) {
		try {
			Intent intent = new Intent(from, BaoKuActivity.class);
			intent.putExtra("animal_in", 0);
			intent.putExtra("animal_out", R.anim.oms_mmc_popup_out);
			from.startActivity(intent);
			overrideTransition(from, R.anim.oms_mmc_popup_in, 0);
		} catch (Exception e) {
			AppLog.warn("AndroidManifest没有声明BaoKuActivity!");
		}
	}
	
	@SuppressLint("NewApi")
	private static void overrideTransition(Activity activity, int enterAnim, int exitAnim) {
		// overridePendingTransition exists only from API level 5 (Eclair), so older devices skip
		// the animation.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ECLAIR) {
			activity.overridePendingTransition(enterAnim, exitAnim);
		}
	}

	/** 交给主线程处理应用项 */
	static void postItemAction(BaoKuActivity activity, AppItem item) {
		// Message 3 carries the item so that handleMessage acts on it on the main thread.
		activity.handler.obtainMessage(3, item).sendToTarget();
	}

	/** 重新加载 */
	static void reload(BaoKuActivity activity) {
		// Setting loading before the message stops onScroll from starting a second load meanwhile;
		// message 4 also resets loadState to the first page.
		activity.loading = true;
		activity.handler.sendEmptyMessage(4);
	}

	/**
	 * Sets firstLoad to false and returns false in every case.
	 */
	static boolean clearFirstLoad(BaoKuActivity activity) {
		activity.firstLoad = false;
		return false;
	}

	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		setRightButtonVisible(false);
		setContentView(R.layout.china_baoku_activity_main);

		manager = new BaoKuManager(this, this);
		// The adapter shares manager.apps, so handleMessage only has to add to that list and call
		// notifyDataSetChanged.
		adapter = new BaoKuAdapter(this, this, manager.apps);
		imageLoader = new ImageLoader(R.drawable.china_baoku_default_icon);
		loadState = new LoadState("1");
		
		listView = (ListView) findViewById(R.id.baoku_listview);
		
		progressLayout = findViewById(R.id.progress_layout);
		footerView = LayoutInflater.from(this).inflate(R.layout.china_baoku_list_footer_layout, null);
		emptyLayout = findViewById(R.id.baoku_empty_layout);
		
		View.OnClickListener clickListener = new ReloadListener(this);
		View reloadButton = findViewById(R.id.baoku_reload_btn);
		reloadButton.setOnClickListener(clickListener);

		// The footer is added before setAdapter, because older ListView versions accept footers
		// only before an adapter is set.
		listView.addFooterView(footerView);
		progressLayout.setVisibility(View.VISIBLE);
		footerView.setVisibility(View.GONE);

		listView.setOnItemClickListener(this);
		listView.setOnScrollListener(this);
		listView.setAdapter(adapter);
		loadNextPage();
	}

	@Override
	public void onBackPressed() {
		// -1 means the extra is absent, for example when the activity was not opened through
		// start, and then no custom transition is played.
		int animal_in = getIntent().getIntExtra("animal_in", -1);
		int animal_out = getIntent().getIntExtra("animal_out", -1);
		finish();
		if (animal_in != -1 && animal_out != -1) {
			overrideTransition(this, animal_in, animal_out);
		}
	}

	@Override
	@SuppressLint("NewApi")
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Before Eclair the framework does not call onBackPressed, so the back key is routed to it
		// by hand; repeat count 0 ignores auto-repeats while the key is held down.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ECLAIR) {
			if(keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0){
			    onBackPressed();
			    return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	/* 子有自己定义 标题 */
	@Override
	protected final void setupTitle(TextView textView) {
		textView.setText(R.string.china_baoku_app_name);
	}

	/* 子有自己定义菜单 左键 */
	@Override
	protected final void setupLeftButton(Button button) {
		button.setOnClickListener(new ButtonListener(this));
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onResume() {
		super.onResume();
		imageLoader.paused = false;
		if (manager.binder != null) {
			// The manager listener is attached only while visible; onPause removes it again.
			manager.binder.getHelper().addListener(manager.listener);
		}
		manager.refresh();
	}

	@Override
	protected void onPause() {
		super.onPause();
		imageLoader.paused = true;
		if (manager.binder != null) {
			manager.binder.getHelper().removeListener(manager.listener);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The released flag and the executor shutdown stop further image work, and removing
		// loadTask drops any load that is still pending.
		imageLoader.released = true;
		if (!imageLoader.executor.isShutdown()) {
			imageLoader.executor.shutdown();
		}
		imageLoader.handler.removeCallbacks(imageLoader.loadTask);
		imageLoader.clear();
		if (loadThread != null) {
			loadThread.quit();
		}
		loadThread = null;
		// The receiver is always unregistered, but the service is unbound only if a connection
		// exists.
		manager.context.unregisterReceiver(manager.receiver);
		if (manager.connection != null) {
			if (manager.binder != null) {
				manager.binder.getHelper().removeListener(manager.listener);
			}
			manager.context.unbindService(manager.connection);
		}
		manager.binder = null;
		manager.connection = null;
		manager.apps.clear();
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// totalItemCount includes the footer row, so with 20 apps the total is 21 and this holds
		// once position 20, the footer, is visible.
		if (view.getLastVisiblePosition() >= totalItemCount - 1) {// 无个数时0>=-1
			// scrolling keeps layout passes from triggering loads, loadState.loading covers the
			// worker thread, and loading covers requests still queued on the main thread.
			if (scrolling && loadState.hasMore && !loadState.loading && !loading) {
				footerView.setVisibility(View.VISIBLE);
				loadNextPage();
			}
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		switch (scrollState) {
		case SCROLL_STATE_IDLE:
			scrolling = false;
			break;
		default:
			scrolling = true;
			break;
		}
	}

	/** 加载下一页 */
	private void loadNextPage() {
		loading = true;
		handler.sendEmptyMessage(2);
	}

	@Override
	public boolean handleMessage(Message msg) {
		switch (msg.what) {
		case 1: // 加载完成
			// A null list still finishes the load, so the progress views are hidden and loading is
			// cleared.
			if (msg.obj != null) {
				@SuppressWarnings("unchecked")
				List<AppItem> datas = (List<AppItem>) msg.obj;
				if (datas != null)
					manager.apps.addAll(datas);
			}
			progressLayout.setVisibility(View.GONE);
			footerView.setVisibility(View.GONE);
			// With no pages left the footer is removed, so the list ends without a loading row.
			if (!loadState.hasMore)
				listView.removeFooterView(footerView);
			// The empty view is shown only when no apps have been collected across all pages.
			if (manager.apps.size() <= 0) {
				emptyLayout.setVisibility(View.VISIBLE);
			} else {
				emptyLayout.setVisibility(View.GONE);
			}
			loading = false;
			adapter.notifyDataSetChanged();
			break;
		case 2:
		case 4: // 开始加载
			// One LoadThread is created and then reused for every later load.
			if (loadThread == null) {
				loadThread = new LoadThread(this);
				loadThread.start();
			}
			if (msg.what == 4) {
				loadState.loading = false;
				loadState.hasMore = true;
				loadState.page = -1;
			}
			LoadThread thread = loadThread;
			// The thread's handler is created on first use from getThreadLooper, and message 0 is
			// then sent to it for each load request.
			if (thread.handler == null) {
				thread.handler = new Handler(thread.getThreadLooper(), thread);
			}
			thread.handler.sendEmptyMessage(0);
			break;
		case 3:
			AppItem item = (AppItem) msg.obj;
			if (item != null) {
				// Type 3 launches the installed app; every other type opens its market detail
				// page.
				switch (item.type) {
				case 0:
					MarketHelper.openAppDetail(this, item.info.packageName);
					break;
				case 1:
				case 2:
					MarketHelper.openAppDetail(this, item.info.packageName);
					break;
				case 3:
					AppLauncher.launch(this, item.info.packageName);
					break;
				default:
					MarketHelper.openAppDetail(this, item.info.packageName);
					break;
				}
			}
			break;
		}
		return true;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// A position at or beyond the adapter count is the footer row, which has no item.
		if (position >= adapter.getCount()) {
			return;
		}
		AppItem item = adapter.getItem(position);
		AppInfo info = item.info;
		// An app with no package name can be neither opened nor launched, so it is only logged.
		if (StringUtil.isEmpty(info.packageName)) {
			AppLog.info("BaoKuActivity", "没有找到该程序的包名:" + info.name);
		} else {
			if (item.type == 3) {// 打开
				AppLauncher.launch(this, info.packageName);
			} else {
				MarketHelper.openAppDetail(this, info.packageName);
			}
		}
	}

	/** 监听数据改变 */
	@Override
	public final void onDataChanged() {
		// Any exception from the adapter refresh is caught and logged, so it does not propagate
		// back to the caller of onDataChanged.
		try {
			if (adapter != null)
				adapter.notifyDataSetChanged();
		} catch (Exception e) {
			AppLog.error("BaoKuActivity", "", e);
		}
	}

}
