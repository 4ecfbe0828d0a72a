/*
 * Wraps BaZiFortuneDailyHourDetailFragment, which getFragmentClass returns for the base class to
 * host. It sets up a transparent status bar in initWindow and reports the screen as not immersive.
 */
package com.wz.platform.bazi.ui.activity

import com.wz.platform.base.util.StatusBarHelper
import com.wz.platform.base.ui.activity.BaseWzCommonActivity
import com.wz.platform.bazi.ui.fragment.BaZiFortuneDailyHourDetailFragment

/**
 * 八字日时辰详情 - Activity包装器
 */
class BaZiFortuneDailyHourDetailActivity : BaseWzCommonActivity() {

    override fun initWindow() {
        super.initWindow()
        StatusBarHelper.setupStatusBar(this)
        StatusBarHelper.setTransparentStatusBar(this)
    }

    override fun getFragmentClass(): Class<*> {
        return BaZiFortuneDailyHourDetailFragment::class.java
    }

    override fun isImmersive(): Boolean {
        return false
    }
}
