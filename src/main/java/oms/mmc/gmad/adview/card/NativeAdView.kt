package oms.mmc.gmad.adview.card

import android.content.Context
import android.util.AttributeSet

import oms.mmc.gmad.base.BaseAdView

/**
 * The feed (card) form of the weighted ad view: its platforms come from the config's feed list.
 */
open class NativeAdView : BaseAdView {
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)
    constructor(context: Context, attrs: AttributeSet) : this(context, attrs, 0)
    constructor(context: Context) : this(context, null, 0)
}
