/*
 * Draws one category row in a single-choice list. The row at selectedPosition gets the selected
 * background and bold text, and every other row gets the normal look. A click on another row moves
 * the selection and reports the old and new positions through callback, so the caller knows which
 * two rows changed.
 */
package com.velviria.bountycommunity.question.adapter

import android.graphics.Typeface
import android.widget.TextView
import binder.ItemBinder
import com.velviria.bountycommunity.R
import com.velviria.bountycommunity.bean.BountyQuestionAskCategoryBean
import oms.mmc.fast.multitype.RViewHolder
import app.resource.setOnClickLambda

class BountyCategoryItemBinder(
    var selectedPosition: Int,
    val callback: (Int, Int) -> Unit
) : ItemBinder<BountyQuestionAskCategoryBean>() {
    override fun getLayoutId(): Int = R.layout.item_dialog_bounty_category

    // 上一个选中的item位置
    private var previousPosition = selectedPosition

    override fun onBindViewHolder(holder: RViewHolder, item: BountyQuestionAskCategoryBean) {
        //赏金问答类别
        val categoryName = holder.getView<android.view.View>(R.id.tvBountyCategoryName) as TextView
        categoryName.text = item.name

        if (selectedPosition == holder.layoutPosition) {
            categoryName.setBackgroundResource(R.drawable.community_category_selected_bg)
            categoryName.typeface = Typeface.DEFAULT_BOLD
        } else {
            categoryName.setBackgroundResource(R.drawable.community_category_normal_bg)
            categoryName.typeface = Typeface.DEFAULT
        }

        holder.itemView.setOnClickLambda {
            // A click on the row that is already selected does nothing, so callback never fires
            // with two equal positions.
            if (selectedPosition == holder.layoutPosition) return@setOnClickLambda

            selectedPosition = holder.layoutPosition
            callback(previousPosition, selectedPosition) // 上一个no选中，和当前item选中
            previousPosition = selectedPosition
        }
    }
}
