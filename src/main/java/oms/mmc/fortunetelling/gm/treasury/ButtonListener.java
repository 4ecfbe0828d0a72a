/*
 * Click listener for the title bar's left button that runs the activity's onBackPressed.
 */
package oms.mmc.fortunetelling.gm.treasury;

import android.view.View;

/** 标题栏左键：返回。 */
class ButtonListener implements View.OnClickListener {
	private final BaoKuActivity activity;

	ButtonListener(BaoKuActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.onBackPressed();
	}
}
