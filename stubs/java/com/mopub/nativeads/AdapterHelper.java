// Stand-in for the MoPub SDK (com.mopub, not served here): there is no ad network, so every request fails with no fill. Places native ads in a list.
package com.mopub.nativeads;

import android.content.Context;

public final class AdapterHelper {
    public AdapterHelper(Context context, int start, int interval) { }
}
