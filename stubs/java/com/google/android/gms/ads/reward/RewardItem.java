// Stand-in for Google Mobile Ads' rewarded video (see RewardedVideoAd): a reward, never given here.
package com.google.android.gms.ads.reward;

public interface RewardItem {
}
