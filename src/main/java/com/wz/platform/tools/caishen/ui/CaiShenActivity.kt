/*
 * Screen that hosts CaiShenFragment through its base activity and reports itself as not immersive.
 * Its window setup colours the status bar and navigation bar only after the base class's own
 * initWindow has run.
 */
package com.wz.platform.tools.caishen.ui

import com.wz.platform.base.util.StatusBarHelper
import com.wz.platform.base.ui.activity.BaseWzCommonActivity

class CaiShenActivity : BaseWzCommonActivity() {

    override fun initWindow() {
        super.initWindow()
        // 设置状态栏颜色
        StatusBarHelper.setStatusBarColor(this)
        // 设置虚拟按键颜色
        StatusBarHelper.setNavigationBarColor(this)
    }

    override fun getFragmentClass(): Class<*> {
        return CaiShenFragment::class.java
    }

    override fun isImmersive(): Boolean {
        return false
    }
}
