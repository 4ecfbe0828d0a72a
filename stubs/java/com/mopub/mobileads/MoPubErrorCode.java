// Stand-in for the MoPub SDK (com.mopub, not served here): there is no ad network, so every request fails with no fill.
package com.mopub.mobileads;

public enum MoPubErrorCode { NO_FILL }
