/*
 * Hosts BzTuWenFragment as its content and calls StatusBarHelper setup after the base view is
 * initialized.
 */
package com.velviria.ziweidoushu.bazipaipan.ui.activity

import com.wz.platform.base.util.StatusBarHelper

import com.velviria.ziweidoushu.bazipaipan.ui.fragment.BzTuWenFragment

import oms.mmc.fast.base.BaseCommonActivity

/**
 * 八字图文
 */
class BaZiTuWenActivity : BaseCommonActivity() {
    override fun getFragmentClass(): Class<*> {
        return BzTuWenFragment::class.java
    }

    override fun initView() {
        super.initView()
        StatusBarHelper.setup(this)
    }
}
