/*
 * Builds a two-tab pager screen that can be opened by its router path. The base pager activity
 * takes its layout, tab indicator, tab padding and tab mode from initConfig and its pages from
 * addPagerItems. The first tab holds OrderManagerMainFragment and the second holds
 * OfferARewardQuestionMainFragment, and each tab's title comes from a string resource. initView
 * styles the status bar and the top bar found in that layout.
 */
package com.velviria.chatroom.code.ui.pay

import com.alibaba.android.arouter.facade.annotation.Route
import com.velviria.bountycommunity.utils.StatusBarUtils
import com.velviria.bountycommunity.yuanbao.fragment.OfferARewardQuestionMainFragment
import com.velviria.chatroom.R
import oms.mmc.fastlist.view.TopBarView
import oms.mmc.fastpager.base.BaseFastPagerActivity
import pageconfig.PageConfig
import pager.PagerItem
import app.resource.getStringRes
import app.resource.spToPx

/**
 * 订单管理界面
 */
@Route(path = "/chatroom/order_manage")
class OrderManagerActivity : BaseFastPagerActivity() {

    override fun initView() {
        super.initView()
        StatusBarUtils.applyToWindow(this)
        // The top bar is looked up in the layout that initConfig sets. If that layout has no
        // vTopBarView, the lookup returns null and applyStyle fails.
        val tbv = findViewById<TopBarView>(R.id.vTopBarView)
        tbv.applyStyle()
    }

    /**
     * Each tab's list loads when the tab is first shown. Tab padding is 16sp on each side,
     * converted to pixels.
     */
    override fun initConfig(config: PageConfig) {
        super.initConfig(config)
        config.apply {
            setLayoutId(R.layout.chat_room_activity_order_manager)
            setIndicatorDrawable(R.drawable.chat_tea_info_tab_i_layer)
            setTabPaddingStart(spToPx(16f).toInt())
            setTabPaddingEnd(spToPx(16f).toInt())
            setTabMode(2)
        }
    }

    /**
     * Both tabs are added here. Each PagerItem gets a fragment, a title and a trailing per-tab
     * value, 1 for the first tab and 2 for the second.
     */
    override fun addPagerItems(list: MutableList<PagerItem>) {
        list.add(
            PagerItem(
                OrderManagerMainFragment(),
                getStringRes(R.string.chat_privacy_consult),
                1
            ))
        list.add(
            PagerItem(
                OfferARewardQuestionMainFragment(),
                getStringRes(R.string.chat_bounty_ask),
                2
            ))
    }

}
