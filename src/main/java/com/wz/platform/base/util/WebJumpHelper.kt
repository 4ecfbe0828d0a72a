/*
 * Opens web pages in WzWebBrowserActivity with WebIntentParams built from app config and the
 * session, opens the market page, and routes JS calls from the web SDK to a callback.
 * setJumpCallback wraps the callback in a WzSimJsCallJavaImpl registered with
 * WebBrowserSupportActivity. Each JS call becomes a JumpContentBean for that callback.
 */
package com.wz.platform.base.util

import user.UserSession
import android.content.Context
import android.text.TextUtils
import androidx.lifecycle.LifecycleObserver
import app.config3.AppHolder
import app.util.AppContextHolder
import com.wz.platform.base.bean.JumpContentBean
import com.wz.platform.base.impl.WzSimJsCallJavaImpl
import com.wz.platform.base.ui.activity.WzWebBrowserActivity
import oms.mmc.app.WebBrowserSupportActivity
import oms.mmc.util.AppInfoUtils
import oms.mmc.util.MarketHelper
import oms.mmc.util.UniqueIdUtil
import oms.mmc.web.WebIntentParams

/**
 * WebView 跳转工具类，提供 WebView 跳转功能和 JS 回调分发。
 */
object WebJumpHelper {

    /** 外部注入的 JS 跳转回调。 */
    private var jumpCallback: ((Context, JumpContentBean) -> Unit)? = null

    /** 可选的生命周期监听器。 */
    var lifecycleObserver: LifecycleObserver? = null

    /**
     * 注册 JS 回调处理器。
     */
    fun setJumpCallback(callback: ((Context, JumpContentBean) -> Unit)?) {
        // The bridge lambda captures the callback argument; with null every JS call is ignored
        // through callback?.invoke.
        jumpCallback = callback
        registerJsBridge { c, moduleName, data ->
            callback?.invoke(c, JumpContentBean.createModule(moduleName, data))
        }
    }

    private fun getCurrentChannel(): String {
        return if (UserSession.getInstance().isLogin()) {
            // Logged in gives the user ID; otherwise the device's unique ID is used.
            UserSession.getInstance().getUserId()!!
        } else {
            UniqueIdUtil.getUniqueId(AppContextHolder.getInstance().context)!!
        }
    }

    /**
     * Opens with the default title, the app name set by buildWebParams.
     */
    @JvmStatic
    fun openWebUrl(context: Context, url: String) {
        openWebUrlWithTitle(context, url)
    }

    @JvmStatic
    fun openWebUrlWithTitle(context: Context, url: String, title: String? = null) {
        // true turns on isgm and the page head; the price option is not set on this path.
        val params = buildWebParams(true)
        // Set after buildWebParams, which writes W itself, so a given title is the last value
        // written.
        if (title != null) params.setTitle(title)
        // The URL is set last, after all the params built above.
        params.setUrl(url)
        WzWebBrowserActivity.launch(context, params)
    }

    @JvmStatic
    fun openMarketPage(context: Context) {
        // The market page receives the user ID when logged in, else the device's unique ID.
        MarketHelper.openMarketPage(context, getCurrentChannel())
    }

    /** 将 JS 桥接注册到 SDK 的 WebBrowserSupportActivity。 */
    private fun registerJsBridge(p: (Context, String, String) -> Unit) {
        // Each registration wraps a new instance around the given lambda.
        val impl = WzSimJsCallJavaImpl(p)
        WebBrowserSupportActivity.setupJsCallJava(impl)
    }

    /**
     * needShow selects either isgm (true) or the hidden-price option from webOption (false), and
     * also sets whether the head is shown.
     */
    fun buildWebParams(needShow: Boolean): WebIntentParams {
        val params = WebIntentParams()
        if (needShow) {
            params.setIsgm(true)
        } else {
            params.setHiddenPrice(AppHolder.getInstance().getAppConfig().webOption)
        }
        val userId = UserSession.getInstance().getUserId()
        // The user ID is set only when non-empty, so guests get no user ID.
        if (!TextUtils.isEmpty(userId)) {
            params.setUserId(userId)
        }
        params.setNeedHead(needShow)
        params.setAppSpell(AppHolder.getInstance().getAppConfig().webAppKey)
        params.setAppName(AppInfoUtils.getAppName(AppContextHolder.getInstance().context))
        params.setProductId(AppHolder.getInstance().getAppConfig().webProductId)
        params.setChannel(AppHolder.getInstance().getAppConfig().webChannel)
        params.setOrientation(3)
        params.setWxV3(true)
        params.setUseAndroidM(false)
        // The app name is the default title, which openWebUrlWithTitle can replace.
        params.setTitle(AppInfoUtils.getAppName(AppContextHolder.getInstance().context))
        params.setOnlinePayVersion("100")
        return params
    }
}
