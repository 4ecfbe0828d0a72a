/*
 * Hosts the settings fragment through the common base activity: getFragmentClass names the
 * fragment, and isImmersive returns false.
 */
package com.wz.platform.elrevan.ui.activity

import com.wz.platform.base.ui.activity.BaseWzCommonActivity
import com.wz.platform.base.util.StatusBarHelper
import com.wz.platform.elrevan.ui.fragment.ElreVanPanSettingFragment

/**
 * 排盘设置: hosts ElreVanPanSettingFragment, which finishes with RESULT_OK when a setting changed.
 */
class ElreVanPanSettingActivity : BaseWzCommonActivity() {
    override fun initView() {
        // The base setup runs first, then the status bar style and the icon style are applied on
        // top of it.
        super.initView()
        StatusBarHelper.applyStatusBarStyle(this)
        StatusBarHelper.applyStatusBarIconStyle(this)
    }

    override fun getFragmentClass(): Class<*> = ElreVanPanSettingFragment::class.java

    override fun isImmersive(): Boolean = false
}
