// Stand-in for Facebook Audience Network (see AudienceNetworkAds): test devices.
package com.facebook.ads;

public class AdSettings {
    public static void addTestDevice(String deviceIdHash) { }
}
