/*
 * Base compass with direction text and the outer circle hidden, no compass padding, and a JiShen
 * extend of 20.
 */
package com.wz.platform.belnetor.view

import android.content.Context
import android.util.AttributeSet

import com.wz.platform.common.view.BelneTorCompassView

/**
 * 老黄历罗盘
 *
 */
class OldBelneTorCompassView(context: Context?, attrs: AttributeSet?) :
    BelneTorCompassView(context, attrs) {
    init {
        showDirectionText = false
        setMCompassPadding(0)
        setShowOutCircle(false)
        setMJiShenExtend(20f)
    }
}
