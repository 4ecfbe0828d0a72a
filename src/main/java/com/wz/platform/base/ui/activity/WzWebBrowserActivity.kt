/*
 * Reuses the community browser activity but swaps in its own web fragment and narrows the top
 * bar's second left icon. When the page reports no title, the app name is shown instead. launch
 * hands the params to the shared browser launcher with this class as the target. URLs containing
 * the guji path also attach the shared observer from WebJumpHelper.
 */
package com.wz.platform.base.ui.activity

import android.content.Context
import android.os.Bundle
import android.widget.ImageView
import app.resource.SpanUtils
import com.velviria.bountycommunity.base.CommunityWebBrowserActivity
import com.wz.platform.base.R
import com.wz.platform.base.ui.fragment.WzWebBrowserFragment
import com.wz.platform.base.util.WebJumpHelper
import oms.mmc.app.WebBrowserSupportActivity
import oms.mmc.fastlist.view.TopBarView
import oms.mmc.util.AppInfoUtils
import oms.mmc.web.WebIntentParams

class WzWebBrowserActivity : CommunityWebBrowserActivity() {
    companion object {
        fun launch(context: Context, params: WebIntentParams) {
            WebBrowserSupportActivity.goBrowser(context, params, WzWebBrowserActivity::class.java)
        }
    }

    override fun initEvent(params: WebIntentParams) {
        super.initEvent(params)
        val fragment = WzWebBrowserFragment.newInstance(params)
        // Stored in webFragment before being placed in the frame, so the parent's fragment
        // reference points at this instance.
        webFragment = fragment
        replaceFragmentNo(R.id.oms_mmc_support_frame_container, fragment)
    }

    override fun initTopBarView() {
        super.initTopBarView()
        val view = (findViewById<TopBarView>(oms.mmc.R.id.oms_mmc_bottom_mmtopbarview))!!.leftContainer.getChildAt(
            1
        ) as? ImageView
        view?.layoutParams?.width = SpanUtils.dpToPxInt(24)
    }

    override fun jsCallbackTitle(title: String?) {
        findViewById<TopBarView>(oms.mmc.R.id.oms_mmc_bottom_mmtopbarview)!!
            .setTitle(title ?: AppInfoUtils.getAppName(this));
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val params = intent.getParcelableExtra<WebIntentParams>("com_velviria_web_intent_params")
        if (params != null) {
            val url = params.url
            if (url != null && url.contains("/bazisuanming/guji")) {
                WebJumpHelper.lifecycleObserver?.let {
                    lifecycle.addObserver(it)
                }
            }
        }
    }
}
