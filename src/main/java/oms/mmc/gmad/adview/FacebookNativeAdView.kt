package oms.mmc.gmad.adview

import android.content.Context
import android.util.AttributeSet

/**
 * NativeAdView's Facebook choice (adType 1). Facebook's native API is not served here; the view requests nothing
 * and stays empty.
 */
class FacebookNativeAdView(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
    BaseNativeAdView(context, attrs, defStyleAttr) {

    constructor(context: Context, attributeSet: AttributeSet) : this(context, attributeSet, 0)
}
