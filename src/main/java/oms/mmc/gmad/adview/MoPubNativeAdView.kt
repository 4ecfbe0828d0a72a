/*
 * Requests a MoPub native ad for nativeUnitId and renders it with a static renderer bound to this
 * module's own layout. loadAd runs the base loadAd, maps the layout's view ids to MoPub asset
 * slots, replaces any earlier MoPubNative, registers the renderer and sends the request. Load
 * failures go to adListener with code -1 and the error's name. destroy2 releases the current
 * MoPubNative.
 */
package oms.mmc.gmad.adview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import com.mopub.nativeads.AdapterHelper
import com.mopub.nativeads.MoPubNative
import com.mopub.nativeads.MoPubStaticNativeAdRenderer
import com.mopub.nativeads.NativeAd
import com.mopub.nativeads.NativeErrorCode
import com.mopub.nativeads.RequestParameters
import com.mopub.nativeads.ViewBinder
import java.util.EnumSet
import oms.mmc.gmad.R

class MoPubNativeAdView(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int
) :
    BaseNativeAdView(context, attrs, defStyleAttr) {
    private var moPubNative: MoPubNative? = null
    private val tag = this.javaClass.simpleName
    private var adapterHelper: AdapterHelper? = null

    constructor(context: Context, attributeSet: AttributeSet) : this(context, attributeSet, 0)

    override fun loadAd(context: Context) {
        super.loadAd(context)
        val inflater = LayoutInflater.from(context)
        inflater.inflate(R.layout.gmlib_mopub_native_ad,null)

        // Ties each MoPub asset to a view id inside gmlib_mopub_native_ad, the layout used by the
        // renderer below.
        val viewBinder = ViewBinder.Builder(R.layout.gmlib_mopub_native_ad)
            .mainImageId(R.id.Mopub_ivMainImg)
            .iconImageId(R.id.Mopub_ivIcon)
            .titleId(R.id.Mopub_tvTitle)
            .textId(R.id.Mopub_tvContent)
            .callToActionId(R.id.Mopub_ivDaaIcon)
            .build()

        // The previous instance is destroyed before the field is overwritten.
        moPubNative?.destroy()
        moPubNative = MoPubNative(
            context,
            nativeUnitId, object : MoPubNative.MoPubNativeNetworkListener {
                override fun onNativeLoad(nativeAd: NativeAd) {

                }

                override fun onNativeFail(errorCode: NativeErrorCode) {
                    // errorCode.toString() supplies the NativeErrorCode text as the message, while
                    // the numeric code passed on is always -1.
                    adListener?.onAdFailedToLoad(-1, errorCode.toString())
                }

            }
        )
        val adRenderer = MoPubStaticNativeAdRenderer(viewBinder)
        moPubNative!!.registerAdRenderer(adRenderer)

        val desiredAssets = java.util.EnumSet.of(
            RequestParameters.NativeAdAsset.TITLE,
            RequestParameters.NativeAdAsset.TEXT,
            RequestParameters.NativeAdAsset.CALL_TO_ACTION_TEXT,
            RequestParameters.NativeAdAsset.MAIN_IMAGE,
            RequestParameters.NativeAdAsset.ICON_IMAGE,
            RequestParameters.NativeAdAsset.STAR_RATING
        )
        // The request is sent without RequestParameters.
        moPubNative!!.makeRequest()
        adapterHelper = AdapterHelper(context, 0, 3)



    }

    public override fun destroy2() {
        super.destroy2()
        moPubNative?.destroy()
    }
}
