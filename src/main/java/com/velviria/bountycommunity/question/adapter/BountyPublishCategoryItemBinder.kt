/*
 * Draws a selectable category tile on the publish screen and tracks the chosen row itself. The
 * tile at selectedPosition gets bold text and the selected background, while the others get normal
 * text and a white rounded background. A tap or a call to selectPosition moves the selection and
 * reports (previous, current) to callback. It then keeps the current position as the next previous
 * one.
 */
package com.velviria.bountycommunity.question.adapter

import android.app.Activity
import binder.BaseBindingItem
import com.velviria.bountycommunity.R
import com.velviria.bountycommunity.bean.BountyQuestionAskCategoryBean
import com.velviria.bountycommunity.databinding.ItemBountyPublishCategoryBinding
import oms.mmc.fast.multitype.RViewHolder
import app.resource.setBoldSpan
import app.resource.setNormalSpan
import app.resource.setOnClickLambda

class BountyPublishCategoryItemBinder(private val activity: Activity, val callback: (Int, Int) -> Unit) :
    BaseBindingItem<BountyQuestionAskCategoryBean, ItemBountyPublishCategoryBinding>() {

    private var selectedPosition = 0    // 选中的item位置
    /**
     * -1 means no earlier selection, so the first report carries -1 as previous even though row 0
     * starts selected.
     */
    private var previousPosition = -1   // 上一个选中的item位置

    override fun getLayoutId() = R.layout.item_bounty_publish_category

    override fun onBindViewHolder(
        binding: ItemBountyPublishCategoryBinding?,
        item: BountyQuestionAskCategoryBean,
        holder: RViewHolder
    ) {
        if (binding != null) {
            binding.activity = activity
            binding.item = item
            if (selectedPosition == holder.layoutPosition) {
                binding.tvBountyPublishCategoryItemName.text = item.name
                binding.tvBountyPublishCategoryItemName.setBoldSpan()
                binding.container.setBackgroundResource(R.drawable.community_bounty_publish_category_selected)
            } else {
                binding.tvBountyPublishCategoryItemName.text = item.name
                binding.tvBountyPublishCategoryItemName.setNormalSpan()
                binding.container.setBackgroundResource(R.drawable.community_white_corner_8)
            }

            // There is no check for an already-selected row, so tapping it again calls callback
            // with the same position twice, e.g. (2, 2).
            holder.itemView.setOnClickLambda {
                selectedPosition = holder.layoutPosition
                callback(previousPosition, selectedPosition) // 上一个no选中，和当前item选中
                previousPosition = selectedPosition
            }
        }
    }

    /**
     * Selects a row from code and fires callback just as a tap would.
     */
    fun selectPosition(position: Int) {
        selectedPosition = position
        callback(previousPosition, selectedPosition)
        previousPosition = selectedPosition
    }


}
