/*
 * Base pager activity that calls StatusBarUtils.apply after the parent's onCreate finishes, on
 * every creation, recreation included.
 */
package com.velviria.bountycommunity.base

import android.os.Bundle
import com.velviria.bountycommunity.utils.StatusBarUtils
import oms.mmc.fastpager.base.BaseFastPagerActivity

abstract class BaseCommunityPagerActivity : BaseFastPagerActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarUtils.apply(this)
    }

}
