/*
 * Shows a Google unified native ad inside this view. loadAd builds an AdLoader for nativeUnitId.
 * When an ad arrives, its callback destroys the previous ad, inflates the native layout, fills it
 * through populateAdView and makes it the only child. A separate AdListener logs each SDK event
 * and forwards it to adListener; click, impression, open and leave events reach the listener only
 * if it is an ExtendedAdListener. destroy2 releases the current ad and drops the listener.
 */
package oms.mmc.gmad.adview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.formats.NativeAdOptions
import com.google.android.gms.ads.formats.UnifiedNativeAd
import com.google.android.gms.ads.formats.UnifiedNativeAdView
import oms.mmc.gmad.R
import oms.mmc.gmad.utils.GMLog

class GoogleNativeAdView(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int
) : BaseNativeAdView(context, attrs, defStyleAttr) {
    /**
     * The ad currently on screen, kept so it can be destroyed when it is replaced or in destroy2.
     */
    private var nativeAd: UnifiedNativeAd? = null
    private val tag: String = this.javaClass.simpleName

    constructor(context: Context, attributeSet: AttributeSet) : this(context, attributeSet, 0)

    override fun loadAd(context: Context) {
        // Does nothing while the inherited startLoad flag is set, so no second request is built.
        if (startLoad) return

        AdLoader.Builder(context, nativeUnitId)
            .forUnifiedNativeAd { unifiedNativeAd: UnifiedNativeAd -> // Destroy the previous ad before replacing it.
                nativeAd?.destroy()
                nativeAd = unifiedNativeAd
                // Inflated without a parent; addView attaches it below, after all assets are
                // bound.
                val adView = LayoutInflater.from(context)
                    .inflate(R.layout.gmlib_google_native_ad, null) as UnifiedNativeAdView
                populateAdView(unifiedNativeAd, adView)
                // Clearing first leaves exactly one ad layout as this view's child, even after
                // several loads.
                removeAllViews()
                addView(adView)
                // Shown is reported here, once the view is attached, rather than from onAdLoaded.
                adListener?.onAdShown()
            }
            .withAdListener(object : com.google.android.gms.ads.AdListener() {
                override fun onAdLoaded() {
                    super.onAdLoaded()
                    adListener?.onAdLoaded()
                    GMLog.log(tag, "onAdLoaded")
                }

                override fun onAdFailedToLoad(errorCode: Int) {
                    // The SDK's numeric error code is forwarded unchanged.
                    adListener?.onAdFailedToLoad(errorCode, "")
                    GMLog.log(tag, "onAdFailedToLoad")
                }

                override fun onAdClicked() {
                    super.onAdClicked()
                    GMLog.log(tag, "onAdClicked")
                    (adListener as? ExtendedAdListener)?.onAdClicked()
                }

                override fun onAdClosed() {
                    super.onAdClosed()
                    GMLog.log(tag, "onAdClosed")
                    adListener?.onAdClosed()
                }

                override fun onAdImpression() {
                    super.onAdImpression()
                    GMLog.log(tag, "onAdImpression")
                    (adListener as? ExtendedAdListener)?.onAdImpression()
                }

                override fun onAdLeftApplication() {
                    super.onAdLeftApplication()
                    GMLog.log(tag, "onAdLeftApplication")
                    (adListener as? ExtendedAdListener)?.onAdLeftApplication()
                }

                override fun onAdOpened() {
                    super.onAdOpened()
                    GMLog.log(tag, "onAdOpened")
                    (adListener as? ExtendedAdListener)?.onAdOpened()
                }

            })
            .withNativeAdOptions(NativeAdOptions.Builder().build())
            .build().loadAd(AdRequest.Builder().build())
    }

    /**
     * Links each asset view in the inflated layout to the UnifiedNativeAdView, then fills those
     * views from the ad's optional fields. A missing body, call to action, star rating or
     * advertiser leaves its view INVISIBLE, so the layout keeps its space. A missing icon uses
     * GONE, so it takes no space. For example, an ad with a headline and an icon but no rating
     * shows the icon and leaves an empty slot where the rating bar would be. setNativeAd is called
     * last, after every view has been registered and filled.
     */
    private fun populateAdView(nativeAd: UnifiedNativeAd, adView: UnifiedNativeAdView) { // Set the media view.
        adView.mediaView = adView.findViewById(R.id.ad_media)
        // Set other ad assets.
        adView.headlineView = adView.findViewById(R.id.ad_headline)
        adView.bodyView = adView.findViewById(R.id.ad_body)
        adView.callToActionView = adView.findViewById(R.id.ad_call_to_action)
        adView.iconView = adView.findViewById(R.id.ad_app_icon)
        adView.starRatingView = adView.findViewById(R.id.ad_stars)
        adView.advertiserView = adView.findViewById(R.id.ad_advertiser)
        // The headline is set without a null check.
        (adView.headlineView as TextView).setText(nativeAd.headline)

        // These assets aren't guaranteed to be in every UnifiedNativeAd, so it's important to
        // check before trying to display them.
        if (nativeAd.body == null) {
            adView.bodyView.visibility = View.INVISIBLE
        } else {
            adView.bodyView.visibility = View.VISIBLE
            (adView.bodyView as TextView).text = nativeAd.body
        }
        if (nativeAd.callToAction == null) {
            adView.callToActionView.visibility = View.INVISIBLE
        } else {
            adView.callToActionView.visibility = View.VISIBLE
            (adView.callToActionView as TextView).text = nativeAd.callToAction
        }
        if (nativeAd.icon == null) {
            adView.iconView.visibility = View.GONE
        } else {
            (adView.iconView as ImageView).setImageDrawable(
                nativeAd.icon.drawable
            )
            adView.iconView.visibility = View.VISIBLE
        }
        if (nativeAd.starRating == null) {
            adView.starRatingView.visibility = View.INVISIBLE
        } else {
            (adView.starRatingView as RatingBar).rating = nativeAd.starRating!!.toFloat()
            adView.starRatingView.visibility = View.VISIBLE
        }
        if (nativeAd.advertiser == null) {
            adView.advertiserView.visibility = View.INVISIBLE
        } else {
            (adView.advertiserView as TextView).text = nativeAd.advertiser
            adView.advertiserView.visibility = View.VISIBLE
        }

        // This method tells the Google Mobile Ads SDK that you have finished populating your
        // native ad view with this native ad.
        adView.setNativeAd(nativeAd)
    }

    /**
     * Destroys the current ad and clears adListener, so later SDK callbacks no longer reach the
     * former listener.
     */
    public override fun destroy2() {
        super.destroy2()
        nativeAd?.destroy()
        if (adListener != null) {
            adListener = null
        }
    }


}
