package com.wz.platform.home.ui.activity

import com.wz.platform.base.ui.activity.BaseWzCommonActivity
import com.wz.platform.home.ui.fragment.HomeCommonVipFragment

import barstyle.BarStyleHelper

class VipActivity : BaseWzCommonActivity() {
    override fun getFragmentClass(): Class<*> = HomeCommonVipFragment::class.java

    override fun initTopBar() {
        super.initTopBar()
        // This runs after the base top bar setup, so this styling is applied last.
        BarStyleHelper.setup(this)
    }
}
