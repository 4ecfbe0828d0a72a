package oms.mmc.gmad.adview

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * Base of the single-platform ad views (native cards and interstitials): the unit id and the caller's listener.
 */
abstract class BaseAdView(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
    FrameLayout(context, attrs, defStyleAttr) {

    var adListener: AdListener? = null
    var unitId: String = ""

    fun setOnAdListener(listener: AdListener) {
        adListener = listener
    }

    /** Releases the platform's ad. */
    protected open fun destroy2() {
    }

    interface AdListener {
        fun onAdLoaded()
        fun onAdShown()
        fun onAdFailedToLoad(errorCode: Int, errorMsg: String?)
        fun onAdClosed()
    }
}
