package com.talvavan.elrevan.lib.system.ui.main;

import com.talvavan.elrevan.lib.system.ad.NativeAdHelper;
import com.talvavan.elrevan.lib.system.ui.activity.ElrevanMainActivity;

/** The main screen's native ad: shown when one loads (for a person who has not paid), its card hidden when none does. */
public class GoogleAdListener implements NativeAdHelper.AdListener {
    private final ElrevanMainActivity activity;

    public GoogleAdListener(ElrevanMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded() {
        ElrevanMainActivity.refreshAdCard(activity);
    }

    @Override
    public void onAdFailed() {
        activity.hideAdCard();
    }
}
