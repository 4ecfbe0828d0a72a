/*
 * Routed screen that only hosts SmartCompassFragment. It opts out of the base immersive mode and
 * makes the status bar translucent before colouring it. It keeps one permission launcher that
 * callers reach through getPermissionLauncher.
 */
package com.wz.platform.compass.ui.activity

import com.wz.platform.base.util.StatusBarHelper
import com.alibaba.android.arouter.facade.annotation.Route
import com.wz.platform.base.ui.activity.BaseWzCommonActivity
import com.wz.platform.compass.modules.smart.ui.fragment.SmartCompassFragment
import oms.mmc.actresult.launcher.RequestPermissionLauncher

@Route(path = "/compass/smart_compass")
class CompassIndexActivity : BaseWzCommonActivity() {

    /**
     * Built once at construction with this activity as owner, so every caller of the getter shares
     * the same launcher.
     */
    private var permissionLauncher = RequestPermissionLauncher(this)

    fun getPermissionLauncher(): RequestPermissionLauncher {
        return permissionLauncher
    }

    override fun isImmersive(): Boolean {
        return false
    }

    override fun initWindow() {
        super.initWindow()
        StatusBarHelper.applyTranslucent(this)
        StatusBarHelper.applyStatusBarColor(this)
    }

    override fun getFragmentClass(): Class<*> {
        return SmartCompassFragment::class.java
    }
}
