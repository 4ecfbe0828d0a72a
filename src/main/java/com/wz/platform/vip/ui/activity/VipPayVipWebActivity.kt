/*
 * Activity routed at "/vip/pay" that shows a VipPayVipWebFragment inside the base web browser
 * activity. It forwards page resumes and payment results to that fragment. startVipPayWebActivity
 * launches it with the WebIntentParams stored as an extra, and falls back to ImageSaver.openUrl if
 * starting it throws.
 */
package com.wz.platform.vip.ui.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import com.alibaba.android.arouter.facade.annotation.Route
import com.wz.platform.base.ui.activity.WzVipWebBrowserActivity
import com.wz.platform.vip.R
import com.wz.platform.vip.ui.fragment.VipPayVipWebFragment
import oms.mmc.util.ImageSaver
import oms.mmc.web.WebIntentParams
import com.wz.platform.base.util.StatusBarHelper

@Route(path = "/vip/pay")
class VipPayVipWebActivity : WzVipWebBrowserActivity() {

    override fun initEvent(params: WebIntentParams?) {
        val fragment = VipPayVipWebFragment.newInstance(params)
        // Keeping the fragment in webFragment is what lets onResume and handleVipPayStatusCallJs
        // reach it later.
        webFragment = fragment
        replaceFragmentNo(oms.mmc.R.id.com_velviria_frame_container, fragment)
    }

    companion object {

        @JvmStatic
        fun startVipPayWebActivity(context: Context?, params: WebIntentParams?) {
            // A null params object or an empty URL launches nothing.
            if (TextUtils.isEmpty(params?.getUrl())) {
                return
            }
            val intent = Intent(context, VipPayVipWebActivity::class.java)
            // A non-Activity context, such as an application context, needs FLAG_ACTIVITY_NEW_TASK
            // to start an activity.
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            intent.putExtra("com_velviria_web_intent_params", params)
            if (context != null) {
                try {
                    context.startActivity(intent)
                } catch (e: java.lang.Exception) {
                    ImageSaver.openUrl(context, params?.getUrl())
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestTopView(false)
        StatusBarHelper.setTranslucent(this)
        StatusBarHelper.setStatusBarLightMode(this)
    }

    override fun setContentView(layoutResID: Int) {
        // The requested layoutResID is ignored, and activity_vip_pay_web is always used.
        super.setContentView(R.layout.activity_vip_pay_web)
    }

    override fun onResume() {
        super.onResume()
        (webFragment as? VipPayVipWebFragment)?.onPageResume()
    }

    /**
     * 处理会员支付状态并通知网页
     * @param isSuccess Boolean true-成功，false-失败
     */
    fun handleVipPayStatusCallJs(isSuccess: Boolean, payChannel: String? = null) {
        (webFragment as VipPayVipWebFragment).notifyVipPayStatus(isSuccess, payChannel)
    }
}
