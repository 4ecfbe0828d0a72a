package oms.mmc.gmad.adview

import android.content.Context
import android.util.AttributeSet

/**
 * A native (card) ad of one platform: loadAd requests an ad for nativeUnitId and shows it as this view's child.
 */
abstract class BaseNativeAdView(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
    BaseAdView(context, attrs, defStyleAttr) {

    var nativeUnitId: String = ""
    var startLoad = false

    fun setAdUnitId(adUnitId: String) {
        nativeUnitId = adUnitId
    }

    open fun loadAd(context: Context) {
        startLoad = true
    }
}
