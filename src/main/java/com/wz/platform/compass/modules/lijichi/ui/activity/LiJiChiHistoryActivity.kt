/*
 * Registered at /compass/lijichi_history_record, this activity lets the base class host
 * LiJiChiHistoryFragment and configures the status bar in initData once the base initialisation
 * has run.
 */
package com.wz.platform.compass.modules.lijichi.ui.activity

import com.alibaba.android.arouter.facade.annotation.Route
import com.wz.platform.base.ui.activity.BaseWzCommonActivity
import com.wz.platform.compass.modules.lijichi.ui.fragment.LiJiChiHistoryFragment
import com.wz.platform.base.util.StatusBarHelper

@Route(path = "/compass/lijichi_history_record")
class LiJiChiHistoryActivity : BaseWzCommonActivity() {
    override fun initData() {
        super.initData()
        StatusBarHelper.setup(this)
    }

    override fun getFragmentClass(): Class<*> = LiJiChiHistoryFragment::class.java
}
