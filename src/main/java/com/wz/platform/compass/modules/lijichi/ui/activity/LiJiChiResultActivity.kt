/*
 * Routed activity at /compass/lijichi_result that hosts LiJiChiResultFragment from another package
 * and sets up the status bar in initView after the base class's setup.
 */
package com.wz.platform.compass.modules.lijichi.ui.activity

import com.alibaba.android.arouter.facade.annotation.Route
import com.wz.platform.base.ui.activity.BaseWzCommonActivity
import oms.mmc.luck_lijichi.lijichi.ui.fragment.LiJiChiResultFragment
import com.wz.platform.base.util.StatusBarHelper

@Route(path = "/compass/lijichi_result")
class LiJiChiResultActivity : BaseWzCommonActivity() {

    override fun initView() {
        super.initView()
        StatusBarHelper.setup(this)
    }

    override fun getFragmentClass(): Class<*> = LiJiChiResultFragment::class.java
}
