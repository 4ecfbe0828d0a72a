/*
 * Hosts BaZiHePanInputFragment for entering couple-chart (合盘) details, in a non-immersive window;
 * after the base window setup, the status bar is made transparent with light icons.
 */
package com.wz.platform.bazi.ui.activity

import com.wz.platform.base.util.StatusBarHelper
import com.wz.platform.base.ui.activity.BaseWzCommonActivity
import com.wz.platform.bazi.ui.fragment.hepan.BaZiHePanInputFragment

/**
 * 八字合盘输入页面。
 *
 * @desc 合盘信息输入 Activity
 */
class BaZiHePanInputActivity : BaseWzCommonActivity() {

    override fun initWindow() {
        super.initWindow()
        StatusBarHelper.setTransparent(this)
        StatusBarHelper.setLightIcons(this)
    }

    override fun isImmersive(): Boolean {
        return false
    }

    override fun getFragmentClass(): Class<*> = BaZiHePanInputFragment::class.java
}
