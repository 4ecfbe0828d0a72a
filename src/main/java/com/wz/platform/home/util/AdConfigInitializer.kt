/*
 * Installs app-wide styling and behavior hooks into the shared config objects of the title bar,
 * list, BC page and BC dialog libraries. setupAdConfig assigns static fields and stores lambdas
 * that call back into the private methods here, so code that reads those fields before this call
 * sees the earlier values. Ad clicks and BC data clicks follow the same path: record an analytics
 * event from the track point, build a JumpContentBean, and pass it to ContentJumper when an
 * Activity is present. User ids come from the UserSession singleton.
 */
package com.wz.platform.home.util

import android.app.Activity
import android.graphics.Typeface
import app.pay.ToastHelper
import app.resource.getColorRes
import app.resource.spToPx
import app.util.AppContextHolder
import app.util.TextStyle2
import bcdialog.config.BCDialogConfig
import com.wz.platform.base.R
import com.wz.platform.base.bean.JumpContentBean
import com.wz.platform.home.R.layout
import analytics.Analytics
import list.view.FastListConfig
import oms.mmc.bcpage.config.BCPageConfig
import oms.mmc.repository.dto.model.AdClickModel
import oms.mmc.repository.dto.model.AdContentModel
import oms.mmc.repository.dto.model.BCData
import user.UserSession

object AdConfigInitializer {

    /**
     * Repeat calls reassign the same values and lambdas.
     */
    @JvmStatic
    fun setupAdConfig() {
        TextStyle2.backIconRes = com.wz.platform.base.R.drawable.base_common_back_black
        TextStyle2.backgroundColorRes = R.color.white
        TextStyle2.titleColor = getColorRes(R.color.black)
        TextStyle2.titleSize = spToPx(17f)
        TextStyle2.titleTypeface = Typeface.DEFAULT_BOLD

        FastListConfig.loadingViewOverride = layout.wz_list_loading_status_view
        FastListConfig.emptyViewOverride = layout.wz_list_empty_status_view
        FastListConfig.errorViewOverride = layout.wz_list_network_error_status_view
        BCPageConfig.style.setRadius(5f)
        BCPageConfig.style.setBackgroundColor(getColorRes(R.color.white))
        BCPageConfig.style.setTitleColor(getColorRes(R.color.base_color_999))

        BCPageConfig.userIdProvider = { getCurrentUserId() }
        BCPageConfig.adClickHandler = { activity, adClickModel ->
            onAdClicked(activity, adClickModel)
        }
        BCPageConfig.loginInterceptor = { clickListener -> requireLoginThen(clickListener) }

        BCDialogConfig.globalStringCallback = { getUserIdForBc() }

        BCDialogConfig.globalDialogHook = { activity, data ->
            onBcDataClicked(activity, data)
        }
    }

    /**
     * A null userId becomes an empty string.
     */
    private fun getCurrentUserId(): String {
        return UserSession.getInstance().userId.orEmpty()
    }

    /**
     * Nothing happens for a null model or for one with isEnableClick false. Otherwise tracking
     * always comes before the jump, and a null activity still records the event but skips the
     * jump.
     */
    private fun onAdClicked(activity: Activity?, adClickModel: AdClickModel?) {
        if (adClickModel != null && adClickModel.isEnableClick) {
            val trackEvent = adClickModel.trackPoint
            if (trackEvent != null && trackEvent.isNotEmpty()) {
                // Names with the "event_record_" prefix are recorded as standalone events. All
                // others are sent as the value of "calravio_ad_click".
                if (trackEvent.startsWith("event_record_")) {
                    Analytics.recordEvent(trackEvent)
                } else {
                    Analytics.trackEvent("calravio_ad_click", trackEvent)
                }
            }

            // A null contentType or content becomes an empty string. extendInfo carries the title
            // only when the model is an AdContentModel; otherwise it is empty.
            val jumpContentBean = JumpContentBean(
                contentType = adClickModel.contentType ?: "",
                content = adClickModel.content ?: "",
                extendInfo = if (adClickModel is AdContentModel) adClickModel.title else ""
            )
            if (activity != null) {
                com.wz.platform.home.controler.ContentJumper.instance
                    .jumpByContent(activity, jumpContentBean)
            }
        }
    }

    /**
     * When logged out, the toast and the logout use the application context and clickListener is
     * never invoked, so the guarded action is dropped rather than deferred.
     */
    private fun requireLoginThen(clickListener: () -> Unit) {
        if (!UserSession.getInstance().isLogin) {
            val context = AppContextHolder.getInstance().context
            ToastHelper.showToastText(context, "请先登录")
            UserSession.getInstance().account.logout(context)
        } else {
            clickListener.invoke()
        }
    }

    private fun getUserIdForBc(): String {
        return UserSession.getInstance().userId
    }

    /**
     * Unlike onAdClicked, there is no isEnableClick check: every BCData is tracked when it has a
     * point, and jumped to when activity is non-null.
     */
    private fun onBcDataClicked(activity: Activity?, bcData: BCData) {
        val trackEvent = bcData.trackPoint
        if (trackEvent != null && trackEvent.isNotEmpty()) {
            // Unlike onAdClicked, the prefix is not checked here; every non-empty point goes under
            // "calravio_ad_click".
            Analytics.trackEvent("calravio_ad_click", trackEvent)
        }
        val jumpContentBean = JumpContentBean(
            bcData.contentType, bcData.content, bcData.title
        )
        if (activity != null) {
            com.wz.platform.home.controler.ContentJumper.instance
                .jumpByContent(activity, jumpContentBean)
        }
    }
}
