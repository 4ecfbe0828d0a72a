/*
 * Binds a home-page block that shows categories as a four-column grid. For each block, the outer
 * binder sets up a nested RecyclerView with its own RAdapter. That adapter renders every
 * BountyQuestionAskCategoryBean in item.items through the nested child binder. Each child shows
 * the category icon and name, and a tap on the icon opens the bounty question screen for that
 * category.
 */
package com.velviria.bountycommunity.question.adapter

import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import binder.BaseBindingItem
import com.velviria.bountycommunity.CommunityIntentHelper
import com.velviria.bountycommunity.R
import com.velviria.bountycommunity.bean.BountyQuestionAskCategoryBean
import com.velviria.bountycommunity.databinding.ItemBountyHomeCategoryBinding
import com.velviria.bountycommunity.databinding.ItemBountyHomeCategoryChildBinding
import app.imageloader.ImageLoaderHolder
import oms.mmc.fast.multitype.ItemDecoration
import oms.mmc.fast.multitype.RAdapter
import oms.mmc.fast.multitype.RViewHolder
import app.binding.adapters.RecyclerBindingAdapters
import app.resource.dpToPxInt
import app.resource.setOnClickLambda

class BountyHomeCategoryItemBinder(private val activity: FragmentActivity) :
    BaseBindingItem<BountyHomeCategory, ItemBountyHomeCategoryBinding>() {

    /**
     * Spacing for 4 columns with a 20dp horizontal gap; the column count matches the span count of
     * the GridLayoutManager set in onBindViewHolder.
     */
    private fun createItemDecoration(): RecyclerView.ItemDecoration {
        val horizontalSpace = dpToPxInt(20)
        return ItemDecoration(0, 0, "grid_vertical_type", 4, horizontalSpace)
    }

    override fun getLayoutId(): Int = R.layout.item_bounty_home_category

    override fun onBindViewHolder(
        binding: ItemBountyHomeCategoryBinding?,
        item: BountyHomeCategory,
        holder: RViewHolder
    ) {

        // With a null binding nothing is drawn. Each bind builds a fresh layout manager and
        // adapter, then hands item.items to refreshList.
        if (binding != null) {
            RecyclerBindingAdapters.bindItemDecoration(binding.vAdBlockRv, createItemDecoration())
            binding.vAdBlockRv.layoutManager = GridLayoutManager(activity, 4)
            val adapter = RAdapter()
            adapter.register(BountyQuestionAskCategoryBean::class.java, BountyHomeToolChildItemBinder(activity))
            binding.vAdBlockRv.adapter = adapter
            adapter.refreshList(item.items, null)
        }
    }


    class BountyHomeToolChildItemBinder(val activity: FragmentActivity) :
        BaseBindingItem<BountyQuestionAskCategoryBean, ItemBountyHomeCategoryChildBinding>() {
        override fun getLayoutId(): Int = R.layout.item_bounty_home_category_child

        override fun onBindViewHolder(
            binding: ItemBountyHomeCategoryChildBinding?,
            item: BountyQuestionAskCategoryBean, holder: RViewHolder
        ) {
            if (binding != null) {
                val icon = binding.icon
                ImageLoaderHolder.getInstance().loader?.loadImage(activity, item.iconImage, icon)
                // Only the icon takes clicks, not the name text; the click passes the id of the
                // category this child was bound to.
                icon.setOnClickLambda {
                    CommunityIntentHelper.goBountyQuestion(activity, item.id)
                }
                binding.tvName.text = item.name
            }
        }
    }
}
