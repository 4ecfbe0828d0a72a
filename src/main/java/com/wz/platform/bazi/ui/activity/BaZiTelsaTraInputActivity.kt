/*
 * Hosts BaZiTelsaTraInputFragment for entering the couple's details for the marriage (合婚)
 * analysis, in a non-immersive window with a transparent status bar and light icons.
 */
package com.wz.platform.bazi.ui.activity

import com.wz.platform.base.util.StatusBarHelper
import com.wz.platform.base.ui.activity.BaseWzCommonActivity
import com.wz.platform.bazi.ui.fragment.hepan.BaZiTelsaTraInputFragment

/**
 * 八字合婚输入页面。
 *
 * @desc 合婚信息输入 Activity
 */
class BaZiTelsaTraInputActivity : BaseWzCommonActivity() {

    override fun initWindow() {
        super.initWindow()
        StatusBarHelper.setTransparent(this)
        StatusBarHelper.setLightIcons(this)
    }

    override fun isImmersive(): Boolean {
        return false
    }

    override fun getFragmentClass(): Class<*> {
        return BaZiTelsaTraInputFragment::class.java
    }
}
