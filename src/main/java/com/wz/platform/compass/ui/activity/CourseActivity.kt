/*
 * Hosts CourseFragment under a translucent status bar that is then coloured; unlike the routed
 * screens here, it carries no @Route path.
 */
package com.wz.platform.compass.ui.activity

import com.wz.platform.base.util.StatusBarHelper
import com.wz.platform.compass.ui.fragment.CourseFragment
import oms.mmc.fast.base.BaseCommonActivity

class CourseActivity : BaseCommonActivity() {
    override fun initWindow() {
        super.initWindow()
        StatusBarHelper.applyTranslucent(this)
        StatusBarHelper.applyStatusBarColor(this)
    }

    override fun getFragmentClass(): Class<*> {
        return CourseFragment::class.java
    }
}
