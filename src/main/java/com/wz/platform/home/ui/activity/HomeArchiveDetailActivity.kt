/*
 * Hosts HomeArchiveDetailFragment in the common fragment activity. It applies the immersive status
 * bar helpers during status bar setup, even though isImmersive reports false.
 */
package com.wz.platform.home.ui.activity

import com.wz.platform.base.ui.activity.BaseWzCommonActivity
import com.wz.platform.home.ui.fragment.HomeArchiveDetailFragment
import com.wz.platform.base.util.StatusBarHelper

class HomeArchiveDetailActivity : BaseWzCommonActivity() {

    override fun getFragmentClass(): Class<*> {
        return HomeArchiveDetailFragment::class.java
    }

    override fun initStatusBar() {
        super.initStatusBar()
        StatusBarHelper.setImmersive(this)
        StatusBarHelper.updateStatusBar(this)
    }

    override fun isImmersive(): Boolean = false
}
