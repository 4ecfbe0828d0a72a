/*
 * Holds the community library's fixed settings in one shared instance, built lazily, and passes
 * the community's entry clicks on to a listener that the host sets. Most values are constants.
 * Login state, token, callbacks and user info are fixed at false, empty or null, so only
 * isSubmitted and hostListener change. Each forwarding method does nothing while hostListener is
 * null.
 */
package com.velviria.bountycommunity

import android.app.Activity
import android.content.Context
import android.content.Intent
import app.ads.AdBlockCallback
import callback.LoginCallback
import callback.PaymentCallback
import com.talvavan.pay.model.PayParams

/**
 * 对外查询是否开启
 */
class CommunityLibManager private constructor() {
    companion object {
        /**
         * Built on first read, thread-safe under lazy's default mode; getInstance and
         * getInstanceHolder both return this same object.
         */
        val instance: CommunityLibManager by lazy { CommunityLibManager() }

        /** Kotlin callers' name for [instance]; Java reads the property's getInstance(). */
        @JvmName("instanceOf")
        fun getInstance() = instance

        /**
         * Static for Java, so Java callers can use CommunityLibManager.getInstanceHolder() without
         * going through Companion.
         */
        @JvmStatic
        fun getInstanceHolder() = instance
    }

    val enabled: Boolean = true

    fun isEnabled() = enabled

    val appId: String = "YOUR_APP_ID"

    private val appAzId: String = "app_az_${appId}"

    val ingotsChannel: String = "fslp_ingots"

    val xuanshangChannel: String = "fslp_xuanshang"

    val consultType: String = "consult"

    val productId: String = "379"

    val appFlag: String = "fengshuiluopan_android"

    val secretKey: String = "YOUR_SECRET_KEY"

    val payPointIdPrimary: String = "103580015"

    val payPointIdSecondary: String = "103580031"

    /**
     * JSON text holding a yuanbao_pay_list array of six entries, each giving a pay point id, a
     * yuanbao value and a price equal to that value.
     */
    val yuanbaoPayList: String =
        """{"yuanbao_pay_list":[{"pay_point_id":"103580011","yuanbao_value":50,"yuanbao_price":50.0},{"pay_point_id":"103580011","yuanbao_value":100,"yuanbao_price":100.0},{"pay_point_id":"103580011","yuanbao_value":200,"yuanbao_price":200.0},{"pay_point_id":"103580011","yuanbao_value":300,"yuanbao_price":300.0},{"pay_point_id":"103580011","yuanbao_value":500,"yuanbao_price":500.0},{"pay_point_id":"103580011","yuanbao_value":1500,"yuanbao_price":1500.0}]}"""

    val token: String = ""
        get() = field

    /**
     * Starts false and notifyApplySubmitted sets it true; nothing in this class sets it back.
     */
    var isSubmitted: Boolean = false
        get() = field

    private val nickname: String = ""

    val isLoggedIn: Boolean = false

    val contextCallback: ((Context, String, String?) -> Unit)? = null

    val paymentCallback: PaymentCallback?
        get() = null

    val loginCallback: LoginCallback?
        get() = null


    val payIntentFactory: ((Activity, PayParams, Class<*>) -> Intent)? = null

    val userInfo: AdBlockCallback? = null

    /** The host app's handling of the community's entries (banners, tools, help-ticket ways, VIP); none unless the host sets it. */
    interface HostListener {
        fun onBannerClick()
        fun onToolClick()
        fun onHelpTicketWayClick()
        fun openVipPage()
    }

    var hostListener: HostListener? = null

    fun onBannerClick() {
        hostListener?.onBannerClick()
    }

    fun onToolClick() {
        hostListener?.onToolClick()
    }

    fun onHelpTicketWayClick() {
        hostListener?.onHelpTicketWayClick()
    }

    fun openVipPage() {
        hostListener?.openVipPage()
    }

    /** A teacher application was sent. */
    fun notifyApplySubmitted() {
        isSubmitted = true
    }
}
