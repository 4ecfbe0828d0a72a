// Stand-in for Facebook Audience Network (see AudienceNetworkAds): an ad.
package com.facebook.ads;

public interface Ad {
    void destroy();
}
