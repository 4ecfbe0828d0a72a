// Stand-in for the MoPub SDK (com.mopub, not served here): there is no ad network, so every request fails with no fill: makeRequest answers the listener's onNativeFail(NETWORK_NO_FILL).
package com.mopub.nativeads;

import android.os.Handler;
import android.os.Looper;

import android.content.Context;

public class MoPubNative {
    private MoPubNativeNetworkListener listener;

    public interface MoPubNativeNetworkListener {
        void onNativeLoad(NativeAd nativeAd);
        void onNativeFail(NativeErrorCode errorCode);
    }

    public MoPubNative(Context context, String adUnitId, MoPubNativeNetworkListener listener) { this.listener = listener; }

    public void registerAdRenderer(MoPubStaticNativeAdRenderer renderer) { }

    public void makeRequest() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) listener.onNativeFail(NativeErrorCode.NETWORK_NO_FILL);
        });
    }

    public void destroy() { listener = null; }
}
