/*
 * Shows a banner slot that tries ad networks one after another until one of them loads. start
 * builds an ordered list of ad objects from getRequestList and registers this view as each one's
 * callback listener. It then hands the first entry to requestRealAd. From there the callbacks
 * drive the chain: a failure either moves currentRequestIndex on to the next entry or, after the
 * last entry, reports to mAdViewListener. A loaded view replaces whatever the container held.
 */
package oms.mmc.gmad.adview.banner

import android.content.Context
import android.util.AttributeSet
import android.view.View

import oms.mmc.gmad.base.BaseAdInfo
import oms.mmc.gmad.base.BaseAdView
import oms.mmc.gmad.utils.GMLog

class BannerAdView(
        context: Context, attributeSet: AttributeSet?,
        defStyleAttr: Int
) : BaseAdView(context, attributeSet, defStyleAttr), BaseAdInfo.AdCallbackListener {
    /**
     * Guards start so the list is built and the first request is sent only once per instance;
     * nothing here resets it.
     */
    var isStarted = false

    constructor(context: Context, attributeSet: AttributeSet) : this(context, attributeSet, 0)

    constructor(context: Context) : this(context, null, 0)

    /**
     * With isAutoLoad set, the first request goes out during construction.
     */
    init {
        checkPermission()
        if (isAutoLoad) start()
    }

    /**
     * Rebuilds the list in getRequestList order and skips codes whose id is null. For example,
     * [20, 21] with only mFacebookCodeId set yields a single FacebookBannerAd; codes other than 20
     * and 21 are ignored.
     */
    private fun setRequestAdList() {
        mRequestAdList = ArrayList()
        for (i in getRequestList()) {
            when (i) {
                // Google
                20 -> {
                    mGoogleCodeId?.let {
                        mRequestAdList?.add(GoogleBannerAd(context, it))
                    }
                }
                // Facebook
                21 -> {
                    mFacebookCodeId?.let {
                        mRequestAdList?.add(FacebookBannerAd(context, it))
                    }
                }
            }
        }
        GMLog.i(TAG, "requestList==" + mRequestAdList?.toTypedArray()?.contentToString())
        mRequestAdList?.forEach {
            it.setAdCallbackListener(this)
        }
    }

    override fun destroy() {
        mRequestAdList?.forEach {
            it.onDestroy()
        }
    }

    override fun onLoadSuccess(adInfo: BaseAdInfo) {

    }

    /**
     * Clears the container first so only the latest loaded ad view is shown.
     */
    override fun onLoadAdView(adInfo: BaseAdInfo, adView: View) {
        GMLog.i(TAG, "onLoadAdView ,adInfo = $adInfo")
        removeAllViews()
        addView(adView)
    }

    override fun onAdShow(adInfo: BaseAdInfo) {
        GMLog.i(TAG, "onAdShow ,adInfo = $adInfo")
        mAdViewListener?.onAdShow()
    }

    override fun onAdFinish(adInfo: BaseAdInfo, isBySelf: Boolean) {

    }

    override fun onAdClick(adInfo: BaseAdInfo) {
        GMLog.i(TAG, "feedAdView , onAdClick ,adInfo = $adInfo")
        mAdViewListener?.onAdClicked()
    }

    /**
     * With three entries, failures at index 0 and 1 advance to 1 and 2. A failure at index 2
     * reports onAdFailed(3), the number of entries tried.
     */
    override fun onAdLoadFailed(adInfo: BaseAdInfo, type: Int, errorCode: Int, errMsg: String) {
        GMLog.i(TAG, "onAdLoadFailed ,errorCode:$errorCode errMsg:$errMsg adInfo = $adInfo")
        mRequestAdList?.takeIf { it.size != 0 }?.let {
            if (currentRequestIndex == it.size - 1) {
                mAdViewListener?.onAdFailed(currentRequestIndex + 1)
            } else {
                currentRequestIndex++//加1
                requestRealAd(it[currentRequestIndex])
            }
        }
    }

    /**
     * Hides this whole view, not just the ad child.
     */
    override fun onClickClose(adInfo: BaseAdInfo) {
        GMLog.i(TAG, "feedAdView , onClickClose ,adInfo = $adInfo")
        visibility = GONE
        mAdViewListener?.onCloseAd()
    }

    /**
     * onStartRequest fires only when the list is non-empty. With an empty list nothing is
     * requested, and isStarted still stays true.
     */
    fun start() {
        if (isStarted) return
        isStarted = true
        setRequestAdList()
        mRequestAdList?.takeIf { it.size > 0 }?.let {
            requestRealAd(it[0])
            mAdViewListener?.onStartRequest()
        }
    }

}
