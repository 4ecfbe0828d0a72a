/*
 * Shows a VIP payment web page in a WebView, with a top bar and a JS bridge, and adds `channel`
 * and `check` query parameters to the page URL before loading it. initJsBridge needs the host
 * activity to implement PayActivityProvider, because the bridge is built from that activity's pay
 * activity class. The bridge is kept in jsCallImpl so that notifyVipPayStatus can later push a
 * payment result into the page. The top bar title starts from the intent params and is then
 * replaced by page titles, unless a title looks like a URL. newInstance stores the WebIntentParams
 * in the fragment arguments under a fixed key.
 */
package com.wz.platform.vip.ui.fragment

import android.app.Activity
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.webkit.WebView
import com.wz.platform.base.ui.fragment.WzVipWebBrowserFragment
import com.wz.platform.base.util.AppCheckConfig
import com.wz.platform.vip.R
import com.wz.platform.vip.util.VipSimJsCallJavaImpl
import java.util.regex.Pattern
import oms.mmc.fastlist.view.TopBarView
import oms.mmc.util.FyLogger
import oms.mmc.web.BaseWebChromeClient
import oms.mmc.web.PayActivityProvider
import oms.mmc.web.JsCallJavaImpl
import oms.mmc.web.MMCJsCallJava
import oms.mmc.web.MMCJsCallJavaV2
import oms.mmc.web.WebIntentParams

class VipPayVipWebFragment : WzVipWebBrowserFragment() {
    private var topBarView: TopBarView? = null
    private var jsCallImpl: JsCallJavaImpl? = null

    override fun initJsBridge() {
        //js: window.lingjiWebApp.functionName();
        val activity = activity
        // The bridge cannot be built without the host's pay activity class, so setup stops with an
        // exception instead of loading a page that has no bridge.
        if (activity !is PayActivityProvider) {
            throw IllegalArgumentException("当前Fragment对应的Activity必须实现IGetPayActivity接口")
        }
        val payActClass = activity.payActClass!!
        // One bridge instance is registered under both JS names, so the V1 and V2 calls share
        // state; notifyVipPayStatus casts this same object back.
        val impl = VipSimJsCallJavaImpl(requireActivity(), payActClass, mWebView!!, mIntentParams!!)
        jsCallImpl = impl
        mJsCallJava = impl
        //js: window.MMCWKEventClient.$functionName();
        mWebViewHelper!!.addJsInterface(MMCJsCallJava(impl), "lingjiWebApp")
        mWebViewHelper!!.addJsInterface(MMCJsCallJavaV2(impl), "MMCWKEventClient")
    }

    /**
     * 为URL追加查询参数分隔符
     * 如果URL已经包含参数，则追加 '&'，否则追加 '?'
     *
     * @param url 原始URL
     * @return 处理后的URL
     */
    private fun appendQuerySeparator(url: String): String {
        return if (url.contains("?")) {
            "$url&"
        } else {
            "$url?"
        }
    }

    /**
     * 加载页面URL，支持渠道号参数
     * 如果需要检查，则在URL中添加check=1参数
     */
    override fun loadPageUrl() {
        var url = mIntentParams!!.url
        val channel = mIntentParams!!.channel
        
        // 如果提供了渠道号且URL中还没有channel参数，则添加渠道号
        if (!TextUtils.isEmpty(channel)) {
            if (!url!!.contains("channel")) {
                url = appendQuerySeparator(url) + "channel=" + channel
            }
        }
        
        // 如果需要检查，则在URL中添加check=1参数
        if (AppCheckConfig.needsAppCheck()) {
            if (!url!!.contains("check")) {
                url = appendQuerySeparator(url) + "check=1"
            }
        }
        
        if (FyLogger.isDebug) FyLogger.log("WebView 加载的链接：$url")
        
        mWebView!!.loadUrl(url)
    }

    override fun bindViews(view: View?) {
        super.bindViews(view)
        topBarView = view?.findViewById(R.id.vTopBarView)
        topBarView?.setNeedStatusBarHeight(true)
        topBarView?.setTitle(mIntentParams?.title ?: "")
        topBarView?.setTitleColor(com.wz.platform.base.R.color.color_1C2C6C)
    }

    override fun setWebViewClient() {
        // Installs a chrome client that forwards page titles to the top bar, on top of the base
        // VIP client behaviour.
        mWebViewHelper!!.setWebChromeClient(TitleChromeClient(activity, WzVipWebBrowserFragment.WebChromeCallback()))
    }

    private inner class TitleChromeClient(private val activity: Activity?, callback: BaseWebChromeClient.Callback) :
        WzVipWebBrowserFragment.VipWebChromeClient(activity, callback) {
        override fun onReceivedTitle(view: WebView?, title: String?) {
            super.onReceivedTitle(view, title)

            // A null page title falls back to the title from the intent params; the `!!` below
            // throws if both are null.
            val newTitle = title ?: mIntentParams!!.title
            // A title that contains "." or "/" is treated as a URL and ignored; for example,
            // "example.com/pay" leaves the current top bar title unchanged.
            if (!isValidUrl(newTitle!!))
                topBarView?.setTitle(newTitle)
        }
    }

    private fun isValidUrl(url: String): Boolean {
        return if (Pattern.compile("".trim()).matcher(url.trim()).matches() || url.contains(".") || url.contains("/")) true else false
    }

    /**
     * Call this only after initJsBridge has run; before that, jsCallImpl is null and the cast
     * throws.
     */
    fun notifyVipPayStatus(real: Boolean, eventName: String?) {
        (jsCallImpl as VipSimJsCallJavaImpl).handleVipPayStatus(real, eventName)
    }

    companion object {

        fun newInstance(params: WebIntentParams?): VipPayVipWebFragment {
            val fragment = VipPayVipWebFragment()
            val args = Bundle()
            // If params is null, no arguments are set and mIntentParams stays empty for the
            // fragment.
            params?.let {
                args.putParcelable("com_velviria_web_intent_params", params)
                fragment.arguments = args
            }
            return fragment
        }

    }
}
