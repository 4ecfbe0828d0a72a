package com.wz.platform.home.viewmodel

import android.graphics.drawable.Drawable
import android.graphics.drawable.StateListDrawable
import android.widget.CompoundButton
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import analytics.Analytics
import app.api2.MessageApi
import app.home.paytabs.HomeTabs
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.wz.platform.base.bean.JumpContentBean
import com.wz.platform.home.controler.ContentJumper
import com.wz.platform.home.util.AppSettings
import com.wz.platform.home.util.HomeIntentHelper
import oms.mmc.bcview.drag.BCDragView
import oms.mmc.bcview.navigation.BCNavigation
import oms.mmc.fast.vm.BaseViewModel
import oms.mmc.repository.BCRepository

/**
 * 首页 ViewModel：底部导航、浮窗、签到红点与首页跳转。
 */
class HomeViewModel : BaseViewModel() {

    /** Records the first start, which the pay guides on the chart tab wait 48 hours after. */
    fun initialize(activity: FragmentActivity) {
        context = activity
        if (AppSettings.getInstance().installAppTime == 0L) {
            AppSettings.getInstance().installAppTime = System.currentTimeMillis()
        }
    }

    /** Calls back with true while there are unread system messages (the red point on the navigation). */
    fun observeState(callback: (Boolean) -> Unit) {
        MessageApi.fetchUnreadCount("service") { count -> callback(count > 0) }
    }

    /**
     * Writes the tab titles and icons of HomeTabs into the navigation's buttons and reports each
     * change of the checked tab as (last index, new index).
     */
    fun bindNavigation(activity: FragmentActivity, navigation: BCNavigation, onChecked: (Int, Int) -> Unit) {
        val provider = HomeTabs.getInstance().tabProvider ?: return
        val configs = provider.createTabConfigs()
        navigation.setTabs(configs.map { it.first }, configs.map { it.second as? Int ?: 0 })
        val colors = ContextCompat.getColorStateList(activity, provider.tabColor())
        navigation.getVBCNavigationTabList().forEachIndexed { index, tab ->
            tab.setTextColor(colors)
            // A remote tab gives a pair of icon URLs (unselected, selected) in place of a drawable id.
            val urls = configs.getOrNull(index)?.second as? Pair<*, *> ?: return@forEachIndexed
            loadTabIcons(activity, tab, urls.first as String, urls.second as String)
        }
        navigation.setOnTabCheckedListener(onChecked)
    }

    private fun loadTabIcons(activity: FragmentActivity, tab: CompoundButton, normalUrl: String, selectedUrl: String) {
        val icons = StateListDrawable()
        Glide.with(activity).load(selectedUrl).into(object : CustomTarget<Drawable>() {
            override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                icons.addState(intArrayOf(android.R.attr.state_checked), resource)
                Glide.with(activity).load(normalUrl).into(object : CustomTarget<Drawable>() {
                    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                        icons.addState(intArrayOf(), resource)
                        icons.setBounds(0, 0, resource.intrinsicWidth, resource.intrinsicHeight)
                        tab.setCompoundDrawables(null, icons, null, null)
                    }

                    override fun onLoadCleared(placeholder: Drawable?) {}
                })
            }

            override fun onLoadCleared(placeholder: Drawable?) {}
        })
    }

    /** The home float entry (BC key "wz_home_float_view"): a tap tracks its point and opens its content. */
    fun showFloatView(activity: FragmentActivity, dragView: BCDragView) {
        BCRepository.load("wz_home_float_view") { list ->
            dragView.setData(list.firstOrNull()) { data ->
                if (!data.trackPoint.isNullOrEmpty()) {
                    Analytics.onEvent("home_float_click_function", data.trackPoint)
                }
                ContentJumper.instance.jumpByContent(activity, JumpContentBean(data.contentType, data.content))
            }
        }
    }

    /** Opens the month subscription page that the upgrade dialog offers. */
    fun openHomeIntent(activity: FragmentActivity) {
        HomeIntentHelper.goMonthSubPage(activity)
    }
}
