/*
 * Shows three coupon tabs, each a CouponListSingleStatusFragment built with status code 0, 1 or 2
 * for normal, used and expired coupons. initConfig replaces the layout and applies the shared top
 * bar style. initView paints the pager container with base_color_f5, and onCreate then sets up the
 * status bar and applies status and navigation insets to that same container.
 */
package com.wz.platform.home.ui.activity

import android.os.Bundle
import com.wz.platform.base.ui.activity.BaseWzPagerActivity
import com.wz.platform.base.util.WindowInsetsHelper
import com.wz.platform.home.R
import com.wz.platform.home.ui.fragment.CouponListSingleStatusFragment
import pager.PagerItem
import pageconfig.PageConfig
import app.resource.getColorRes
import app.resource.getStringRes
import fortune.ui.TopBarHelper
import com.wz.platform.base.util.StatusBarHelper

/**
 * 优惠券列表容器页，展示不同状态的优惠券列表。
 */
class CouponListPagerActivity : BaseWzPagerActivity() {

    override fun initView() {
        super.initView()
        getPagerContainer()?.setBackgroundColor(getColorRes(com.wz.platform.base.R.color.base_color_f5))
    }

    override fun initConfig(config: PageConfig) {
        super.initConfig(config)
        // Set after super.initConfig, so these values replace whatever the base class put in
        // config.
        config.layoutId = R.layout.activity_coupon_pager
        TopBarHelper.applyTopBarStyle(config)
        config.offscreenPageLimit = 1
    }

    override fun addPagerItems(list: MutableList<PagerItem>) {
        // 正常优惠券
        val normalFragment = CouponListSingleStatusFragment.create(0)
        // 已使用
        val usedFragment = CouponListSingleStatusFragment.create(1)
        // 已过期
        val expiredFragment = CouponListSingleStatusFragment.create(2)
        
        // Tabs appear in insertion order. The item ids 1L to 3L are distinct per tab and are not
        // the same numbers as the status codes passed to create.
        list.add(PagerItem(normalFragment, getStringRes(R.string.coupon_pager_tab_normal), 1L))
        list.add(PagerItem(usedFragment, getStringRes(R.string.coupon_pager_tab_used), 2L))
        list.add(PagerItem(expiredFragment, getStringRes(R.string.coupon_pager_tab_expired), 3L))
    }
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarHelper.setupStatusBar(this)
        // Runs after super.onCreate, on the same root view that initPagerView gave the
        // base_color_f5 background.
        WindowInsetsHelper.applyStatusNavInsets(getPagerContainer())
    }
}
