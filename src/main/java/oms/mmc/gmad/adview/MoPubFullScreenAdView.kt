/*
 * Adapts a MoPub interstitial to FullScreenAdView, mapping MoPub's listener events onto the
 * inherited adListener. load records the unit id and activity, discards any earlier interstitial
 * and starts a fresh one. reload reuses those stored values to load again without auto-showing.
 * show displays a ready ad or reports an error code. onAdShown is raised only on the auto-show
 * path in load, not by show.
 */
package oms.mmc.gmad.adview

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import com.mopub.mobileads.MoPubErrorCode
import com.mopub.mobileads.MoPubInterstitial
import oms.mmc.gmad.utils.GMLog

class MoPubFullScreenAdView(
    context: Context, attrs: AttributeSet?,
    defStyleAttr: Int
) :
    FullScreenAdView(context, attrs, defStyleAttr) {
    private var interstitial: MoPubInterstitial? = null
    private val tag = this.javaClass.simpleName
    /**
     * Kept from the last load so reload can rebuild the interstitial; stays null until load has
     * run.
     */
    private var activity: Activity? = null

    constructor(context: Context, attributeSet: AttributeSet) : this(context, attributeSet, 0)

    override fun load(activity: Activity, adUnitId: String, autoShow: Boolean) {
        super.load(activity, adUnitId, autoShow)
        unitId = adUnitId
        this.activity = activity
        // Every call builds a new interstitial, so a different adUnitId takes effect, unlike in
        // the Google full-screen view.
        interstitial?.destroy()
        interstitial = MoPubInterstitial(activity, adUnitId)
        interstitial!!.load()
        interstitial!!.interstitialAdListener = object : MoPubInterstitial.InterstitialAdListener {
            override fun onInterstitialLoaded(interstitial: MoPubInterstitial) {
                adListener?.onAdLoaded()
                if (autoShow && !activity.isFinishing) {
                    interstitial.show()
                    adListener?.onAdShown()
                }
                GMLog.log(tag, "onInterstitialLoaded")
            }

            override fun onInterstitialShown(interstitial: MoPubInterstitial) {
                GMLog.log(tag, "onInterstitialShown")
            }

            override fun onInterstitialClicked(interstitial: MoPubInterstitial) {
                GMLog.log(tag, "onInterstitialClicked")
                (adListener as? ExtendedAdListener)?.onAdClicked()
            }

            override fun onInterstitialDismissed(interstitial: MoPubInterstitial) {
                GMLog.log(tag, "onInterstitialDismissed")
                adListener?.onAdClosed()
            }

            override fun onInterstitialFailed(
                interstitial: MoPubInterstitial?,
                errorCode: MoPubErrorCode
            ) {
                GMLog.log(tag, "onInterstitialFailed")
                // Every MoPub failure is reported as code -1 with no message, so the listener
                // cannot tell one MoPubErrorCode from another.
                adListener?.onAdFailedToLoad(-1, null)

            }

        }

    }

    override fun show() {
        super.show()
        if (interstitial == null) {
            adListener?.onAdFailedToLoad(-2, "ad is not init yet")
        } else {
            // An interstitial that is not ready yields -1, the same code used for load failures.
            if (interstitial!!.isReady) {
                interstitial!!.show()
            } else {
                adListener?.onAdFailedToLoad(-1, "ad is still loading, please wait")
            }
        }
    }

    override fun reload() {
        super.reload()
        interstitial?.destroy()
        // Does nothing if load was never called.
        activity?.let { load(it, unitId, false) }
    }

    public override fun destroy2() {
        super.destroy2()
        interstitial?.destroy()
    }

}
