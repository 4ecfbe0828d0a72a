package com.wz.platform.base.ui.fragment

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import com.wz.platform.base.R
import com.wz.platform.base.impl.WzSimJsCallJavaImpl
import oms.mmc.app.WebBrowserSupportActivity
import oms.mmc.app.fragment.WebBrowserSupportFragment
import oms.mmc.web.BaseWebChromeClient
import oms.mmc.web.WebIntentParams

/**
 * The VIP pages' web fragment: its own layout (a top bar above the page, bound in [bindViews]) and the page told when
 * the screen comes back ([onPageResume]).
 */
open class WzVipWebBrowserFragment : WebBrowserSupportFragment() {

    protected val mIntentParams: WebIntentParams? get() = mWebIntentParams

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.fragment_vip_web_browser, container, false)
        mWebView = root.findViewById<WebView>(R.id.vWebView)
        return root
    }

    override fun initWebView() {
        bindViews(view)
        super.initWebView()
    }

    open fun bindViews(view: View?) {}

    /** The page's own resume hook (webOnResume). */
    fun onPageResume() {
        (mJsCallJava as? WzSimJsCallJavaImpl)?.callJsWebOnResume()
    }

    /** The page's title goes to its screen's top bar. */
    class WebChromeCallback : BaseWebChromeClient.Callback {
        override fun onReceivedTitle(activity: Activity?, title: String?) {
            (activity as? WebBrowserSupportActivity)?.jsCallbackTitle(title)
        }
    }

    open class VipWebChromeClient(activity: Activity?, callback: Callback) : BaseWebChromeClient(activity, callback)
}
