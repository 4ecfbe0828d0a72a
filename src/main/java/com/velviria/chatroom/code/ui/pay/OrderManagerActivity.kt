package com.velviria.chatroom.code.ui.pay

import com.alibaba.android.arouter.facade.annotation.Route
import com.velviria.bountycommunity.utils.StatusBarUtils
import com.velviria.bountycommunity.yuanbao.fragment.OfferARewardQuestionMainFragment
import com.velviria.chatroom.R
import oms.mmc.fastlist.view.TopBarView
import oms.mmc.fastpager.base.BaseFastPagerActivity
import pagerconfig.PageConfig
import pageritem.DialogItem
import app.resource.getStringRes
import app.resource.spToPx

/**
 * 订单管理界面
 */
@Route(path = "/chatroom/order_manage")
class OrderManagerActivity : BaseFastPagerActivity() {

    override fun e0() {
        super.e0()
        StatusBarUtils.applyToWindow(this)
        val tbv = findViewById<TopBarView>(R.id.vTopBarView)
        tbv.j()
    }

    /**
     * Auto-load is on here, unlike the order list fragment. Tab padding is 16sp on each side,
     * converted to pixels.
     */
    override fun g0(config: PageConfig) {
        super.g0(config)
        config.apply {
            setLayoutRes(R.layout.chat_room_activity_order_manager)
            setIndicatorRes(R.drawable.chat_tea_info_tab_i_layer)
            setAutoLoad(true)
            setTabPaddingStart(spToPx(16f))
            setTabPaddingEnd(spToPx(16f))
            setTabMode(2)
        }
    }

    /**
     * Tabs appear in insertion order: privacy consult first, bounty ask second.
     */
    override fun i0(list: MutableList<DialogItem>) {
        list.add(
            DialogItem(
                OrderManagerMainFragment(),
                getStringRes(R.string.chat_privacy_consult),
                1
            ))
        list.add(
            DialogItem(
                OfferARewardQuestionMainFragment(),
                getStringRes(R.string.chat_bounty_ask),
                2
            ))
    }

}
