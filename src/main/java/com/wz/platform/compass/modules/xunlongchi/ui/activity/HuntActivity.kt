/*
 * Supplies HuntFragment as the fragment class for the base activity, which the router can open by
 * the path on the class, and applies an immersive status bar after the base view setup runs.
 */
package com.wz.platform.compass.modules.xunlongchi.ui.activity

import com.alibaba.android.arouter.facade.annotation.Route
import com.wz.platform.base.util.StatusBarHelper
import com.wz.platform.compass.modules.xunlongchi.ui.fragment.HuntFragment
import oms.mmc.fast.base.BaseCommonActivity

@Route(path = "/compass/hunt")
class HuntActivity : BaseCommonActivity() {
    override fun getFragmentClass(): Class<*> {
        return HuntFragment::class.java
    }

    override fun initView() {
        super.initView()
        StatusBarHelper.applyImmersive(this)
    }
}
