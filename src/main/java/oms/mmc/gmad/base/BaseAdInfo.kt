/*
 * Describes one ad request on a single platform: subclasses report their kind through currentType,
 * start loading in requestAd and free resources in onDestroy. Results flow back through the
 * optional AdCallbackListener, and each callback passes the ad object itself.
 */
package oms.mmc.gmad.base

import android.view.View

/**
 * 广告的基类
 */
abstract class BaseAdInfo {

    companion object {
        /**
         * Type codes pair a kind with a platform: full screen 0/1, native 10/11, banner 20/21,
         * with Google even and Facebook odd.
         */
        const val FULL_SCREEN_AD_TYPE_GOOGLE = 0
        const val FULL_SCREEN_AD_TYPE_FACEBOOK = 1

        const val NATIVE_AD_TYPE_GOOGLE = 10
        const val NATIVE_AD_TYPE_FACEBOOK = 11

        const val BANNER_AD_TYPE_GOOGLE = 20
        const val BANNER_AD_TYPE_FACEBOOK = 21

        /* 事件类型 - 开屏启动页*/
        const val EVENT_TYPE_SPLASH = 0
        /* 事件类型 - 信息流*/
        const val EVENT_TYPE_FEED = 1
        const val EVENT_TYPE_BANNER = 2
    }

    var mCallback: AdCallbackListener? = null

    fun setAdCallbackListener(callback: AdCallbackListener?) {
        this.mCallback = callback
    }

    abstract val currentType: Int

    abstract fun requestAd()

    abstract fun onDestroy()

    interface AdCallbackListener {
        fun onLoadSuccess(adInfo: BaseAdInfo)
        fun onLoadAdView(adInfo: BaseAdInfo, view: View)
        fun onAdLoadFailed(adInfo: BaseAdInfo, errCode: Int, errMsgCode: Int, errMsg: String)
        fun onAdShow(adInfo: BaseAdInfo)
        fun onAdClick(adInfo: BaseAdInfo)
        fun onAdFinish(adInfo: BaseAdInfo, isTimeOver: Boolean)
        fun onClickClose(adInfo: BaseAdInfo)
    }
}
