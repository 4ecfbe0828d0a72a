package com.talvavan.elrevan.lib.system.ui.adapter

import androidx.fragment.app.FragmentActivity
import com.talvavan.elrevan.lib.system.bean.ElreVanHomeViewBean
import com.talvavan.elrevan.lib.system.utils.AnalyticsHelper
import account.AccountHelper
import viewclick.click
import oms.mmc.fast.multitype.RViewHolder
import oms.mmc.fortunetelling.fate.elrevan2014.library.R
import oms.mmc.fortunetelling.fate.elrevan2014.library.databinding.ElrevanHomeLiuyueItemBinding
import oms.mmc.fortunetelling.independent.elrevan.util.StatHelper
import oms.mmc.fortunetelling.independent.elrevan.util.StatParams
import oms.mmc.repository.dto.model.AdBlockModel
import statkeys.HomePageStatKeys
import common.ZiWeiPageRouter
import tracker.ClickEventTracker
import service.ServiceLocator
import binder.BaseBaZiPanFragment

/**
 * Binds the home item showing the current liuyue time and its entry buttons. The activity passed
 * in is used for every page open, login call and stat event.
 */
class ElreVanLiuYueBinder(val activity: FragmentActivity) : BaseBaZiPanFragment<AdBlockModel, ElrevanHomeLiuyueItemBinding>() {

    override fun getLayoutId(): Int {
        return R.layout.elrevan_home_liuyue_item
    }

    override fun bindData(binding: ElrevanHomeLiuyueItemBinding?, item: AdBlockModel, holder: RViewHolder) {
        // A null binding skips the whole bind, so no text is set and no click listener is
        // attached.
        binding?.run {
            // item.ext must be a ElreVanHomeViewBean. A null or any other type makes this cast
            // throw.
            with(item.ext as ElreVanHomeViewBean) {
                liuyueTextView.text = this.liuyueTime
            }
            elrevanMainMingpanZhitianming.click {
                // Each click sends the tracker event first, then opens the page, then logs the
                // stat events. Each key below counts separately, so removing one call drops that
                // key's data.
                ClickEventTracker.getInstance().newClick().page("紫微斗数主页").element("知天命").build().send()
                ZiWeiPageRouter.run {
                    // Inside run, this is the router, so the activity is taken explicitly from the
                    // binder.
                    openPage(this@ElreVanLiuYueBinder.activity, mainPageZhiTianMingLiuDetail, true)
                }
                AnalyticsHelper.logEvent(activity, "sy_zhitianming", "首页-知天命")
                StatHelper.StatHelperHolder.getInstance().onEvent(activity, StatParams.ID_5, StatParams.PARAM_ZHITIANMING)
                StatHelper.StatHelperHolder.getInstance()
                        .onEvent(activity, HomePageStatKeys.HOME_PAGE_ZHI_TI_AN_MING, HomePageStatKeys.HOME_PAGE_ZHI_TI_AN_MING_PARAM)
                AnalyticsHelper.logEvent(activity, AnalyticsHelper.EVENT_ZHITIANMING, "V530_首页_知天命_点击")
            }
            elrevanMainMingpanLiunian.click {
                ClickEventTracker.getInstance().newClick().page("紫微斗数主页").element("流年运势").build().send()
                ZiWeiPageRouter.run {
                    openPage(this@ElreVanLiuYueBinder.activity, mainPageLiuNianDetail, true)
                }
                StatHelper.StatHelperHolder.getInstance().onEvent(activity, StatParams.ID_2, StatParams.PARAM_LIUNIAN)
                AnalyticsHelper.logEvent(activity, AnalyticsHelper.EVENT_LIUNIAN, "V530_首页_流年运势_点击")
                AnalyticsHelper.logEvent(activity, "sy_liunianyunshi", "首页-流年运势")
            }
            elrevanMainMingpanLiuyue.click {
                ClickEventTracker.getInstance().newClick().page("紫微斗数主页").element("流月运势").build().send()
                ZiWeiPageRouter.run {
                    openPage(this@ElreVanLiuYueBinder.activity, mainPageLiuYueDetail, true)
                }
                StatHelper.StatHelperHolder.getInstance()
                        .onEvent(activity, StatParams.ID_24, StatParams.PARAM_LIUYUE)
                StatHelper.StatHelperHolder.getInstance()
                        .onEvent(activity, HomePageStatKeys.HOME_PAGE_MONTH_FLOW, HomePageStatKeys.HOME_PAGE_MONTH_FLOW_PARAM)
                AnalyticsHelper.logEvent(activity, "sy_liuyueyunshi", "首页-流月运势")
                AnalyticsHelper.logEvent(activity, AnalyticsHelper.EVENT_LIUYUE, "V530_首页_流月运势_点击")
            }

            ivElreVanHePan.click {
                // A logged-in user opens their own user info by userId. Otherwise the login screen
                // opens instead.
                if (AccountHelper.instance().isLogin) {
                    val userInfo = AccountHelper.instance().userInfo
                    // When loginModule() returns null, the click does nothing.
                    ServiceLocator.instance().loginModule()?.openUserInfo(activity, userInfo.userId)
                } else {
                    ServiceLocator.instance().loginModule()?.openLogin(activity)
                }
            }
            elrevanMainMingpanKan.click {
                ClickEventTracker.getInstance().newClick().page("紫微斗数主页").element("查看命盘").build().send()
                ZiWeiPageRouter.run {
                    openPage(this@ElreVanLiuYueBinder.activity, mainPageMingpan, true)
                }
                StatHelper.StatHelperHolder.getInstance().onEvent(activity, StatParams.ID_19, StatParams.PARAM_CHAKAN_MINGPAN)
                AnalyticsHelper.logEvent(activity, "sy_chakanmingpan", "首页-查看命盘")
                AnalyticsHelper.logEvent(activity, AnalyticsHelper.EVENT_CHAKAN_MINGPAN, "V530_首页_查看命盘_点击")
                StatHelper.StatHelperHolder.getInstance()
                        .onEvent(activity, HomePageStatKeys.HOME_PAGE_TIAN_PAN, HomePageStatKeys.HOME_PAGE_TIAN_PAN_PARAM)
            }
            elrevanMainBzMingpan.click {
                ServiceLocator.instance().payModule().openPage(activity)
            }
        }
    }
}
