/*
 * Single-fragment activity: the base class shows CommonOrderFragment, and the status bar is styled
 * after the base setup.
 */
package com.wz.platform.home.ui.activity

import com.wz.platform.base.ui.activity.BaseWzCommonActivity
import com.wz.platform.home.ui.fragment.CommonOrderFragment
import com.wz.platform.base.util.StatusBarHelper

class OrderListActivity : BaseWzCommonActivity() {

    override fun getFragmentClass(): Class<*> {
        return CommonOrderFragment::class.java
    }

    override fun initStatusBar() {
        super.initStatusBar()
        StatusBarHelper.setupStatusBar(this)
    }
}
