/*
 * Popup that shows today's caiyun score and tip text and lets the user start another round.
 * onCreate formats both strings into string resources. Tapping the icon dismisses the popup, then
 * runs clickAgainCallback.
 */
package com.wz.platform.tools.caishen.ui

import android.content.Context
import android.view.View
import android.widget.TextView
import com.lxj.xpopup.core.CenterPopupView
import com.lxj.xpopup.util.XPopupUtils
import com.wz.platform.tools.R
import app.resource.SpanUtils

/**
 * 每日应财神-再点一次
 */
class YingCaiShenAgainDialog(
    context: Context,
    private val caiYunScore: String,
    private val caiYunMiJi: String,
    private val clickAgainCallback: (() -> Unit)
) : CenterPopupView(context) {

    override fun onCreate() {
        super.onCreate()
        findViewById<View>(R.id.ivIcon).setOnClickListener {
            // The popup is dismissed before the callback runs, so the callback starts with this
            // popup already closing.
            dismiss()
            clickAgainCallback()
        }

        val tvTitle = findViewById<TextView>(R.id.tvTitle)
        val tvTips = findViewById<TextView>(R.id.tvTips)

        // Each value is passed as the format argument of its own resource string.
        tvTitle.text = SpanUtils.getFormattedString(R.string.slg_add_today_caiyun, caiYunScore)
        tvTips.text = SpanUtils.getFormattedString(R.string.slg_caiyun_tips, caiYunMiJi)
    }

    override fun getImplLayoutId(): Int = R.layout.dialog_yingcaishen_again

    /**
     * Width is capped at 0.8 of XPopupUtils.getAppWidth(context), so 1080 gives 864.
     */
    override fun getMaxWidth(): Int = (XPopupUtils.getAppWidth(context) * 0.8f).toInt()
}
