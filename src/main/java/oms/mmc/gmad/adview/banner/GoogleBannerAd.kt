/*
 * Wraps a Google Mobile Ads AdView of standard banner size as a BaseBannerAd reporting type 20.
 * requestAd builds a fresh view, sets its size and unit id, starts the load and attaches a
 * listener. Loaded, failed and clicked events go to mCallback; closed, impression,
 * left-application and opened events are only logged. onDestroy destroys the most recent view.
 */
package oms.mmc.gmad.adview.banner

import android.content.Context

import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView

import oms.mmc.gmad.utils.GMLog

/**
 * description:谷歌Banner广告
 */
class GoogleBannerAd(private val context: Context, private val adUnitId: String) : BaseBannerAd() {
    /**
     * 20 is the request-list code BannerAdView maps to this class.
     */
    override val currentType: Int
            get() = 20
    private val TAG = "GM_AD_SDK"
    private var mAdView: AdView? = null

    override fun onDestroy() {
        mAdView?.destroy()
    }

    override fun requestAd() {
        // A new AdView is created on every call, and mAdView keeps only the latest one for
        // onDestroy.
        mAdView = AdView(context)
        mAdView?.apply {
            setAdSize(AdSize.BANNER)
            setAdUnitId(adUnitId)
            loadAd(AdRequest.Builder().build())
            setAdListener(object : AdListener() {
                override fun onAdClicked() {
                    super.onAdClicked()
                    GMLog.i(TAG, "onAdClicked this" + this@GoogleBannerAd)
                    mCallback?.onAdClick(this@GoogleBannerAd)
                }

                override fun onAdClosed() {
                    super.onAdClosed()
                    GMLog.i(TAG, "onAdClosed this" + this@GoogleBannerAd)
                }

                // This callback carries only a numeric code, so errMsg is passed as an empty
                // string and BannerAdView moves on to the next network.
                override fun onAdFailedToLoad(errorCode: Int) {
                    super.onAdFailedToLoad(errorCode)
                    GMLog.i(TAG, "onAdFailedToLoad errorCode:$errorCode this" + this@GoogleBannerAd)
                    mCallback?.onAdLoadFailed(this@GoogleBannerAd, currentType, errorCode, "")
                }

                override fun onAdImpression() {
                    super.onAdImpression()
                    GMLog.i(TAG, "onAdImpression this" + this@GoogleBannerAd)
                }

                // Logged only; nothing is forwarded to mCallback.
                override fun onAdLeftApplication() {
                    super.onAdLeftApplication()
                    GMLog.i(TAG, "onAdLeftApplication this" + this@GoogleBannerAd)
                }

                // onLoadSuccess goes first, then onLoadAdView with this@apply, the AdView itself,
                // which BannerAdView adds as its only child.
                override fun onAdLoaded() {
                    super.onAdLoaded()
                    GMLog.i(TAG, "onAdLoaded this" + this@GoogleBannerAd)
                    mCallback?.onLoadSuccess(this@GoogleBannerAd)
                    mCallback?.onLoadAdView(this@GoogleBannerAd, this@apply)
                }

                override fun onAdOpened() {
                    super.onAdOpened()
                    GMLog.e(TAG, "onAdOpened this" + this@GoogleBannerAd)
                }
            })
        }
    }
}
