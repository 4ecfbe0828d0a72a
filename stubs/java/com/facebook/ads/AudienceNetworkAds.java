// Stand-in for Facebook Audience Network (com.facebook.android:audience-network-sdk, not served here): there is no
// ad network to start, and no ad is ever shown.
package com.facebook.ads;

import android.content.Context;

public class AudienceNetworkAds {
    public static void initialize(Context context) { }
}
