/*
 * Background thread that loads the next page of apps when its handler gets a message and posts the
 * result to the activity's handler as message 1.
 */
package oms.mmc.fortunetelling.gm.treasury;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import java.util.List;

import oms.mmc.fortunetelling.gm.treasury.baoku.AppItem;
import oms.mmc.fortunetelling.gm.treasury.baoku.LoadState;

/** 宝库的加载线程：收到消息 0 时取下一页，把结果（消息 1）交回界面。 */
class LoadThread extends HandlerThread implements Handler.Callback {
	private final BaoKuActivity activity;
	Handler handler;

	LoadThread(BaoKuActivity activity) {
		super("baoku-load");
		this.activity = activity;
	}

	android.os.Looper getThreadLooper() {
		return getLooper();
	}

	@Override
	public boolean handleMessage(Message msg) {
		// msg.what is not read, so any message starts a load. The shared LoadState's loading and
		// hasMore flags skip the load while one runs or after the last page, and the null items
		// are posted anyway.
		LoadState state = activity.loadState;
		List<AppItem> items = null;
		if (!state.loading && state.hasMore) {
			state.loading = true;
			items = activity.manager.loadPage(state);
			state.loading = false;
		}
		activity.handler.obtainMessage(1, items).sendToTarget();
		return true;
	}
}
