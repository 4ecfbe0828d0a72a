/*
 * School screen built as a two-tab pager: SchoolFragment under "学堂" and CourseFragment under "课程".
 * initConfig sets the layout and the look of the tabs for the pager base class.
 */
package com.wz.platform.tools.school.ui.activity

import android.graphics.Color
import com.alibaba.android.arouter.facade.annotation.Route
import com.wz.platform.base.util.StatusBarHelper
import com.wz.platform.tools.R
import com.wz.platform.tools.school.ui.fragment.CourseFragment
import com.wz.platform.tools.school.ui.fragment.SchoolFragment
import app.resource.dpToPxFloat
import com.google.android.material.tabs.TabLayout
import oms.mmc.fastpager.base.BaseFastPagerActivity
import pageconfig.PageConfig
import pager.PagerItem

/**
 * <p>
 *     描述：学堂页面
 * </p>
 */
@Route(path = "/tools/school")
class SchoolActivity : BaseFastPagerActivity() {
    override fun initView() {
        super.initView()
        // Runs after super.initView(), so the status bar style is applied once the base views are
        // set up.
        StatusBarHelper.applyStatusBarStyle(this)
    }

    override fun initConfig(config: PageConfig) {
        super.initConfig(config)
        config.setLayoutId(R.layout.school_activity_school_layout)
        // In fixed mode the two tabs split the bar width and do not scroll.
        config.setTabMode(TabLayout.MODE_FIXED)
        // With no indicator and equal 17dp text sizes, the selected tab differs only by color:
        // black against grey #999999.
        config.setIndicatorHeight(0)
        config.setSelectedTextSize(dpToPxFloat(17f))
        config.setNormalTextSize(dpToPxFloat(17f))
        config.setSelectedTextColor(Color.BLACK)
        config.setNormalTextColor(Color.parseColor("#999999"))
    }

    override fun addPagerItems(list: MutableList<PagerItem>) {
        // The order of adding sets the tab order, and the ids are 0 and 1.
        list.add(PagerItem(SchoolFragment(), "学堂", 0L))
        list.add(PagerItem(CourseFragment(), "课程", 1L))
    }
}
