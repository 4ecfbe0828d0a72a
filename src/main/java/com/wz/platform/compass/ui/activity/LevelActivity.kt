/*
 * Routed at /compass/level, this screen only hosts LevelFragment and applies the status bar colour
 * after the base window setup.
 */
package com.wz.platform.compass.ui.activity

import com.wz.platform.base.util.StatusBarHelper
import com.alibaba.android.arouter.facade.annotation.Route
import com.wz.platform.base.ui.activity.BaseWzCommonActivity
import com.wz.platform.compass.ui.fragment.LevelFragment

@Route(path = "/compass/level")
class LevelActivity : BaseWzCommonActivity() {

    override fun initWindow() {
        super.initWindow()
        StatusBarHelper.applyStatusBarColor(this)
    }

    override fun getFragmentClass(): Class<*> {
        return LevelFragment::class.java
    }
}
