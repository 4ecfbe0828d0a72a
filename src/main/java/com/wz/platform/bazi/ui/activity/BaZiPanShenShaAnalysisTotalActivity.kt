/*
 * Hosts BaZiPanShiShenShenShaTotalFragment for the ShenSha screen, and colours the status bar with
 * the base white colour after the base window setup.
 */
package com.wz.platform.bazi.ui.activity

import com.wz.platform.base.util.StatusBarHelper
import com.wz.platform.bazi.ui.fragment.BaZiPanShiShenShenShaTotalFragment
import oms.mmc.fast.base.BaseCommonActivity

//显示神煞页面
class BaZiPanShenShaAnalysisTotalActivity : BaseCommonActivity() {
    override fun getFragmentClass(): Class<*> {
        return BaZiPanShiShenShenShaTotalFragment::class.java
    }

    override fun initWindow() {
        super.initWindow()
        StatusBarHelper.setColor(this, com.wz.platform.base.R.color.white)
    }
}
