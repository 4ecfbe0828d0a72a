// Stand-in for Google Mobile Ads' native ad loader (see AdRequest): a load is never filled (it fails later, on the main thread), so the listener hears
// onAdFailedToLoad(no fill) and no native ad is handed out.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

import android.content.Context;

import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

public class AdLoader {
    private final AdListener listener;

    AdLoader(AdListener listener) { this.listener = listener; }

    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) listener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
        });
    }

    public static class Builder {
        private AdListener listener;

        public Builder(Context context, String adUnitId) { }

        public Builder forUnifiedNativeAd(UnifiedNativeAd.OnUnifiedNativeAdLoadedListener onLoaded) { return this; }
        public Builder withAdListener(AdListener listener) { this.listener = listener; return this; }
        public Builder withNativeAdOptions(NativeAdOptions options) { return this; }
        public AdLoader build() { return new AdLoader(listener); }
    }
}
