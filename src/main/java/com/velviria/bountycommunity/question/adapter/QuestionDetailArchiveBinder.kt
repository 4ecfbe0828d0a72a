/*
 * Shows a question's status badge in the detail list, with separate text, background and text
 * colour for a question that is open and one that has ended.
 */
package com.velviria.bountycommunity.question.adapter

import android.widget.TextView
import binder.ItemBinder
import com.velviria.bountycommunity.R
import com.velviria.bountycommunity.bean.QuestionDetailArchiveInfoBean
import app.resource.SpanUtils
import oms.mmc.fast.multitype.RViewHolder

internal class QuestionDetailArchiveBinder : ItemBinder<QuestionDetailArchiveInfoBean>() {

    override fun getLayoutId(): Int {
        return R.layout.item_question_detail_unknown_archive_info
    }

    override fun bind(holder: RViewHolder, item: QuestionDetailArchiveInfoBean) {
        // Each branch sets the text, background and colour, so a reused holder never keeps the
        // look of the other state.
        val tvQuestionStatus = holder.getView<TextView>(R.id.QuestionDetailItemUserInfoTvStatus)
        // 状态
        if (item.questionInfo.isAvailableNow) {
            // 开启中
            tvQuestionStatus.setText(R.string.question_detail_info_status_available)
            tvQuestionStatus.setBackgroundResource(R.drawable.question_status_available_bg)
            tvQuestionStatus.setTextColor(SpanUtils.getColorRes(oms.mmc.R.color.oms_mmc_white))
        } else {
            // 已结束
            tvQuestionStatus.setText(R.string.question_detail_info_status_expired)
            tvQuestionStatus.setBackgroundResource(R.drawable.question_status_expired_bg)
            tvQuestionStatus.setTextColor(SpanUtils.getColorRes(R.color.community_color_666))
        }
    }
}
