/*
 * Builds a centered popup that introduces the compass upgrade. It picks locked or unlocked
 * artwork, fills the body text from remote config with a local fallback, sends the button to an
 * intro route and sends the bottom text to the app market page. Creating the popup also clears the
 * first-show preference and fires a coupon request, so both happen on every creation rather than
 * on a tap. The companion helpers can be called without an instance.
 */
package com.wz.platform.compass.ui.dialog

import android.graphics.Typeface
import android.text.SpannableString
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.compose.runtime.internal.StabilityInferred
import app.config3.AppHolder
import app.resource.SpanUtils
import app.resource.TextViewUtils
import app.vip2.PaidStateManager
import config.ApiClient
import api.ApiUrls
import app.config4.ApiHosts
import com.lxj.xpopup.core.CenterPopupView
import com.lzy.okgo.model.HttpMethod
import com.velviria.bountycommunity.bean.HttpModel
import com.wz.platform.base.util.SpUtils
import com.wz.platform.base.util.WebJumpHelper
import com.wz.platform.compass.R
import oms.mmc.fast.ext.postHttpModel
import oms.mmc.fast.vm.util.CoroutineUtil
import oms.mmc.util.JsonUtils
import convert.ClassTypeToken
import com.google.gson.reflect.TypeToken
import router.RouterNavigator

// Dialog shown when promoting an upgrade or explaining compass-upgrade feature
@StabilityInferred(parameters = 1)
class CompassUpgradeDialog protected constructor(): CenterPopupView(null) {

    companion object {
        /** True when the current value equals one of the three locked values. */
        fun isLocked(): Boolean {
            // The config values are read again on each call, so a changed config is seen without
            // recreating anything.
            val current = AppHolder.getAppConfig().getCurrentValue()
            val firstLocked = AppHolder.getAppConfig().getFirstLockedValue()
            val secondLocked = AppHolder.getAppConfig().getSecondLockedValue()
            val thirdLocked = AppHolder.getAppConfig().getThirdLockedValue()
            return current == firstLocked || current == secondLocked || current == thirdLocked
        }

        /** Clears the first-show flag once the dialog has been shown. */
        fun markUpgradeShown() {
            SpUtils.putBoolean("upgrade_first_show", false)
        }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_compass_upgrade
    }

    private fun onIntroClick(view: View): Unit {
        RouterNavigator.navigate("/compass/upgrade_intro")
    }

    private fun onUpgradeClick(view: View): Unit {
        WebJumpHelper.openMarketPage(getContext())
    }

    /**
     * Subclassing TypeToken keeps the generic HttpModel type available at runtime despite erasure.
     * Its type feeds the converter built below.
     */
    private class CouponResponseType : TypeToken<HttpModel<Any>>() { }

    // Requests the coupon in the background; the response is not used
    private fun fxlpSendCoupon(): Unit {
        // The request runs inside a coroutine launched by CoroutineUtil, so onCreate does not wait
        // for it, and the result of postHttpModel is never read.
        CoroutineUtil.getInstance().doUILaunch {
            val url: String = ApiUrls.getSendCouponUrl()
            // The headers are built for the same URL and the POST method used by the request,
            // against the oversea platform host.
            val headers = ApiHosts.buildHeaders(
                ApiHosts.getOverseaPlatformUrl(),
                HttpMethod.POST.toString(),
                url
            )
            val responseType = CouponResponseType()
            val converter = ClassTypeToken<HttpModel<Any?>>(responseType.type)
            postHttpModel(url, header = headers, converter = converter)
        }
    }

    override fun onCreate() {
        super.onCreate()

        // This runs before any view setup, so the flag is cleared as soon as the popup is created,
        // even if it is closed without a tap.
        markUpgradeShown()

        val topBg = findViewById<ImageView>(R.id.vUpgradeTopBg)
        val checkBtn = findViewById<TextView>(R.id.vUpgradeCheckBtn)
        val bottomView = findViewById<TextView>(R.id.vUpgradeBottom)

        // The artwork follows PaidStateManager's lock state, not the companion isLocked check.
        if (PaidStateManager.getInstance().isLocked()) {
            topBg.setBackgroundResource(R.drawable.compass_upgrade_top_lock_bg)
            checkBtn.setBackgroundResource(R.drawable.compass_upgrade_btn_lock_bg)
        } else {
            topBg.setBackgroundResource(R.drawable.compass_upgrade_top_bg)
            checkBtn.setBackgroundResource(R.drawable.compass_upgrade_btn_bg)
        }

        TextViewUtils.setOnClickLambda(checkBtn, this::onIntroClick)

        // If the key is absent, the default JSON yields an empty upgradeContent. That case, like
        // an empty remote value, falls back to the string resource.
        val upgradeContent = ApiClient.getInstance().getKey(
            "V114_compass_upgrade_dialog_config",
            "{\"upgradeContent\":\"\"}"
        )
        var content = JsonUtils.getString(upgradeContent, "upgradeContent", "")
        if (content.isEmpty()) {
            content = getContext().getString(R.string.compass_upgrade_intro)
        }

        // Both bold phrases are styled in place on whichever text was chosen, remote or local.
        val ssb = SpannableString(content)
        var strBold = getContext().getString(R.string.compass_upgrade_intro_bold1)
        SpanUtils.applyStyleSpan(ssb, strBold, Typeface.BOLD)
        strBold = getContext().getString(R.string.compass_upgrade_intro_bold2)
        SpanUtils.applyStyleSpan(ssb, strBold, Typeface.BOLD)
        findViewById<TextView>(R.id.vUpgradeContent).setText(ssb)

        TextViewUtils.setOnClickLambda(bottomView, this::onUpgradeClick)

        fxlpSendCoupon()
    }
}
