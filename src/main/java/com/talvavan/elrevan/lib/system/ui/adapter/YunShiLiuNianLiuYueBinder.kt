package com.talvavan.elrevan.lib.system.ui.adapter

import analytics.StatKeys
import androidx.fragment.app.FragmentActivity
import binder.ItemViewBinder
import com.talvavan.elrevan.lib.system.bean.ElreVanHomeViewBean
import com.talvavan.elrevan.lib.system.utils.AnalyticsHelper
import oms.mmc.fast.multitype.RViewHolder
import oms.mmc.fortunetelling.fate.elrevan2014.library.R
import oms.mmc.fortunetelling.fate.elrevan2014.library.databinding.YunshiLiunianLiuyueBannerItemBinding
import oms.mmc.fortunetelling.independent.elrevan.util.StatHelper
import oms.mmc.fortunetelling.independent.elrevan.util.StatParams
import oms.mmc.repository.dto.model.AdBlockModel
import record.FeatureFlags
import tracker.ClickEventTracker
import util.ViewClickUtils

/**
 * 流年流月入口
 *
 */
class YunShiLiuNianLiuYueBinder(val activity: FragmentActivity) : ItemViewBinder<AdBlockModel, YunshiLiunianLiuyueBannerItemBinding>() {
    override fun getLayoutId(): Int {
        return R.layout.yunshi_liunian_liuyue_banner_item
    }

    override fun onBindViewHolder(binding: YunshiLiunianLiuyueBannerItemBinding?, item: AdBlockModel, holder: RViewHolder) {
        // With a null binding nothing is bound and no click handlers are set.
        binding?.run {
            // The cast throws if the block's ext is not a ElreVanHomeViewBean.
            val ext = item.ext as ElreVanHomeViewBean
            liuyueTimeText.text = ext.liuyueTime
            // Each tap reports to several tracking channels; the yearly and monthly handlers
            // mirror each other, so change both together.
            ViewClickUtils.click(elrevanMainMingpanLiunian) {
                ClickEventTracker.getInstance().newClick().setPage("紫微斗数主页").setName("流年运势").build().send()
                // Records that the yearly entry was opened, before any reporting.
                FeatureFlags.setFlag(activity, FeatureFlags.getLiuNianKey(), true)
                StatHelper.StatHelperHolder.getInstance().report(activity, StatParams.ID_2, StatParams.LIU_NIAN_EVENT)
                AnalyticsHelper.onEvent(activity, AnalyticsHelper.HOME_LIUNIAN_CLICK, "V530_首页_流年运势_点击")
                AnalyticsHelper.onEvent(activity, "sy_liunianyunshi", "首页-流年运势")
            }
            ViewClickUtils.click(elrevanMainMingpanLiuyue) {
                ClickEventTracker.getInstance().newClick().setPage("紫微斗数主页").setName("流月运势").build().send()
                // Records that the monthly entry was opened, under its own key.
                FeatureFlags.setFlag(activity, FeatureFlags.getLiuYueKey(), true)
                StatHelper.StatHelperHolder.getInstance().report(activity, StatParams.ID_24, StatParams.LIU_YUE_EVENT)
                StatHelper.StatHelperHolder.getInstance().report(activity, StatKeys.HOME_PAGE_MONTH_FLOW, StatKeys.HOME_PAGE_MONTH_FLOW_LABEL)
                AnalyticsHelper.onEvent(activity, "sy_liuyueyunshi", "首页-流月运势")
                AnalyticsHelper.onEvent(activity, AnalyticsHelper.HOME_LIUYUE_CLICK, "V530_首页_流月运势_点击")
            }
        }
    }
}
