/*
 * Picks a native ad implementation from the adType XML attribute and hosts it as its only child,
 * passing unit ids, loads and listeners through to it.
 */
package oms.mmc.gmad.adview

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import oms.mmc.gmad.R

class NativeAdView(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int
) :
    FrameLayout(context, attrs, defStyleAttr) {
    /**
     * Stays null when the view is created without attributes, and then every method below does
     * nothing.
     */
    private var adView: BaseNativeAdView? = null

    constructor(context: Context, attributeSet: AttributeSet) : this(context, attributeSet, 0)

    fun setAdUnitAdAndLoad(adUnitId: String) {
        adView?.setAdUnitId(adUnitId)
                adView?.loadAd(context)
    }
    fun setOnAdListener(onAdListener: BaseAdView.AdListener) {
        adView?.setOnAdListener(onAdListener)
    }

    fun loadAd(context: Context) {
        adView?.loadAd(context)
    }

    init {
        attrs?.let {
            val typedArray = context.obtainStyledAttributes(it,
                R.styleable.NativeAdView)
            // 0, which is also the default when adType is missing, selects Google; 1 selects
            // Facebook; any other value selects MoPub.
            val type = typedArray.getInt(R.styleable.NativeAdView_adType,0)
            typedArray.recycle()
            adView = when (type) {
                0 -> {
                    // The child receives the same attribute set as this container.
                    GoogleNativeAdView(context, it)
                }
                1 -> {
                    FacebookNativeAdView(context, it)
                }
                else -> {
                    MoPubNativeAdView(
                        context,
                        it
                    )
                }
            }
            removeAllViews()
            addView(adView)
        }

    }


}
