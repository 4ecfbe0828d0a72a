/*
 * Hosts a VIP payment web page in a WebBrowserFragment and adds an explanation link to its title
 * bar. The arguments set by newInstance carry the WebIntentParams. initTitleBar fills the back
 * button, the title and a link that opens an introduction URL taken from ApiClient configuration.
 * initJsBridge builds one FslpSimJsCallJavaImpl and shares it across two JavaScript names, with
 * its launcher and top-button callback. A back press moves through web history first.
 */
package oms.mmc.fortunetelling.independent.elrevan.fragment

import android.os.Bundle
import android.view.View
import android.widget.TextView
import config.ApiClient
import util.ViewUtils
import oms.mmc.actresult.launcher.IntentLauncher
import oms.mmc.fortunetelling.fate.elrevan2014.library.R
import oms.mmc.fortunetelling.independent.elrevan.WebBrowserActivity
import oms.mmc.fortunetelling.independent.elrevan.commpent.FslpSimJsCallJavaImpl
import oms.mmc.web.MMCJsCallJava
import oms.mmc.web.MMCJsCallJavaV2
import oms.mmc.web.PayActivityProvider
import oms.mmc.web.WebIntentParams

class VipPayFragment : WebBrowserFragment() {

    /**
     * Assigned only inside initJsBridge when an activity exists. Because it is lateinit, any
     * earlier read throws.
     */
    lateinit var actResultLauncher: IntentLauncher

    companion object {

        /**
         * 创建实例，通过 {[Bundle]} 的形式，实现向 [VipPayFragment] 中注入数据
         *
         * @param params 参数（[WebIntentParams]对象，为空时不设置 arguments）
         * @return VipPayFragment
         */
        fun newInstance(params: WebIntentParams?): VipPayFragment {
            val mFragment = VipPayFragment()
            val bundle = Bundle()
            // Null params leave the fragment without arguments. The key is the same one
            // GoWechatH5Fragment uses.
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
        // Everything in this branch runs only when a title bar is present and not hidden.
        // Otherwise the bar is set to GONE.
        val mView1:View?
        val mViewHide:View?
        if (hasTitleBar() && !titleBarHidden) {
            mView1 = view?.findViewById<View>(R.id.fslp_record_top_back)
            val mView2 = view?.findViewById<TextView>(R.id.fslp_record_edit_title)
            mViewHide = view?.findViewById<TextView>(R.id.fslp_top_title_tv)
            mView2?.apply {
                // The edit-title slot is used as a fixed "说明" label that acts as a link.
                this.text= "说明"
            }
            // The URL is read once, when the bar is set up. If the config has no
            // vip_introduction_url, the given default is used.
            val url = ApiClient.getInstance().getString("vip_introduction_url","https://protocol.app.example/vip.html")
            // The click opens that URL through the current activity, which can be null if the
            // fragment is detached.
            ViewUtils.onClick(mView2) {
                oms.mmc.util.ImageSaver.openUrl(activity, url)
            }

            mViewHide?.text = webIntentParams.title
            if (mView1 != null) {
                // Finishes the activity directly and does not step back through the page history.
                mView1.setOnClickListener{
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
            // Stays null unless the host implements PayActivityProvider.
            var payActClass: Class<*>? = null
            if (it is PayActivityProvider) {
                payActClass = it.payActClass
            }
            // Assigned before the casts below, so they always see a FslpSimJsCallJavaImpl.
            jsCallJava = FslpSimJsCallJavaImpl(it, payActClass, this@VipPayFragment.webView, webIntentParams)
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
            // Both names point at one handler instance, so state kept in it is shared between
            // them.
            jsBridge.addJsInterface(MMCJsCallJavaV2(jsCallJava), "MMCWKEventClient")

        }
    }

    override fun onBackPressedSupport(): Boolean {
        // Web history is used up before the base class handles back.
        if (webCanGoBack()) {
            goBackInWeb()
            return true
        }
        return super.onBackPressedSupport()

    }
}
