// Stand-in for Google Mobile Ads (see AdRequest): an ad's events; the stand-in's ads only ever fail to load.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdClosed() { }
    public void onAdFailedToLoad(int errorCode) { }
    public void onAdLeftApplication() { }
    public void onAdOpened() { }
    public void onAdLoaded() { }
    public void onAdClicked() { }
    public void onAdImpression() { }
}
