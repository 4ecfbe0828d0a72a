package oms.mmc.gmad.adview

import android.app.Activity
import android.content.Context
import android.util.AttributeSet

/**
 * An interstitial of one platform: load (shown at once when autoShow), show, reload.
 */
abstract class FullScreenAdView(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
    BaseAdView(context, attrs, defStyleAttr) {

    open fun load(activity: Activity, adUnitId: String, autoShow: Boolean) {
    }

    open fun show() {
    }

    open fun reload() {
    }
}
