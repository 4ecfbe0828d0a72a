/*
 * Extends the web browser fragment so pages can open "intent:" links as Android intents and
 * receive lifecycle events. newInstance stores the web parameters under a fixed argument key.
 * setWebViewClient swaps in IntentUrlClient, which parses intent URIs and starts any matching
 * activity, and hands every other URL to the base client. onViewCreated and onResume notify the JS
 * bridge, but only when it is a WzSimJsCallJavaImpl.
 */
package com.wz.platform.base.ui.fragment

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.webkit.WebView

import com.wz.platform.base.impl.WzSimJsCallJavaImpl

import oms.mmc.app.fragment.WebBrowserSupportFragment
import oms.mmc.web.MMCWebViewClient
import oms.mmc.web.WebIntentParams

class WzWebBrowserFragment : WebBrowserSupportFragment() {

    companion object {
        fun newInstance(params: WebIntentParams?): WzWebBrowserFragment {
            val fragment = WzWebBrowserFragment()
            val bundle = Bundle()
            // When params is null, no arguments bundle is set at all.
            if (params != null) {
                bundle.putParcelable("com_velviria_web_intent_params", params)
                fragment.arguments = bundle
            }
            return fragment
        }
    }

    // 扩展IntentClient
    override fun setWebViewClient() {
        super.setWebViewClient()
        // Runs after super.setWebViewClient(), replacing its client with the intent-aware one.
        mWebViewHelper.setWebViewClient(IntentUrlClient(context))
    }

    inner class IntentUrlClient(context: Context?) : MMCWebViewClient(context) {

        override fun shouldOverrideUrlLoading(view: WebView, url: String?): Boolean {
            // 处理 "intent:"
            if (url?.startsWith("intent:") == true) {
                try {
                    val intent: Intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME)
                    // Adding BROWSABLE and clearing the component and selector stop the page from
                    // naming an exact target, so the activity is resolved from the rest of the
                    // intent.
                    intent.addCategory(Intent.CATEGORY_BROWSABLE)
                    intent.component = null
                    intent.selector = null
                    if (intent.resolveActivity(_mActivity.packageManager) != null) {
                        startActivity(intent)
                    }
                    // This returns true even when no activity resolves, so the WebView never loads
                    // the intent: URL itself.
                    return true
                } catch (e: Exception) {
                    // A URI that fails to parse returns false, which leaves the WebView to handle
                    // it.
                    return false
                }
            }
            return super.shouldOverrideUrlLoading(view, url)
        }
    }

    /**
     * Js调用Java，生命周期通知JS
     */
    override fun onResume() {
        super.onResume()
        // Only a WzSimJsCallJavaImpl is told about resume; any other handler is ignored.
        if (mJsCallJava is WzSimJsCallJavaImpl) {
            (mJsCallJava as WzSimJsCallJavaImpl).callJsWebOnResume()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (mJsCallJava is WzSimJsCallJavaImpl) {
            (mJsCallJava as WzSimJsCallJavaImpl).initLoginStatusListener()
        }
    }
}
