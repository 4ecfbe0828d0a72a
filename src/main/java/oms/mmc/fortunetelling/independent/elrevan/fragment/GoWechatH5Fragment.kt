/*
 * Shows a web page inside a WebBrowserFragment with a plain title bar and a JavaScript bridge.
 * newInstance puts the WebIntentParams into the arguments. initTitleBar either shows a back button
 * and the page title or hides the whole bar. initJsBridge builds one FslpSimJsCallJavaImpl, gives
 * it an IntentLauncher and a callback that drives the host activity's top button, and exposes it
 * to the page. A back press steps through web history before the base class handles it.
 */
package oms.mmc.fortunetelling.independent.elrevan.fragment

import android.os.Bundle
import android.view.View
import android.widget.TextView
import oms.mmc.actresult.launcher.IntentLauncher
import oms.mmc.fortunetelling.fate.elrevan2014.library.R
import oms.mmc.fortunetelling.independent.elrevan.WebBrowserActivity
import oms.mmc.fortunetelling.independent.elrevan.commpent.FslpSimJsCallJavaImpl
import oms.mmc.web.MMCJsCallJava
import oms.mmc.web.MMCJsCallJavaV2
import oms.mmc.web.PayActivityProvider
import oms.mmc.web.WebIntentParams

class GoWechatH5Fragment : WebBrowserFragment() {

    /**
     * Set only in initJsBridge while an activity is attached. Because it is lateinit, reading it
     * before then throws UninitializedPropertyAccessException.
     */
    lateinit var actResultLauncher: IntentLauncher

    companion object {

        /**
         * 创建实例，通过 {[Bundle]} 的形式，实现向 [GoWechatH5Fragment] 中注入数据
         *
         * @param params 参数（[WebIntentParams]对象，为空时不设置 arguments）
         * @return GoWechatH5Fragment
         */
        fun newInstance(params: WebIntentParams?): GoWechatH5Fragment {
            val mFragment = GoWechatH5Fragment()
            val bundle = Bundle()
            // With null params no Bundle is attached, so the arguments stay null.
            params?.let {
                bundle.putParcelable("com_velviria_web_intent_params", params)
                mFragment.arguments = bundle
            }
            return mFragment
        }
    }

    override fun requiresLogin(): Boolean {
        return false
    }

    override fun initTitleBar(view: View?) {
        // The bar is shown only when the base class reports one and it is not hidden. Otherwise
        // the whole record_title_bar is set to GONE.
        val mView1:View?
        val mViewHide:View?
        if (hasTitleBar() && !titleBarHidden) {
            mView1 = view?.findViewById<View>(R.id.fslp_record_top_back)
            // The edit title is always hidden here, while VipPayFragment reuses it as a link.
            view?.findViewById<TextView>(R.id.fslp_record_edit_title)?.visibility = View.GONE
            mViewHide = view?.findViewById<TextView>(R.id.fslp_top_title_tv)
            mViewHide?.text = webIntentParams.title
            if (mView1 != null) {
                // The back arrow closes the host activity instead of stepping back in web history.
                mView1.setOnClickListener {
                    activity?.finish()
                }
            }
        } else {
            mViewHide = view?.findViewById(R.id.record_title_bar)
            if (mViewHide != null) {
                mViewHide.visibility = View.GONE
            }
        }
    }

    override fun initJsBridge() {

        activity?.let {
            // Stays null when the host does not implement PayActivityProvider, and that null is
            // passed on to FslpSimJsCallJavaImpl.
            var payActClass: Class<*>? = null
            if (it is PayActivityProvider) {
                payActClass = it.payActClass
            }
            // jsCallJava must be set before the casts below; they succeed only because it was just
            // given this type.
            jsCallJava = FslpSimJsCallJavaImpl(it, payActClass, this@GoWechatH5Fragment.webView, webIntentParams)
            // The one launcher is kept in actResultLauncher and also handed to jsCallJava. The
            // result callback only reaches the top button when the host is a WebBrowserActivity
            // and is dropped otherwise.
            actResultLauncher = IntentLauncher(this)
                    .apply {
                        (jsCallJava as FslpSimJsCallJavaImpl).launcher = this
                    }
            (jsCallJava as FslpSimJsCallJavaImpl).resultCallback = {
                if (activity is WebBrowserActivity) {
                    (activity as WebBrowserActivity).setTopBtnAction(it)
                }
            }
            //添加JS回调接口
            jsBridge.addJsInterface(MMCJsCallJava(jsCallJava), "lingjiWebApp")
            // The same jsCallJava instance sits behind both JavaScript names, so calls under
            // either name reach one handler.
            jsBridge.addJsInterface(MMCJsCallJavaV2(jsCallJava), "MMCWKEventClient")

        }
    }

    override fun onBackPressedSupport(): Boolean {
        // The base class handles back only once the web view has no earlier page.
        if (webCanGoBack()) {
            goBackInWeb()
            return true
        }
        return super.onBackPressedSupport()

    }
}
