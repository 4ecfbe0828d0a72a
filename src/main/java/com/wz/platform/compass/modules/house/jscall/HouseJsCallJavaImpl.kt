/*
 * Bridges the 宅主分析 web page and the app. handleCompassAnimationStart calls the page's
 * startCompassAnimation. Once a callback has been set, finishWebAct runs that callback instead of
 * the base close behaviour.
 */
package com.wz.platform.compass.modules.house.jscall

import android.webkit.WebView
import androidx.fragment.app.FragmentActivity
import oms.mmc.web.WebIntentParams
import oms.mmc.web.jscall.BaseSimJsCallJavaImpl
import org.json.JSONObject

/**
 * 宅主分析网页的 JS 桥：app 让网页开始罗盘动画（网页的 startCompassAnimation），网页的动画放完后关页
 * （finishWebAct）即交给分析页的回调；没有回调时照常关页。
 */
class HouseJsCallJavaImpl(activity: FragmentActivity?, payActClass: Class<*>?, webView: WebView?, params: WebIntentParams?) :
    BaseSimJsCallJavaImpl(activity, payActClass, webView, params) {

    private var compassAnimationEnd: (() -> Unit)? = null

    fun setCompassAnimationEndCallback(callback: () -> Unit) {
        compassAnimationEnd = callback
    }

    fun handleCompassAnimationStart() {
        callJs(webView, "startCompassAnimation", 1, JSONObject(), intentParams.getCallJsOption())
    }

    override fun finishWebAct(backCall: String?) {
        // The elvis falls back to the base call when no callback is set. A set callback is never
        // cleared, so every later finishWebAct runs it again rather than closing the page.
        val end = compassAnimationEnd ?: return super.finishWebAct(backCall)
        end()
    }
}
