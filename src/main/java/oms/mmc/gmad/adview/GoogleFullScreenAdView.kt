/*
 * Wraps a single Google Mobile Ads interstitial in a FullScreenAdView and passes the SDK's
 * callbacks on to the inherited adListener. load creates the interstitial once, starts a request
 * and installs a listener that can show the ad as soon as it loads. show displays an ad that has
 * already loaded, or reports an error code through onAdFailedToLoad. reload requests a new ad for
 * the same interstitial. load must run before show or reload do anything beyond reporting an
 * error.
 */
package oms.mmc.gmad.adview

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.InterstitialAd

class GoogleFullScreenAdView(
    context: Context, attrs: AttributeSet?,
    defStyleAttr: Int
) :
    FullScreenAdView(context, attrs, defStyleAttr) {
    private var interstitialAd: InterstitialAd? = null
    private var showOnLoad: Boolean = true

    constructor(context: Context, attributeSet: AttributeSet) : this(context, attributeSet, 0)

    init {
        // Default unit id, kept until the first load call replaces it.
        unitId = "ca-app-pub-3940256099942544/1033173712"
    }

    override fun load(activity: Activity, adUnitId: String, autoShow: Boolean) {
        showOnLoad = autoShow
        // The interstitial and its unit id are fixed on the first call; later calls with another
        // adUnitId reuse the existing object and only send a new request.
        if (interstitialAd == null) {
            unitId = adUnitId
            interstitialAd = InterstitialAd(activity)
            interstitialAd!!.adUnitId = unitId
        }
        interstitialAd!!.loadAd(AdRequest.Builder().build())
        // A new listener replaces the old one on every call, so auto-show follows the autoShow and
        // activity of the latest load.
        interstitialAd!!.adListener = object : com.google.android.gms.ads.AdListener() {
            override fun onAdLoaded() {
                super.onAdLoaded()
                adListener?.onAdLoaded()
                if (autoShow && !activity.isFinishing) {
                    interstitialAd?.show()
                    adListener?.onAdShown()
                }
            }

            override fun onAdFailedToLoad(errorCode: Int) {
                super.onAdFailedToLoad(errorCode)
                adListener?.onAdFailedToLoad(errorCode, null)
            }


            override fun onAdClicked() {
                super.onAdClicked()
                (adListener as? ExtendedAdListener)?.onAdClicked()
            }

            override fun onAdLeftApplication() {
                super.onAdLeftApplication()
                (adListener as? ExtendedAdListener)?.onAdLeftApplication()
            }

            override fun onAdClosed() {
                super.onAdClosed()
                adListener?.onAdClosed()
            }

            override fun onAdOpened() {
                super.onAdOpened()
                (adListener as? ExtendedAdListener)?.onAdOpened()
            }

            override fun onAdImpression() {
                super.onAdImpression()
                (adListener as? ExtendedAdListener)?.onAdImpression()
            }
        }
    }

    override fun show() {
        super.show()
        if (interstitialAd == null) {
            // Code -2 means load has never been called.
            adListener?.onAdFailedToLoad(-2, "ad is not init yet")
        }
        interstitialAd?.let {
            if (it.isLoaded) {
                it.show()
                adListener?.onAdShown()
            } else {
                adListener?.onAdFailedToLoad(-1, "ad is still loading, please wait")
            }
        }
    }

    override fun reload() {
        super.reload()
        interstitialAd?.loadAd(AdRequest.Builder().build())
    }

}
