/*
 * Registers a router route for an activity that supplies HouseConfirmPositionFragment as its
 * fragment class and applies an immersive status bar after the base status-bar setup.
 */
package com.wz.platform.compass.modules.house.ui

import com.alibaba.android.arouter.facade.annotation.Route
import com.wz.platform.base.util.StatusBarHelper
import com.wz.platform.compass.modules.house.ui.fragment.HouseConfirmPositionFragment

import oms.mmc.fast.base.BaseCommonActivity

@Route(path = "/house/confirm_position")
class HouseConfirmPositionActivity : BaseCommonActivity() {
    override fun initStatusBar() {
        super.initStatusBar()
        StatusBarHelper.applyImmersive(this)
    }

    override fun getFragmentClass(): Class<*> = HouseConfirmPositionFragment::class.java
}
