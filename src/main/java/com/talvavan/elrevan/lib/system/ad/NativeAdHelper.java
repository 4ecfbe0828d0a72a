package com.talvavan.elrevan.lib.system.ad;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

/**
 * The main screen's native ad (Facebook's placement, else AdMob's unit). This build has no ad SDK (AdSwitchUtil:
 * ads are off), so the ad view stays empty and the listener hears that no ad loaded.
 */
public final class NativeAdHelper {

    /** Hears whether an ad filled the view. */
    public interface AdListener {
        void onAdLoaded();

        void onAdFailed();
    }

    private NativeAdHelper() {
    }

    /** The view the ad is shown in; [listener] hears the outcome. */
    public static View createAdView(Context context, String facebookPlacementId, String googleUnitId, AdListener listener) {
        FrameLayout adView = new FrameLayout(context);
        if (listener != null) listener.onAdFailed();
        return adView;
    }

    /** Releases the full-screen ads of these tags; none is held here. */
    public static void destroyAds(String... tags) {
    }
}
