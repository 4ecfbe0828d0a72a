/*
 * Order list pager with four tabs, each a CommonOrderFragment for a comma-separated list of module
 * names. initView styles the top bar inside the pager container, adds its title and applies status
 * bar insets to it. initConfig sets the layout and keeps one neighbouring page alive, and onCreate
 * styles the status bar.
 */
package com.wz.platform.home.ui.activity

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.wz.platform.base.ui.activity.BaseWzPagerActivity
import com.wz.platform.base.util.WindowInsetsHelper
import com.wz.platform.home.R
import com.wz.platform.home.ui.fragment.CommonOrderFragment
import app.resource.getColorRes
import app.resource.getStringRes
import oms.mmc.fastlist.view.TopBarView
import pageconfig.PageConfig
import pager.PagerItem
import com.wz.platform.base.util.StatusBarHelper
import fortune.ui.TopBarHelper

class OrderListPagerActivity : BaseWzPagerActivity() {

    override fun initView() {
        super.initView()
        getPagerContainer()?.setBackgroundColor(getColorRes(com.wz.platform.base.R.color.base_color_f5))
        // The safe call skips styling, title and insets if the layout has no vTopBarView.
        getPagerContainer()?.findViewById<TopBarView>(R.id.vTopBarView)?.let { topBar ->
            topBar.applyStyle()
            topBar.setTitle(R.string.order_pager_total_title)
            WindowInsetsHelper.applyStatusBarInsets(topBar)
        }
    }

    override fun initConfig(config: PageConfig) {
        super.initConfig(config)
        // This pager uses the activity_coupon_pager layout, which must contain vTopBarView for the
        // top bar setup in initView.
        config.layoutId = R.layout.activity_coupon_pager
        TopBarHelper.applyTopBarStyle(config)
        config.offscreenPageLimit = 1
    }

    override fun addPagerItems(pages: MutableList<PagerItem>) {
        // Each tab's filter is one string of comma-separated module names, for example "tools,vip"
        // puts both modules under the tools tab.
        val tools: Fragment =
            CommonOrderFragment.newInstance("tools,vip")
        val paipan: Fragment =
            CommonOrderFragment.newInstance("bazi,elrevan,bz_zw_integration") //排盘页面接入，包含：八字、紫微、八紫合参。
        val hepan: Fragment =
            CommonOrderFragment.newInstance("hepan")
        val qifu: Fragment =
            CommonOrderFragment.newInstance("mingdeng,cangbaoge,dade")

        // The add order gives the tab order: tools, paipan, hepan, qifu.
        pages.add(
            PagerItem(
                tools,
                getStringRes(R.string.order_pager_type_tools),
                1
            )
        )
        pages.add(
            PagerItem(
                paipan,
                getStringRes(R.string.order_pager_type_paipan),
                2
            )
        )
        pages.add(
            PagerItem(
                hepan,
                getStringRes(R.string.order_pager_type_hepan),
                3
            )
        )
        pages.add(
            PagerItem(
                qifu,
                getStringRes(R.string.order_pager_type_qifu),
                4
            )
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarHelper.setupStatusBar(this)
    }
}
