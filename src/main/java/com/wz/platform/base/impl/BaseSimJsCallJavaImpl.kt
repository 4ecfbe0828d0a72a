/*
 * Answers the page's info requests. Each override builds a JSONObject, sends it through callJs to
 * the JavaScript callback named by its method or cb argument, and returns the same JSON as a
 * string. The call always passes status 1 and the params' call option. Every method keeps this
 * order, so the page gets the data both as a callback and as the direct return value.
 */
package com.wz.platform.base.impl

import android.webkit.WebView
import androidx.compose.runtime.internal.StabilityInferred
import androidx.fragment.app.FragmentActivity
import oms.mmc.web.JsCallJavaImpl
import oms.mmc.web.WebIntentParams
import org.json.JSONObject

@StabilityInferred(parameters = 1)
open class BaseSimJsCallJavaImpl(
    activity: FragmentActivity,
    clazz: Class<*>?,
    webView: WebView,
    params: WebIntentParams?
) : JsCallJavaImpl(activity, clazz, webView, params) {
    override fun getDeviceInfo(method: String?): String {
        val json = getDeviceJson()
        // The 1 is the status code sent with every callback in this class, and mWebView and
        // mParams come from the superclass.
        callJs(mWebView, method, 1, json, mParams.getCallJsOption())
        return json.toString()
    }

    override fun getUserInfo(method: String?): String {
        val json = getUserJson()
        callJs(mWebView, method, 1, json, mParams.getCallJsOption())
        return json.toString()
    }

    override fun MMCGetCommonParams(method: String?): String {
        val json = getCommonJson()
        callJs(mWebView, method, 1, json, mParams.getCallJsOption())
        return json.toString()
    }

    override fun getAppInfo(method: String?): String {
        val json = getAppJson()
        callJs(mWebView, method, 1, json, mParams.getCallJsOption())
        return json.toString()
    }

    /**
     * The raw parms string goes straight to getOnlineUserJson, and here the callback name is the
     * second argument.
     */
    override fun MMCOnlineGetUserInfo(parms: String?, method: String?): String {
        val json = getOnlineUserJson(parms)
        callJs(mWebView, method, 1, json, mParams.getCallJsOption())
        return json.toString()
    }

    override fun getLastUserInfoFromApp(cb: String?): String {
        // 获取最后登录的用户数据
        val json = getLastUserJson()
        callJs(mWebView, cb, 1, json, mParams.getCallJsOption())
        return json.toString()
    }
}
