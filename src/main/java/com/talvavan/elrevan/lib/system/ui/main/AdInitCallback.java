package com.talvavan.elrevan.lib.system.ui.main;

import com.talvavan.elrevan.lib.system.ui.activity.ElrevanMainActivity;
import com.velviria.base.ad.AdManager;

/** Once the ad network has started, the main screen shows or hides its ad card (a paying person sees none). */
public class AdInitCallback implements AdManager.InitCallback {
    private final ElrevanMainActivity activity;

    public AdInitCallback(ElrevanMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onInit(boolean success) {
        ElrevanMainActivity.refreshAdCard(activity);
    }
}
