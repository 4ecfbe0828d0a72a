// Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads, old API, not served here): a request for
// an ad; there is no ad network, so none is ever filled.
package com.google.android.gms.ads;

public class AdRequest {
    public static final int ERROR_CODE_NO_FILL = 3;

    public static class Builder {
        public AdRequest build() { return new AdRequest(); }
    }
}
