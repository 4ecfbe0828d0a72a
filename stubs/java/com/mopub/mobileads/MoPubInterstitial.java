// Stand-in for the MoPub SDK (com.mopub, not served here): there is no ad network, so every request fails with no fill: load answers (later, on the main thread) the listener's onInterstitialFailed(NO_FILL); it is never ready and show() shows nothing.
package com.mopub.mobileads;

import android.os.Handler;
import android.os.Looper;

import android.app.Activity;

public class MoPubInterstitial {
    private InterstitialAdListener interstitialAdListener;

    public interface InterstitialAdListener {
        void onInterstitialLoaded(MoPubInterstitial interstitial);
        void onInterstitialFailed(MoPubInterstitial interstitial, MoPubErrorCode errorCode);
        void onInterstitialShown(MoPubInterstitial interstitial);
        void onInterstitialClicked(MoPubInterstitial interstitial);
        void onInterstitialDismissed(MoPubInterstitial interstitial);
    }

    public MoPubInterstitial(Activity activity, String adUnitId) { }

    public InterstitialAdListener getInterstitialAdListener() { return interstitialAdListener; }
    public void setInterstitialAdListener(InterstitialAdListener listener) { interstitialAdListener = listener; }

    public void load() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (interstitialAdListener != null) interstitialAdListener.onInterstitialFailed(this, MoPubErrorCode.NO_FILL);
        });
    }

    public boolean isReady() { return false; }

    public boolean show() { return false; }

    public void destroy() { interstitialAdListener = null; }
}
