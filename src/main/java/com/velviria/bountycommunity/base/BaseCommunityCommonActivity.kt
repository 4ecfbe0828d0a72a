/*
 * Runs the parent's status bar setup first, then StatusBarUtils.apply, so the latter's settings
 * are applied last.
 */
package com.velviria.bountycommunity.base

import com.velviria.bountycommunity.utils.StatusBarUtils
import oms.mmc.fast.base.BaseCommonActivity

abstract class BaseCommunityCommonActivity : BaseCommonActivity() {

    override fun initStatusBar() {
        super.initStatusBar()
        StatusBarUtils.apply(this)
    }

}
