/*
 * Click listener for the empty page's reload button: it hides the empty layout, shows the progress
 * layout, then asks BaoKuActivity to reload.
 */
package oms.mmc.fortunetelling.gm.treasury;

import android.view.View;

/** 空页面的“重新加载”：显示加载中，从第一页重新取。 */
class ReloadListener implements View.OnClickListener {
	private final BaoKuActivity activity;

	ReloadListener(BaoKuActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.emptyLayout.setVisibility(View.GONE);
		activity.progressLayout.setVisibility(View.VISIBLE);
		BaoKuActivity.reload(activity);
	}
}
