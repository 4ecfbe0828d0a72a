/*
 * Shows GanZhiRelationHelpFragment as this activity's content, supplied to BaseCommonActivity
 * through getFragmentClass.
 */
package com.wz.platform.bazi.ui.activity

import com.wz.platform.base.util.StatusBarHelper
import com.wz.platform.base.R
import com.wz.platform.bazi.ui.fragment.GanZhiRelationHelpFragment
import oms.mmc.fast.base.BaseCommonActivity

class GanZhiRelationHelpActivity : BaseCommonActivity() {

    override fun getFragmentClass(): Class<*> = GanZhiRelationHelpFragment::class.java

    override fun initWindow() {
        // The status bar gets its color and light mode after the base window setup has run.
        super.initWindow()
        StatusBarHelper.setColor(this, R.color.white)
        StatusBarHelper.setLightMode(this)
    }
}
