/*
 * Hosts LorneToXingGuaConfigAdFragment by returning its class from getFragmentClass, and applies
 * the shared status bar style once the base view setup has run.
 */
package com.wz.platform.compass.modules.smart.ui.activity

import com.alibaba.android.arouter.facade.annotation.Route
import com.wz.platform.base.ui.activity.BaseWzCommonActivity
import com.wz.platform.compass.modules.smart.ui.fragment.LorneToXingGuaConfigAdFragment

import com.wz.platform.base.util.StatusBarHelper

/**
 * 风水星卦配置的主页面
 */
@Route(path = "/compass/xinggua_total")
class LorneToXingGuaEnterActivity : BaseWzCommonActivity() {

    override fun getFragmentClass(): Class<*> {
        return LorneToXingGuaConfigAdFragment::class.java
    }

    override fun initView() {
        super.initView()
        StatusBarHelper.applyStatusBarStyle(this)
    }

}
