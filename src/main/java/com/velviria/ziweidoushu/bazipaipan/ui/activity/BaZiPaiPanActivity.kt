/*
 * Opened by ARouter through the path "/bazipaipan/mingpan", this activity has
 * BzProfessionalPaiPanFragment as its content. It calls StatusBarHelper setup once the base view
 * is initialized.
 */
package com.velviria.ziweidoushu.bazipaipan.ui.activity

import com.wz.platform.base.util.StatusBarHelper

import com.alibaba.android.arouter.facade.annotation.Route
import com.velviria.ziweidoushu.bazipaipan.ui.fragment.BzProfessionalPaiPanFragment

import oms.mmc.fast.base.BaseCommonActivity

/**
 * 排盘信息
 */
@Route(path = "/bazipaipan/mingpan")
class BaZiPaiPanActivity : BaseCommonActivity() {
    override fun getFragmentClass(): Class<*> {
        return BzProfessionalPaiPanFragment::class.java
    }

    override fun initView() {
        super.initView()
        StatusBarHelper.setup(this)
    }
}
