/*
 * Routed activity at /compass/lijichi_explanation that hosts LiJiChiExplanationFragment through
 * the base class and sets up the status bar in initData after the base setup runs.
 */
package com.wz.platform.compass.modules.lijichi.ui.activity

import com.alibaba.android.arouter.facade.annotation.Route
import com.wz.platform.base.ui.activity.BaseWzCommonActivity
import com.wz.platform.compass.modules.lijichi.ui.fragment.LiJiChiExplanationFragment
import com.wz.platform.base.util.StatusBarHelper

@Route(path = "/compass/lijichi_explanation")
class LiJiChiExplanationActivity : BaseWzCommonActivity() {

    override fun initData() {
        super.initData()
        StatusBarHelper.setup(this)
    }


    override fun getFragmentClass(): Class<*> = LiJiChiExplanationFragment::class.java
}
