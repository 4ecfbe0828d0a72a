/*
 * Shows a tabbed pager of order lists, with one OrderManagerFragment per order status. The set of
 * tabs depends on whether the current user is a teacher. initConfig sets the layout and tab
 * styling, and addPagerItems supplies the pages. onViewCreated reveals the top bar only when the
 * host is ChatOrderManagerActivity.
 */
package com.velviria.chatroom.code.ui.pay

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import pager.PagerItem
import pageconfig.PageConfig
import com.velviria.bountycommunity.utils.UserIdentityManager
import com.velviria.chatroom.R
import app.resource.SpanUtils
import oms.mmc.fastlist.view.TopBarView
import oms.mmc.fastpager.base.BaseFastPagerFragment

class OrderManagerMainFragment : BaseFastPagerFragment() {

    /**
     * Each tab gets its own new fragment, which receives its status string under the "STATUS"
     * argument key.
     */
    private fun createStatusFragment(status: String): Fragment {
        val fragment = OrderManagerFragment()
        fragment.arguments = Bundle().apply {
            putString("STATUS", status)
        }
        return fragment
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The top bar is only shown when hosted by the order manager activity
        if (activity is ChatOrderManagerActivity) {
            // This local name hides the view parameter. The safe call skips the change if the
            // layout has no vTopBarView.
            val view = view.findViewById<TopBarView>(R.id.vTopBarView)
            view?.isVisible = true
        }
    }

    override fun initConfig(config: PageConfig) {
        super.initConfig(config)
        config.layoutId = R.layout.chat_room_fragment_order_manager
        config.setTabBackgroundRes(R.color.c_transparent)
        config.tabMode = com.google.android.material.tabs.TabLayout.MODE_FIXED
        // The normal and selected sizes are equal, so a tab's text does not change size when it is
        // selected.
        config.normalTextSize = SpanUtils.spToPx(16f)
        config.selectedTextSize = SpanUtils.spToPx(16f)
        config.indicatorHeight = 2
    }

    override fun addPagerItems(list: MutableList<PagerItem>) {
        // Teachers get three tabs (paid, evaluating, evaluated) and everyone else gets four,
        // starting with "all". The third PagerItem argument matches each item's place in the list.
        // The "evaluating" status uses a different label for each role.
        if (UserIdentityManager.getInstance().isTeacher()) {
            list.add(PagerItem(createStatusFragment("paid"), getString(R.string.chat_status_working), 0))
            list.add(PagerItem(createStatusFragment("evaluating"), getString(R.string.chat_status_finish), 1))
            list.add(PagerItem(createStatusFragment("evaluated"), getString(R.string.chat_has_evaluation), 2))
        } else {
            list.add(PagerItem(createStatusFragment("all"), getString(R.string.chat_all), 0))
            list.add(PagerItem(createStatusFragment("created"), getString(R.string.chat_wait_for_pay), 1))
            list.add(PagerItem(createStatusFragment("paid"), getString(R.string.chat_status_working), 2))
            list.add(PagerItem(createStatusFragment("evaluating"), getString(R.string.chat_wait_for_evaluation), 3))
        }
    }
}
