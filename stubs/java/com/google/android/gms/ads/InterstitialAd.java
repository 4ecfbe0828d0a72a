// Stand-in for Google Mobile Ads' old interstitial (see AdRequest): a load is never filled (it fails later, on the main thread), so it never becomes
// loaded and show() shows nothing.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

import android.content.Context;

public final class InterstitialAd {
    private AdListener adListener;
    private String adUnitId;

    public InterstitialAd(Context context) { }

    public String getAdUnitId() { return adUnitId; }
    public void setAdUnitId(String adUnitId) { this.adUnitId = adUnitId; }
    public AdListener getAdListener() { return adListener; }
    public void setAdListener(AdListener adListener) { this.adListener = adListener; }

    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (adListener != null) adListener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
        });
    }

    public boolean isLoaded() { return false; }

    public void show() { }
}
