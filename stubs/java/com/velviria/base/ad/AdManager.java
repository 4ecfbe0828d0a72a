package com.velviria.base.ad;

import android.app.Activity;

/**
 * Stand-in for the old editions' ad SDK entry (the ad networks are not rebuilt): it starts nothing and tells the
 * caller that no ad network is ready; no ad ever shows or closes.
 */
public class AdManager {
    private static final AdManager INSTANCE = new AdManager();

    /** Hears whether the ad network started. */
    public interface InitCallback {
        void onInit(boolean success);
    }

    /** Hears a full-screen ad's end. */
    public interface AdStateListener {
        void onAdClosed();
    }

    private AdStateListener listener;

    public static AdManager getInstance() {
        return INSTANCE;
    }

    public void init(Activity activity, int adType, InitCallback callback) {
        if (callback != null) callback.onInit(false);
    }

    public void setListener(AdStateListener listener) {
        this.listener = listener;
    }
}
