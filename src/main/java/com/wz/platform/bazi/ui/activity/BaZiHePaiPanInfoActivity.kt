/*
 * Hosts HePanPanInfoFragment, the couple-chart (合盘) chart info screen, in a non-immersive window;
 * after the base window setup, the status bar is made transparent with light icons.
 */
package com.wz.platform.bazi.ui.activity

import com.wz.platform.base.util.StatusBarHelper
import com.wz.platform.base.ui.activity.BaseWzCommonActivity
import com.wz.platform.bazi.ui.fragment.hepan.HePanPanInfoFragment

/**
 * 八字合盘排盘信息页面
 *
 * @desc 合盘排盘信息 Activity
 */
class BaZiHePaiPanInfoActivity : BaseWzCommonActivity() {

    override fun getFragmentClass(): Class<*> = HePanPanInfoFragment::class.java

    override fun isImmersive(): Boolean = false

    override fun initWindow() {
        super.initWindow()
        StatusBarHelper.setTransparent(this)
        StatusBarHelper.setLightIcons(this)
    }
}
