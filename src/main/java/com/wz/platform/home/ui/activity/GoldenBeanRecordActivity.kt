/*
 * Hosts GoldenBeanRecordFragment as its content, applies StatusBarHelper's status bar setup after
 * the base class's own, and opts out of immersive mode by returning false.
 */
package com.wz.platform.home.ui.activity

import com.wz.platform.base.ui.activity.BaseWzCommonActivity
import com.wz.platform.home.ui.fragment.GoldenBeanRecordFragment
import com.wz.platform.base.util.StatusBarHelper

/**
 * 福豆累计记录页面 Activity
 */
class GoldenBeanRecordActivity : BaseWzCommonActivity() {
    override fun getFragmentClass(): Class<*> {
        return GoldenBeanRecordFragment::class.java
    }
    
    override fun initStatusBar() {
        super.initStatusBar()
        StatusBarHelper.setupStatusBar(this)
    }
    
    override fun isImmersive(): Boolean {
        return false
    }
}
