/*
 * Binds a home-page tool block shown as a two-column grid of banner images. As in the category
 * block, each bind builds a nested RecyclerView with a new RAdapter, which renders item.items
 * through the nested child binder. That binder loads each BountyHomeBanner's image into an icon.
 * Every icon forwards its tap to CommunityLibManager's onToolClick without passing the tapped
 * banner.
 */
package com.velviria.bountycommunity.question.adapter

import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import binder.BaseBindingItem
import com.velviria.bountycommunity.CommunityLibManager
import com.velviria.bountycommunity.R
import com.velviria.bountycommunity.bean.BountyHomeBanner
import com.velviria.bountycommunity.databinding.ItemBountyHomeToolBinding
import com.velviria.bountycommunity.databinding.ItemBountyHomeToolChildBinding
import app.imageloader.ImageLoaderHolder
import oms.mmc.fast.multitype.ItemDecoration
import oms.mmc.fast.multitype.RAdapter
import oms.mmc.fast.multitype.RViewHolder
import app.binding.adapters.RecyclerBindingAdapters
import app.resource.dpToPxInt
import app.resource.setOnClickLambda

class BountyHomeToolItemBinder(private val activity: FragmentActivity) :
    BaseBindingItem<BountyHomeTool, ItemBountyHomeToolBinding>() {

    /**
     * Two columns with a 15dp horizontal gap; the column count matches the GridLayoutManager span
     * of 2 set below.
     */
    private fun createItemDecoration(): RecyclerView.ItemDecoration {
        val horizontalSpace = dpToPxInt(15)
        return ItemDecoration(0, 0, "grid_vertical_type", 2, horizontalSpace)
    }

    override fun getLayoutId(): Int = R.layout.item_bounty_home_tool

    override fun onBindViewHolder(binding: ItemBountyHomeToolBinding?, item: BountyHomeTool, holder: RViewHolder) {

        if (binding != null) {
            RecyclerBindingAdapters.bindItemDecoration(binding.vAdBlockRv, createItemDecoration())
            binding.vAdBlockRv.layoutManager = GridLayoutManager(activity, 2)
            val adapter = RAdapter()
            adapter.register(BountyHomeBanner::class.java, BountyHomeToolChildItemBinder(activity))
            binding.vAdBlockRv.adapter = adapter
            adapter.refreshList(item.items, null)
        }
    }


    /**
     * Shares its name with the child binder nested in BountyHomeCategoryItemBinder, but it is a
     * separate class reached as BountyHomeToolItemBinder.BountyHomeToolChildItemBinder.
     */
    class BountyHomeToolChildItemBinder(private val activity: FragmentActivity) :
        BaseBindingItem<BountyHomeBanner, ItemBountyHomeToolChildBinding>() {
        override fun getLayoutId(): Int = R.layout.item_bounty_home_tool_child

        override fun onBindViewHolder(
            binding: ItemBountyHomeToolChildBinding?,
            item: BountyHomeBanner, holder: RViewHolder
        ) {
            if (binding != null) {
                val icon = binding.icon
                // Only the image is bound; this child sets no text.
                ImageLoaderHolder.getInstance().loader?.loadImage(activity, item.image, icon)
                icon.setOnClickLambda {
                    CommunityLibManager.getInstance().onToolClick()
                }
            }
        }
    }
}
