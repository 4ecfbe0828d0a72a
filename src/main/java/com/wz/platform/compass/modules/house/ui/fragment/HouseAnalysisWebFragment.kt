/*
 * A web fragment that keeps its HouseJsCallJavaImpl bridge and lets the host start a compass
 * animation. When the animation ends, a HouseAnalysisActivity host refreshes and finishes. If a
 * start request arrives before the bridge exists, it is remembered and replayed on the next
 * onSupportVisible.
 */
package com.wz.platform.compass.modules.house.ui.fragment

import android.os.Bundle
import com.talvavan.pay.model.RecordModel
import com.wz.platform.compass.modules.house.jscall.HouseJsCallJavaImpl
import com.wz.platform.compass.modules.house.ui.HouseAnalysisActivity
import oms.mmc.app.fragment.WebBrowserSupportFragment
import oms.mmc.web.WebIntentParams
import oms.mmc.web.JsCallJava

class HouseAnalysisWebFragment : WebBrowserSupportFragment() {

    private var jsCallJava: HouseJsCallJavaImpl? = null
    /**
     * Set while a start request could not run yet, so a later onSupportVisible starts the
     * animation then.
     */
    private var compassAnimationPending = false

    override fun createJsCallJava(clazz: Class<*>): JsCallJava {
        return HouseJsCallJavaImpl(_mActivity, clazz, mWebView, mWebIntentParams).also {
            jsCallJava = it
        }
    }

    override fun initWebView() {
        super.initWebView()
        // Runs after super.initWebView. If jsCallJava is still null at that point, no end callback
        // is ever attached.
        bindAnimationCallback()
    }

    override fun onSupportVisible() {
        super.onSupportVisible()
        if (compassAnimationPending) {
            startCompassAnimation()
        }
    }

    fun startCompassAnimation() {
        // The flag is recomputed on every call. It is true only when the bridge is missing, so a
        // successful start clears it and later visibility changes do not restart the animation.
        compassAnimationPending = jsCallJava == null
        // Skipped while jsCallJava is null, but the pending flag still lets onSupportVisible retry.
        jsCallJava?.handleCompassAnimationStart()
    }

    private fun bindAnimationCallback() {
        jsCallJava?.setCompassAnimationEndCallback {
            val currentActivity = activity
            // Any other host activity gets no refresh and is not finished.
            if (currentActivity is HouseAnalysisActivity) {
                currentActivity.refreshAnalysis()
                activity?.finish()
            }
        }
    }

    companion object {
        fun create(params: WebIntentParams?, model: RecordModel?): HouseAnalysisWebFragment {
            val fragment = HouseAnalysisWebFragment()
            val args = Bundle().apply {
                // Null arguments are not written, so the bundle may lack either key.
                params?.let { putParcelable("com_velviria_web_intent_params", it) }
                model?.let { putSerializable("recordModel", it) }
            }
            fragment.arguments = args
            return fragment
        }
    }
}
