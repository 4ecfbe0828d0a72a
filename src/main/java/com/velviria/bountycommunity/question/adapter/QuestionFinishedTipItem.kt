/*
 * Shows a fixed tip from its layout for a finished question; the String item passed to each bind
 * is never read.
 */
package com.velviria.bountycommunity.question.adapter

import com.velviria.bountycommunity.R
import binder.ItemBinder
import oms.mmc.fast.multitype.RViewHolder

class QuestionFinishedTipItem : ItemBinder<String>() {

    override fun getLayoutId(): Int = R.layout.item_question_detail_finished_tip

    override fun convert(holder: RViewHolder, item: String) {
        // No dynamic data to bind.
    }
}
