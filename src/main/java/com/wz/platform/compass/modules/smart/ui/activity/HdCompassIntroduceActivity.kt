/*
 * Hosts HdCompassIntroduceFragment by returning its class from getFragmentClass, and applies the
 * shared status bar style when the view is initialized.
 */
package com.wz.platform.compass.modules.smart.ui.activity

import com.alibaba.android.arouter.facade.annotation.Route
import com.wz.platform.compass.modules.smart.ui.fragment.HdCompassIntroduceFragment

import oms.mmc.fast.base.BaseCommonActivity

import com.wz.platform.base.util.StatusBarHelper

@Route(path = "/compass/compasses_intro")
class HdCompassIntroduceActivity : BaseCommonActivity() {
    override fun initView() {
        super.initView()
        StatusBarHelper.applyStatusBarStyle(this)
    }

    override fun getFragmentClass(): Class<*> {
        return HdCompassIntroduceFragment::class.java
    }
}
