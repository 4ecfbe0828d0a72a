/*
 * Extends the base bounty list with four extra item binders, each registered against an item
 * class. PageNavigator and BountyHomeTool both wrap a List<BountyHomeBanner>, and generic lists
 * cannot be told apart by class at runtime, so these distinct wrapper classes are what route each
 * one to its own binder.
 */
package com.velviria.bountycommunity.question.fragment

import androidx.fragment.app.viewModels
import com.velviria.bountycommunity.question.adapter.BountyHomeBannerItem
import com.velviria.bountycommunity.question.adapter.BountyHomeCategory
import com.velviria.bountycommunity.question.adapter.BountyHomeCategoryItemBinder
import com.velviria.bountycommunity.question.adapter.BountyHomeTool
import com.velviria.bountycommunity.question.adapter.BountyHomeToolItemBinder
import com.velviria.bountycommunity.question.adapter.BountySubTitleItem
import com.velviria.bountycommunity.question.adapter.PageNavigator
import com.velviria.bountycommunity.question.viewmodel.BountyHomeViewModel
import com.velviria.bountycommunity.question.viewmodel.BountyQuestionViewModel
import oms.mmc.fast.multitype.RAdapter

/** The bounty home: banners, tool tiles and categories above the bounty questions. */
class BountyHomeFragment : BaseBountyFragment() {
    /**
     * Creates a BountyHomeViewModel scoped to this fragment and exposes it as the base
     * BountyQuestionViewModel type that the base class expects.
     */
    override val bountyViewModel: BountyQuestionViewModel by viewModels<BountyHomeViewModel>()

    override fun registerItemBinders(adapter: RAdapter) {
        // Called first so that the base class's binders stay registered alongside the ones added
        // here.
        super.registerItemBinders(adapter)
        adapter.register(PageNavigator::class.java, BountyHomeBannerItem(_mActivity))
        adapter.register(BountyHomeTool::class.java, BountyHomeToolItemBinder(_mActivity))
        adapter.register(BountyHomeCategory::class.java, BountyHomeCategoryItemBinder(_mActivity))
        // Every plain String item in the list is handled by BountySubTitleItem.
        adapter.register(String::class.java, BountySubTitleItem())
    }
}
