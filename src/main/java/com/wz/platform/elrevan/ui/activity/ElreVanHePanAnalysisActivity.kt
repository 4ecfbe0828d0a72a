package com.wz.platform.elrevan.ui.activity

import com.wz.platform.base.util.StatusBarHelper
import com.wz.platform.base.ui.activity.BaseWzCommonActivity
import com.wz.platform.elrevan.ui.fragment.ElreVanHePanAnalysisFragment

/**
 * Hosts ElreVanHePanAnalysisFragment through getFragmentClass, with immersive mode off, and applies
 * status bar styling after the base setup runs.
 */
class ElreVanHePanAnalysisActivity : BaseWzCommonActivity() {
    override fun initView() {
        super.initView()
        StatusBarHelper.applyStatusBarStyle(this)
        StatusBarHelper.applyStatusBarIconStyle(this)
    }

    override fun getFragmentClass(): Class<*> {
        return ElreVanHePanAnalysisFragment::class.java
    }

    override fun isImmersive(): Boolean {
        return false
    }

}
