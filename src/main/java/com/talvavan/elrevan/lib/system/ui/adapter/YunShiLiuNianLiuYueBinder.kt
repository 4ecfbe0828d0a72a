/*
 * Binds a home banner with two entry cards, one for the yearly (流年) fortune and one for the
 * monthly (流月) fortune. It fills the month text from the block's ext. For each card it registers a
 * click handler that sends a click event naming the page and card, sets that card's FeatureFlags
 * key to true for the activity, and logs further events through EventLogger and Analytics.
 */
package com.talvavan.elrevan.lib.system.ui.adapter

import stat.StatKeys
import androidx.fragment.app.FragmentActivity
import binder.BaseBindingItem
import com.talvavan.elrevan.lib.system.bean.ElreVanHomeViewBean
import analytics.Analytics
import com.talvavan.elrevan.lib.system.util.EventHelper
import oms.mmc.fast.multitype.RViewHolder
import oms.mmc.fortunetelling.fate.elrevan2014.library.R
import oms.mmc.fortunetelling.fate.elrevan2014.library.databinding.YunshiLiunianLiuyueBannerItemBinding
import oms.mmc.fortunetelling.independent.elrevan.util.EventLogger
import oms.mmc.fortunetelling.independent.elrevan.util.StatParams
import oms.mmc.repository.dto.model.AdBlockModel
import record.FeatureFlags
import tracker.ClickEventTracker
import app.resource.TextViewUtils

/**
 * 流年流月入口
 *
 */
class YunShiLiuNianLiuYueBinder(val activity: FragmentActivity) : BaseBindingItem<AdBlockModel, YunshiLiunianLiuyueBannerItemBinding>() {
    override fun getLayoutId(): Int {
        return R.layout.yunshi_liunian_liuyue_banner_item
    }

    /**
     * binding is nullable; run skips all binding when it is null, which leaves the card's text and
     * click handlers unset.
     */
    override fun onBindViewHolder(binding: YunshiLiunianLiuyueBannerItemBinding?, item: AdBlockModel, holder: RViewHolder) {
        binding?.run {
            // The cast throws if the block's ext is not a ElreVanHomeViewBean.
            val ext = item.ext as ElreVanHomeViewBean
            liuyueTimeText.text = ext.liuyueTime
            // Each click records the page and card name, sets the yearly key in FeatureFlags to
            // true, and sends one EventLogger event and two Analytics events.
            TextViewUtils.setOnClickLambda(mingpanLiunianCard) {
                ClickEventTracker.getInstance().newClick().setPage("紫微斗数主页").setName("流年运势").build().send()
                FeatureFlags.setFlag(activity, FeatureFlags.getLiuNianKey(), true)
                EventLogger.EventTrackerHolder.getInstance().onEvent(activity, StatParams.ID_2, StatParams.LIU_NIAN_EVENT)
                Analytics.trackEvent(activity, EventHelper.LIUNIAN, "V530_首页_流年运势_点击")
                Analytics.trackEvent(activity, "sy_liunianyunshi", "首页-流年运势")
            }
            // This mirrors the yearly handler with the monthly key. It sends two EventLogger
            // events (ID_24 and the month-flow key) and then its two Analytics events in the
            // reverse order.
            TextViewUtils.setOnClickLambda(mingpanLiuyueCard) {
                ClickEventTracker.getInstance().newClick().setPage("紫微斗数主页").setName("流月运势").build().send()
                FeatureFlags.setFlag(activity, FeatureFlags.getLiuYueKey(), true)
                EventLogger.EventTrackerHolder.getInstance().onEvent(activity, StatParams.ID_24, StatParams.LIU_YUE_EVENT)
                EventLogger.EventTrackerHolder.getInstance().onEvent(activity, StatKeys.HOME_PAGE_MONTH_FLOW, StatKeys.HOME_PAGE_MONTH_FLOW_LABEL)
                Analytics.trackEvent(activity, "sy_liuyueyunshi", "首页-流月运势")
                Analytics.trackEvent(activity, EventHelper.LIUYUE, "V530_首页_流月运势_点击")
            }
        }
    }
}
