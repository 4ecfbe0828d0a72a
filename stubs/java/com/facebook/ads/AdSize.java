// Stand-in for Facebook Audience Network (see AudienceNetworkAds): a banner's height.
package com.facebook.ads;

public enum AdSize { BANNER_HEIGHT_50 }
