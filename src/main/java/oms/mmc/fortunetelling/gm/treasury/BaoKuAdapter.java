/*
 * Adapts the treasury's app list for a list view. getView fills a row from the AppItem at that
 * position and labels its action button by the item's type. The list object is the one passed in
 * and is read live by getCount and getItem. Icons load through the activity's imageLoader, and
 * button clicks go to BaoKuActivity.postItemAction.
 */
package oms.mmc.fortunetelling.gm.treasury;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import oms.mmc.fortunetelling.gm.treasury.baoku.AppItem;

/** 宝库列表：图标、名称、简介和按状态的操作键（下载、下载中、安装、打开）。 */
class BaoKuAdapter extends BaseAdapter {
	/**
	 * One label for each AppItem.type from 0 to 3: download, downloading, install, open.
	 */
	private static final int[] ACTIONS = {R.string.china_baoku_action_download, R.string.china_baoku_action_downloading,
			R.string.china_baoku_action_install, R.string.china_baoku_action_open};
	private final Context context;
	private final BaoKuActivity activity;
	private final List<AppItem> apps;

	BaoKuAdapter(Context context, BaoKuActivity activity, List<AppItem> apps) {
		this.context = context;
		this.activity = activity;
		this.apps = apps;
	}

	@Override
	public int getCount() {
		return apps.size();
	}

	@Override
	public AppItem getItem(int position) {
		return apps.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Reuses a recycled row when one is given; the lines below set every field again, so
		// nothing from the previous item stays.
		View view = convertView != null ? convertView : LayoutInflater.from(context).inflate(R.layout.china_baoku_list_item, parent, false);
		final AppItem item = getItem(position);
		activity.imageLoader.display((ImageView) view.findViewById(R.id.baoku_item_icon), item.info.iconUrl);
		((TextView) view.findViewById(R.id.baoku_item_name)).setText(item.info.name);
		((TextView) view.findViewById(R.id.baoku_item_description)).setText(item.info.description);
		Button action = view.findViewById(R.id.baoku_item_action);
		// type is clamped to 0..3 before indexing: type 5 shows open, and -1 shows download.
		action.setText(ACTIONS[Math.max(0, Math.min(item.type, 3))]);
		// A new listener each time, so a recycled row acts on the item it now shows, not the one
		// it first held.
		action.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				BaoKuActivity.postItemAction(activity, item);
			}
		});
		return view;
	}
}
