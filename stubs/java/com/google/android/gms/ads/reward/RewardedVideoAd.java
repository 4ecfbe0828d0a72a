// Stand-in for Google Mobile Ads' rewarded video (see AdRequest): a load is never filled, so its listener hears
// onRewardedVideoAdFailedToLoad (no fill) and no video plays and no reward is given.
package com.google.android.gms.ads.reward;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;

public class RewardedVideoAd {
    private RewardedVideoAdListener listener;

    public void setRewardedVideoAdListener(RewardedVideoAdListener listener) { this.listener = listener; }

    public void loadAd(String adUnitId, AdRequest request) {
        if (listener != null) listener.onRewardedVideoAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
    }

    public void show() { }

    public void resume(Context context) { }

    public void pause(Context context) { }

    public void destroy(Context context) { listener = null; }
}
