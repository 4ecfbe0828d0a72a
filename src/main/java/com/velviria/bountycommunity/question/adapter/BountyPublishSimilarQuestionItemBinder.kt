/*
 * Binds one row in the similar-question list, outlining only the row whose position matches the
 * last tapped position. Every tap reports the previous and new positions to the callback. The two
 * position fields are shared by all rows this binder binds. consumeSelectedPosition hands out the
 * current pick and resets both fields to -1.
 */
package com.velviria.bountycommunity.question.adapter

import com.velviria.bountycommunity.R
import com.velviria.bountycommunity.bean.BountyQuestionPublishSimilarBean
import com.velviria.bountycommunity.databinding.ItemBountyPublishSimilarQuestionBinding
import kotlin.Function2
import app.resource.setOnClickLambda
import oms.mmc.fast.multitype.RViewHolder
import binder.BaseBindingItem

/**
 *
 * @ClassName: com.velviria.bountycommunity.question.adapter.BountyPublishSimilarQuestionItemBinder.kt
 * @Description: 相似问题item
 */
class BountyPublishSimilarQuestionItemBinder(val callback: Function2<Int, Int, Unit>) :
    BaseBindingItem<BountyQuestionPublishSimilarBean, ItemBountyPublishSimilarQuestionBinding>() {
    /**
     * -1 means no row is picked; a tap sets this from the tapped holder's layout position.
     */
    private var selectedPosition = -1
    private var previousPosition = -1

    /**
     * item需要布局资源
     */
    override fun getLayoutId(): Int = R.layout.item_bounty_publish_similar_question

    /**
     * 消费选中结果
     */
    fun consumeSelectedPosition(): Int {
        // The value is read before the reset. For example, after tapping row 2 this returns 2, and
        // later binds outline no row until the next tap.
        val selectedPosition = selectedPosition
        this.selectedPosition = -1
        previousPosition = -1
        return selectedPosition
    }

    /**
     * 绑定viewHolder
     * @param binding 布局item绑定类
     * @param item    item实体类
     * @param holder  Holder
     */
    override fun bind(binding: ItemBountyPublishSimilarQuestionBinding?, item: BountyQuestionPublishSimilarBean, holder: RViewHolder) {
        if (binding == null) return
        binding.setItem(item)
        // The outline is only applied here, so a new pick shows on screen only once the affected
        // rows are bound again.
        if (selectedPosition == holder.layoutPosition) {
            binding.similarQuestionContainer.setBackgroundResource(R.drawable.community_origin_stroke_corner)
        } else {
            binding.similarQuestionContainer.setBackgroundResource(0)
        }
        holder.itemView.setOnClickLambda {
            selectedPosition = holder.layoutPosition
            // The callback receives (previous, new), for example (-1, 3) on the first tap and then
            // (3, 1). The caller can use both positions to rebind the row losing the outline and
            // the row gaining it.
            callback.invoke(previousPosition, selectedPosition)
            previousPosition = selectedPosition
        }
    }
}
