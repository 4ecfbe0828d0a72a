/*
 * Hosts BaZiIndexFragment, the BaZi chart home page, in a non-immersive window; after the base
 * window setup, the status bar is made transparent with light icons.
 */
package com.wz.platform.bazi.ui.activity

import com.wz.platform.base.util.StatusBarHelper
import com.wz.platform.base.ui.activity.BaseWzCommonActivity
import com.wz.platform.bazi.ui.fragment.BaZiIndexFragment

/**
 * 八字排盘首页。
 *
 * @desc 八字排盘首页 Activity
 */
class BaZiPanIndexActivity : BaseWzCommonActivity() {
    override fun initWindow() {
        super.initWindow()
        StatusBarHelper.setTransparent(this)
        StatusBarHelper.setLightIcons(this)
    }

    override fun getFragmentClass(): Class<*> {
        return BaZiIndexFragment::class.java
    }

    override fun isImmersive(): Boolean {
        return false
    }
}
