/*
 * setPanInfo rebuilds the view from one chart bean on each call: a header text, then a row with
 * one equal-width column for each pillar in siZhu.
 */
package com.wz.platform.bazi.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import com.wz.platform.bazi.bean.PaiPanDataXiPanBean

/** One person's chart on the 合盘 page: the name and birth, then the four pillars (十神 over stem over branch). */
class HePanUserPanView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    init {
        orientation = VERTICAL
        setBackgroundColor(Color.WHITE)
        setPadding(20, 20, 20, 20)
    }

    fun setPanInfo(bean: PaiPanDataXiPanBean) {
        // Clearing first lets the same view be refilled without duplicating the header or the row.
        removeAllViews()
        addView(TextView(context).apply { text = "${bean.info.name}  ${bean.info.solarText}"; textSize = 15f; setTextColor(Color.parseColor("#333333")) })
        val row = LinearLayout(context)
        bean.pan.siZhu.forEach { zhu ->
            row.addView(TextView(context).apply {
                gravity = Gravity.CENTER
                textSize = 16f
                // Each column stacks 十神, stem and branch on three lines; a null value prints as an
                // empty line.
                text = "${zhu.shiShen.value.orEmpty()}\n${zhu.tianGan.value.orEmpty()}\n${zhu.diZhi.value.orEmpty()}"
            }, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        }
        addView(row)
    }
}
