// Stand-in for the MoPub SDK (com.mopub, not served here): there is no ad network, so every request fails with no fill; no native ad is ever handed out.
package com.mopub.nativeads;

public class NativeAd {
}
