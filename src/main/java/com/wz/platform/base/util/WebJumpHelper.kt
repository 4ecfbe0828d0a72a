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
import oms.mmc.util.e0_2
import oms.mmc.util.l_2
import oms.mmc.util.n_2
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
        // A fresh JS bridge is registered on every call. A null callback still installs a bridge
        // whose calls are dropped.
        jumpCallback = callback
        registerJsBridge { c, moduleName, data ->
            callback?.invoke(c, JumpContentBean.create(moduleName, data))
        }
    }

    private fun getCurrentChannel(): String {
        return if (UserSession.getInstance().isLogin()) {
            // Logged in gives the user ID; otherwise the value read through n_2 is used.
            UserSession.getInstance().getUserId()!!
        } else {
            n_2.d().f(AppContextHolder.getInstance().context)!!
        }
    }

    @JvmStatic
    fun openWebUrl(context: Context, url: String) {
        openWebUrlWithTitle(context, url)
    }

    @JvmStatic
    fun openWebUrlWithTitle(context: Context, url: String, title: String? = null) {
        val params = buildWebParams(true)
        // Set after buildWebParams, which writes W itself, so this title is the last value
        // written.
        params.W(title)
        params.Y(url)
        WzWebBrowserActivity.launch(context, params)
    }

    @JvmStatic
    fun openMarketPage(context: Context) {
        l_2.c(context, getCurrentChannel())
    }

    /** 将 JS 桥接注册到 SDK 的 WebBrowserSupportActivity。 */
    private fun registerJsBridge(p: (Context, String, String) -> Unit) {
        val impl = WzSimJsCallJavaImpl(p)
        WebBrowserSupportActivity.setupJsCallJava(impl)
    }

    fun buildWebParams(needShow: Boolean): WebIntentParams {
        val params = WebIntentParams()
        // Exactly one of P(true) or the app's web option is set, never both.
        if (needShow) {
            params.P(true)
        } else {
            params.N(AppHolder.getInstance().getAppConfig().getWebOption())
        }
        val userId = UserSession.getInstance().getUserId()
        // The user ID is passed only when it is non-empty.
        if (!TextUtils.isEmpty(userId)) {
            params.b0(userId)
        }
        params.Q(needShow)
        params.J(AppHolder.getInstance().getAppConfig().getWebAppKey())
        params.H(e0_2.a(AppContextHolder.getInstance().context))
        params.U(AppHolder.getInstance().getAppConfig().getWebProductId())
        params.K(AppHolder.getInstance().getAppConfig().getWebChannel())
        params.T(3)
        params.c0(true)
        params.Z(false)
        params.W(e0_2.a(AppContextHolder.getInstance().context))
        params.S("100")
        return params
    }
}
