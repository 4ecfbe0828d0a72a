/*
 * Routed activity that hosts LiJiChiIntroductionFragment and sets up the status bar in initView
 * after the base setup. Its public content-picker and picture launchers are created as field
 * initializers when the activity object is constructed.
 */
package com.wz.platform.compass.modules.lijichi.ui.activity

import com.alibaba.android.arouter.facade.annotation.Route
import com.wz.platform.base.ui.activity.BaseWzCommonActivity
import com.wz.platform.compass.modules.lijichi.ui.fragment.LiJiChiIntroductionFragment
import oms.mmc.actresult.launcher.TakePictureLauncher
import oms.mmc.actresult.launcher.PickContentLauncher
import com.wz.platform.base.util.StatusBarHelper

@Route(path = "/compass/lijichi_introduction")
class LiJiChiIntroductionActivity : BaseWzCommonActivity() {

    val launcher = PickContentLauncher(this)
    val takePictureLauncher = TakePictureLauncher(this)

    override fun initView() {
        super.initView()
        StatusBarHelper.setup(this)
    }

    override fun getFragmentClass(): Class<*> {
        return LiJiChiIntroductionFragment::class.java
    }
}
