// Stand-in for the MoPub SDK (com.mopub, not served here): there is no ad network, so every request fails with no fill. The renderer of a native ad into its layout.
package com.mopub.nativeads;

public class MoPubStaticNativeAdRenderer {
    private final ViewBinder viewBinder;

    public MoPubStaticNativeAdRenderer(ViewBinder viewBinder) { this.viewBinder = viewBinder; }
}
