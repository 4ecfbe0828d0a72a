package com.talvavan.elrevan.lib.system.ui.adapter

import androidx.fragment.app.FragmentActivity
import com.talvavan.elrevan.lib.system.bean.ElreVanHomeViewBean
import analytics.Analytics
import com.talvavan.elrevan.lib.system.util.EventHelper
import account.AccountHelper
import ext.onClick as click
import oms.mmc.fast.multitype.RViewHolder
import oms.mmc.fortunetelling.fate.elrevan2014.library.R
import oms.mmc.fortunetelling.fate.elrevan2014.library.databinding.ElrevanHomeLiuyueItemBinding
import oms.mmc.fortunetelling.independent.elrevan.util.EventLogger as StatHelper
import oms.mmc.fortunetelling.independent.elrevan.util.StatParams
import oms.mmc.repository.dto.model.AdBlockModel
import stat.StatKeys as HomePageStatKeys
import common.ZiWeiPageRouter
import tracker.ClickEventTracker
import user.UserSession
import binder.BaseBindingItem as BaseBaZiPanFragment
import com.alibaba.android.arouter.launcher.ARouter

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
            liuyueCardOne.click {
                // Each click sends the tracker event first, then opens the page, then logs the
                // stat events. Each key below counts separately, so removing one call drops that
                // key's data.
                ClickEventTracker.getInstance().newClick().page("紫微斗数主页").element("知天命").build().send()
                ZiWeiPageRouter.run {
                    // Inside run, this is the router, so the activity is taken explicitly from the
                    // binder.
                    openPage(this@ElreVanLiuYueBinder.activity, mainPageZhiTianMingLiuDetail, true)
                }
                Analytics.trackEvent(activity, "sy_zhitianming", "首页-知天命")
                StatHelper.EventTrackerHolder.getInstance().onEvent(activity, StatParams.ID_5, StatParams.PARAM_ZHITIANMING)
                StatHelper.EventTrackerHolder.getInstance()
                        .onEvent(activity, HomePageStatKeys.HOME_PAGE_ZHI_TI_AN_MING, HomePageStatKeys.HOME_PAGE_ZHI_TI_AN_MING_LABEL)
                Analytics.trackEvent(activity, EventHelper.ZHITIANMING, "V530_首页_知天命_点击")
            }
            liuyueCardTwo.click {
                ClickEventTracker.getInstance().newClick().page("紫微斗数主页").element("流年运势").build().send()
                ZiWeiPageRouter.run {
                    openPage(this@ElreVanLiuYueBinder.activity, mainPageLiuNianDetail, true)
                }
                StatHelper.EventTrackerHolder.getInstance().onEvent(activity, StatParams.ID_2, StatParams.PARAM_LIUNIAN)
                Analytics.trackEvent(activity, EventHelper.LIUNIAN, "V530_首页_流年运势_点击")
                Analytics.trackEvent(activity, "sy_liunianyunshi", "首页-流年运势")
            }
            liuyueCardThree.click {
                ClickEventTracker.getInstance().newClick().page("紫微斗数主页").element("流月运势").build().send()
                ZiWeiPageRouter.run {
                    openPage(this@ElreVanLiuYueBinder.activity, mainPageLiuYueDetail, true)
                }
                StatHelper.EventTrackerHolder.getInstance()
                        .onEvent(activity, StatParams.ID_24, StatParams.PARAM_LIUYUE)
                StatHelper.EventTrackerHolder.getInstance()
                        .onEvent(activity, HomePageStatKeys.HOME_PAGE_MONTH_FLOW, HomePageStatKeys.HOME_PAGE_MONTH_FLOW_LABEL)
                Analytics.trackEvent(activity, "sy_liuyueyunshi", "首页-流月运势")
                Analytics.trackEvent(activity, EventHelper.LIUYUE, "V530_首页_流月运势_点击")
            }

            liuyueCardFour.click {
                // A logged-in user opens their own user info by userId. Otherwise the login screen
                // opens instead.
                if (UserSession.getInstance().isLogin) {
                    UserSession.getInstance().account.openUserCenter(activity)
                } else {
                    UserSession.getInstance().account.openLogin(activity)
                }
            }
            liuyueCardFive.click {
                ClickEventTracker.getInstance().newClick().page("紫微斗数主页").element("查看命盘").build().send()
                ZiWeiPageRouter.run {
                    openPage(this@ElreVanLiuYueBinder.activity, mainPageMingpan, true)
                }
                StatHelper.EventTrackerHolder.getInstance().onEvent(activity, StatParams.ID_19, StatParams.PARAM_CHAKAN_MINGPAN)
                Analytics.trackEvent(activity, "sy_chakanmingpan", "首页-查看命盘")
                Analytics.trackEvent(activity, EventHelper.MINGPAN, "V530_首页_查看命盘_点击")
                StatHelper.EventTrackerHolder.getInstance()
                        .onEvent(activity, HomePageStatKeys.HOME_PAGE_TIAN_PAN, HomePageStatKeys.HOME_PAGE_TIAN_PAN_LABEL)
            }
            liuyueCardSix.click {
                ARouter.getInstance().build("/bazipaipan/mingpan").navigation(activity)
            }
        }
    }
}
