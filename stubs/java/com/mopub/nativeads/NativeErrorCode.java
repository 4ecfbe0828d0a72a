// Stand-in for the MoPub SDK (com.mopub, not served here): there is no ad network, so every request fails with no fill.
package com.mopub.nativeads;

public enum NativeErrorCode { NETWORK_NO_FILL }
