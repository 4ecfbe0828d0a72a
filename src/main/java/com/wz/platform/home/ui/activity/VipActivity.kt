package com.wz.platform.home.ui.activity

import com.wz.platform.base.ui.activity.BaseWzCommonActivity
import com.wz.platform.home.ui.fragment.HomeCommonVipFragment

import com.wz.platform.base.util.StatusBarHelper

class VipActivity : BaseWzCommonActivity() {
    override fun getFragmentClass(): Class<*> = HomeCommonVipFragment::class.java

    override fun initStatusBar() {
        super.initStatusBar()
        // Runs after the base status bar setup, so this styling is applied last.
        StatusBarHelper.setup(this)
    }
}
