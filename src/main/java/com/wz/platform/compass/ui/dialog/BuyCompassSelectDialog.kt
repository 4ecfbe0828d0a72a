/*
 * Shows a centered popup that offers two choices for a piece of content: unlock it through a
 * caller-supplied callback, or open the VIP tab of the home screen. The caller must set callback,
 * content and act before the popup is created. Each choice closes the popup before acting.
 */
package com.wz.platform.compass.ui.dialog

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.compose.runtime.internal.StabilityInferred
import app.resource.TextViewUtils
import com.lxj.xpopup.core.CenterPopupView
import com.wz.platform.compass.R
import service.hub.ServiceHub

// Dialog offering to unlock the given content or to open the VIP page
@StabilityInferred(parameters = 0)
class BuyCompassSelectDialog protected constructor(): CenterPopupView(null) {
    /**
     * This runs after the popup is dismissed when the unlock row is tapped. It is lateinit, so
     * tapping the row before it is set throws.
     */
    lateinit var callback: () -> Unit
    lateinit var content: String
    lateinit var act: Activity

    private fun onCallbackClick(view: View): Unit {
        this.dismiss()
        this.callback()
    }

    // Opens the VIP page through the home service
    private fun onVipClick(view: View): Unit {
        this.dismiss()
        val homeService = ServiceHub.getInstance().homeService
        // If the hub returns no home service, the ?. call skips navigation and the tap only closes
        // the popup.
        homeService?.openHomeTab(act, "vip", "")
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_buy_compass_select
    }

    override fun onCreate() {
        super.onCreate()

        val titleView = findViewById<TextView>(R.id.vCompassSelectTitle)
        val selectLayout = findViewById<LinearLayoutCompat>(R.id.vCompassSelect)
        val selectTextView = findViewById<TextView>(R.id.vCompassSelectText)
        val vipSelectLayout = findViewById<LinearLayoutCompat>(R.id.vVipSelect)

        // For content "Tarot", the title reads "·Tarot·" and the unlock row reads "解锁Tarot".
        titleView.text = "·" + content + "·"
        selectTextView.text = "解锁" + content

        TextViewUtils.setOnClickLambda(selectLayout, this::onCallbackClick)
        TextViewUtils.setOnClickLambda(vipSelectLayout, this::onVipClick)
    }
}
