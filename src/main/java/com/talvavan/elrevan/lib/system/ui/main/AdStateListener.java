package com.talvavan.elrevan.lib.system.ui.main;

import com.talvavan.elrevan.lib.system.ui.activity.ElrevanMainActivity;
import com.velviria.base.ad.AdManager;

/** When a full-screen ad closes, the main screen shows the fortune offer it held back (unless it is paused). */
public class AdStateListener implements AdManager.AdStateListener {
    private final ElrevanMainActivity activity;

    public AdStateListener(ElrevanMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClosed() {
        if (!ElrevanMainActivity.isPaused(activity)) ElrevanMainActivity.showFortuneTip(activity);
    }
}
