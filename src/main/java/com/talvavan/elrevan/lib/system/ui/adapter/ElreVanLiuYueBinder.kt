/*
 * Binds one home-screen list item: it shows a single time label taken from the item's ext payload,
 * then gives six fixed cards their click actions. Cards one, two, three and five follow the same
 * order: record a click on the home page, open a detail page through ZiWeiPageRouter, then send
 * several analytics and stat events. Card four reads the login state at click time and opens
 * either the user center or the login screen. Card six navigates by a route path through ARouter.
 * The binder's only state is the activity, which serves as the navigation context and the context
 * for every analytics call.
 */
package com.talvavan.elrevan.lib.system.ui.adapter

import androidx.fragment.app.FragmentActivity
import com.talvavan.elrevan.lib.system.bean.ElreVanHomeViewBean
import analytics.Analytics
import com.talvavan.elrevan.lib.system.util.EventHelper
import account.AccountHelper
import ext.onClick
import oms.mmc.fast.multitype.RViewHolder
import oms.mmc.fortunetelling.fate.elrevan2014.library.R
import oms.mmc.fortunetelling.fate.elrevan2014.library.databinding.ElrevanHomeLiuyueItemBinding
import oms.mmc.fortunetelling.independent.elrevan.util.EventLogger
import oms.mmc.fortunetelling.independent.elrevan.util.StatParams
import oms.mmc.repository.dto.model.AdBlockModel
import stat.StatKeys
import common.ZiWeiPageRouter
import tracker.ClickEventTracker
import user.UserSession
import binder.BaseBindingItem
import com.alibaba.android.arouter.launcher.ARouter

/**
 * The layout comes from getLayoutId. The activity passed in is kept for the binder's whole life,
 * so every card opens pages and logs events against that activity.
 */
class ElreVanLiuYueBinder(val activity: FragmentActivity) : BaseBindingItem<AdBlockModel, ElrevanHomeLiuyueItemBinding>() {

    override fun getLayoutId(): Int {
        return R.layout.elrevan_home_liuyue_item
    }

    override fun bindData(binding: ElrevanHomeLiuyueItemBinding?, item: AdBlockModel, holder: RViewHolder) {
        // When binding is null the whole block is skipped: no text is set and no card gets a click
        // action.
        binding?.run {
            // item.ext must be a ElreVanHomeViewBean. A null or any other type makes this cast
            // throw.
            with(item.ext as ElreVanHomeViewBean) {
                // This label is the only value read from the item. Every card's destination and
                // event names are fixed and do not depend on the item.
                liuyueTextView.text = this.liuyueTime
            }
            // Stats are sent after openPage returns. If opening the page throws, the events that
            // follow it on that card are not sent.
            liuyueCardOne.onClick {
                ClickEventTracker.getInstance().newClick().page("紫微斗数主页").element("知天命").build().send()
                // Inside ZiWeiPageRouter.run, `this` is the router, so the page constants resolve
                // as its members. The binder's activity therefore has to be named with the
                // qualified this@ElreVanLiuYueBinder.
                ZiWeiPageRouter.run {
                    openPage(this@ElreVanLiuYueBinder.activity, mainPageZhiTianMingLiuDetail, true)
                }
                Analytics.trackEvent(activity, "sy_zhitianming", "首页-知天命")
                EventLogger.EventTrackerHolder.getInstance().onEvent(activity, StatParams.ID_5, StatParams.PARAM_ZHITIANMING)
                EventLogger.EventTrackerHolder.getInstance()
                        .onEvent(activity, StatKeys.HOME_PAGE_ZHI_TI_AN_MING, StatKeys.HOME_PAGE_ZHI_TI_AN_MING_LABEL)
                Analytics.trackEvent(activity, EventHelper.ZHITIANMING, "V530_首页_知天命_点击")
            }
            liuyueCardTwo.onClick {
                ClickEventTracker.getInstance().newClick().page("紫微斗数主页").element("流年运势").build().send()
                ZiWeiPageRouter.run {
                    openPage(this@ElreVanLiuYueBinder.activity, mainPageLiuNianDetail, true)
                }
                EventLogger.EventTrackerHolder.getInstance().onEvent(activity, StatParams.ID_2, StatParams.PARAM_LIUNIAN)
                Analytics.trackEvent(activity, EventHelper.LIUNIAN, "V530_首页_流年运势_点击")
                Analytics.trackEvent(activity, "sy_liunianyunshi", "首页-流年运势")
            }
            liuyueCardThree.onClick {
                ClickEventTracker.getInstance().newClick().page("紫微斗数主页").element("流月运势").build().send()
                ZiWeiPageRouter.run {
                    openPage(this@ElreVanLiuYueBinder.activity, mainPageLiuYueDetail, true)
                }
                EventLogger.EventTrackerHolder.getInstance()
                        .onEvent(activity, StatParams.ID_24, StatParams.PARAM_LIUYUE)
                EventLogger.EventTrackerHolder.getInstance()
                        .onEvent(activity, StatKeys.HOME_PAGE_MONTH_FLOW, StatKeys.HOME_PAGE_MONTH_FLOW_LABEL)
                Analytics.trackEvent(activity, "sy_liuyueyunshi", "首页-流月运势")
                Analytics.trackEvent(activity, EventHelper.LIUYUE, "V530_首页_流月运势_点击")
            }

            // This is the only card with no click record and no analytics. The branch is chosen by
            // the session's login flag at the moment of the tap, not at bind time.
            liuyueCardFour.onClick {
                if (UserSession.getInstance().isLogin) {
                    UserSession.getInstance().account.openUserCenter(activity)
                } else {
                    UserSession.getInstance().account.openLogin(activity)
                }
            }
            liuyueCardFive.onClick {
                ClickEventTracker.getInstance().newClick().page("紫微斗数主页").element("查看命盘").build().send()
                ZiWeiPageRouter.run {
                    openPage(this@ElreVanLiuYueBinder.activity, mainPageMingpan, true)
                }
                EventLogger.EventTrackerHolder.getInstance().onEvent(activity, StatParams.ID_19, StatParams.PARAM_CHAKAN_MINGPAN)
                Analytics.trackEvent(activity, "sy_chakanmingpan", "首页-查看命盘")
                Analytics.trackEvent(activity, EventHelper.MINGPAN, "V530_首页_查看命盘_点击")
                EventLogger.EventTrackerHolder.getInstance()
                        .onEvent(activity, StatKeys.HOME_PAGE_TIAN_PAN, StatKeys.HOME_PAGE_TIAN_PAN_LABEL)
            }
            liuyueCardSix.onClick {
                // Unlike the other cards, this one goes through ARouter by a string route path
                // rather than through ZiWeiPageRouter, with the activity as the navigation
                // context.
                ARouter.getInstance().build("/bazipaipan/mingpan").navigation(activity)
            }
        }
    }
}
