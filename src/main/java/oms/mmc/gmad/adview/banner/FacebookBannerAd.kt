/*
 * Wraps the Audience Network 50dp-high banner as a BaseBannerAd reporting type 21. requestAd
 * creates a fresh AdView, attaches a listener through its load config and starts loading. Load,
 * click and error events are forwarded to mCallback, while impressions are only logged. onDestroy
 * destroys the most recent view.
 */
package oms.mmc.gmad.adview.banner

import android.content.Context

import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.facebook.ads.AdListener
import com.facebook.ads.AdSettings
import com.facebook.ads.AdSize
import com.facebook.ads.AdView

import oms.mmc.gmad.utils.GMLog

/**
 * description:Facebook Banner广告
 */
class FacebookBannerAd(private val context: Context, private val adUnitId: String) : BaseBannerAd() {
    /**
     * 21 is the request-list code BannerAdView maps to this class.
     */
    override val currentType: Int
        get() = 21

    private var mAdView: AdView? = null

    override fun onDestroy() {
        mAdView?.destroy()
    }

    override fun requestAd() {
        mAdView = AdView(context, adUnitId, AdSize.BANNER_HEIGHT_50)
        AdSettings.addTestDevice("YOUR_TEST_DEVICE_ID") //debug测试id
        // The config is built from the view just created, and the listener captures that view as
        // it, which onAdLoaded later passes to onLoadAdView.
        val loadAdConfig = mAdView?.let {
            it.buildLoadAdConfig()
                    .withAdListener(object : AdListener {
                        override fun onAdClicked(ad: Ad) {
                            GMLog.i("FacebookBannerView", "onAdClicked")
                            mCallback?.onAdClick(this@FacebookBannerAd)
                        }

                        // onLoadSuccess is sent before onLoadAdView; in BannerAdView the first is
                        // a no-op and the second adds the view.
                        override fun onAdLoaded(ad: Ad) {
                            GMLog.i("FacebookBannerView", "onAdLoaded")
                            mCallback?.onLoadSuccess(this@FacebookBannerAd)
                            mCallback?.onLoadAdView(this@FacebookBannerAd, it)
                        }

                        // A null error becomes code 0 and an empty message, so BannerAdView's
                        // fallback to the next network still runs.
                        override fun onError(ad: Ad?, adError: AdError?) {
                            GMLog.i("FacebookBannerView", "onAdFailedToLoad errorCode:" + adError?.errorCode + " errorMessage:" + adError?.errorMessage)
                            mCallback?.onAdLoadFailed(this@FacebookBannerAd, currentType, adError?.errorCode ?: 0, adError?.errorMessage
                                    ?: "")
                        }

                        // Only logged; BannerAdView's onAdShow is not raised from this class.
                        override fun onLoggingImpression(ad: Ad?) {
                            GMLog.i("FacebookBannerView", "onLoggingImpression")
                        }
                    })
                    .build()
        }
        loadAdConfig?.let { mAdView?.loadAd(it) }
    }
}
