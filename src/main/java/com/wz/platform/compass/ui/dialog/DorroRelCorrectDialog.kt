/*
 * Shows a centered popup whose whole content is the compass calibration layout returned by
 * getImplLayoutId.
 */
package com.wz.platform.compass.ui.dialog

import android.content.Context
import com.lxj.xpopup.core.CenterPopupView
import com.wz.platform.compass.R

/**
 * 罗盘校准
 */
class DorroRelCorrectDialog(context: Context) : CenterPopupView(context) {
    override fun getImplLayoutId(): Int {
        return R.layout.alc_dorrorel_correct_layout
    }
}
