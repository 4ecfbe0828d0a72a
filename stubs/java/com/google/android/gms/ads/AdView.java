// Stand-in for Google Mobile Ads (see AdRequest): a banner view; there is no ad network, so a load is never filled (it fails later, on the main thread)
// (the listener hears onAdFailedToLoad(no fill)) and the view stays empty.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

import android.content.Context;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    private AdListener listener;
    private AdSize adSize;
    private String adUnitId;

    public AdView(Context context) { super(context); }

    public void setAdSize(AdSize adSize) { this.adSize = adSize; }
    public void setAdUnitId(String adUnitId) { this.adUnitId = adUnitId; }
    public void setAdListener(AdListener listener) { this.listener = listener; }

    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) listener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
        });
    }

    public void destroy() { listener = null; }
}
