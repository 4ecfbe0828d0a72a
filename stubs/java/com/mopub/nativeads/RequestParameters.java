// Stand-in for the MoPub SDK (com.mopub, not served here): there is no ad network, so every request fails with no fill. The assets a native request asks for.
package com.mopub.nativeads;

public class RequestParameters {
    public enum NativeAdAsset { TITLE, TEXT, CALL_TO_ACTION_TEXT, MAIN_IMAGE, ICON_IMAGE, STAR_RATING }
}
