/*
 * Binds a plain string subtitle row by passing the string to the layout's title variable; when the
 * holder has no binding, the bind returns without doing anything.
 */
package com.velviria.bountycommunity.question.adapter

import com.velviria.bountycommunity.R
import com.velviria.bountycommunity.databinding.ItemBountyHomeSubTitleBinding
import binder.BaseBindingItem
import oms.mmc.fast.multitype.RViewHolder

class BountySubTitleItem : BaseBindingItem<String, ItemBountyHomeSubTitleBinding>() {

    override fun getLayoutId() = R.layout.item_bounty_home_sub_title

    override fun bindItem(
        binding: ItemBountyHomeSubTitleBinding?,
        item: String,
        holder: RViewHolder
    ) {
        binding ?: return

        binding.setTitle(item)
    }
}
