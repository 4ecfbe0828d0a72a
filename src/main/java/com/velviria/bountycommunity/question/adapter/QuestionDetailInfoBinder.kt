/*
 * Fills the question card in the detail list with the question's content, category, price and
 * attached images. Content and category are placed into string templates, and the price text is
 * shown as it comes. The image strip is hidden when there are no images.
 */
package com.velviria.bountycommunity.question.adapter

import android.view.View
import android.widget.TextView
import binder.ItemBinder
import com.velviria.bountycommunity.R
import com.velviria.bountycommunity.bean.QuestionDetailQuestionInfoBean
import com.velviria.bountycommunity.question.view.ImgListView
import app.resource.SpanUtils
import oms.mmc.fast.multitype.RViewHolder

internal class QuestionDetailInfoBinder : ItemBinder<QuestionDetailQuestionInfoBean>() {

    override fun getLayoutId(): Int {
        return R.layout.item_question_detail_info
    }

    override fun bind(holder: RViewHolder, item: QuestionDetailQuestionInfoBean) {
        val tvQuestionTitle = holder.getView<TextView>(R.id.QuestionDetailItemUserInfoTvQuestionTitle)
        val tvQuestionType = holder.getView<TextView>(R.id.QuestionDetailItemUserInfoTvQuestionType)
        val tvQuestionValue = holder.getView<TextView>(R.id.QuestionDetailItemUserInfoTvQuestionValue)
        val imgListView = holder.getView<ImgListView>(R.id.QuestionDetailItemUserInfoImgListView)
        val questionInfo = item.questionInfo
        // The content and category are each inserted into a formatted string resource rather than
        // shown bare.
        tvQuestionTitle.text = SpanUtils.getFormattedString(R.string.question_detail_info_question_content, questionInfo.content)
        tvQuestionType.text = SpanUtils.getFormattedString(R.string.question_detail_info_question_type, questionInfo.categoryName)
        // showPrice is shown as given, with no formatting or currency handling here.
        tvQuestionValue.text = questionInfo.showPrice
        // Visibility is set in both branches so a reused holder that last showed images hides the
        // strip for a question without any.
        if (questionInfo.images.isEmpty()) {
            imgListView.visibility = View.GONE
        } else {
            imgListView.visibility = View.VISIBLE
            // setImageList is only called with a non-empty list.
            imgListView.setImageList(questionInfo.images)
        }
    }
}
