/*
 * Binds the header above the answers: with no players it shows only the empty tip, otherwise it
 * shows the avatar strip and the count line.
 */
package com.velviria.bountycommunity.question.adapter

import android.view.View
import android.widget.TextView
import app.resource.SpanUtils
import com.velviria.bountycommunity.R
import com.velviria.bountycommunity.bean.QuestionDetailMasterAnswerListInfoBean
import com.velviria.bountycommunity.question.view.AvatarListView
import binder.ItemBinder
import oms.mmc.fast.multitype.RViewHolder

class QuestionAnswerTitleItem : ItemBinder<QuestionDetailMasterAnswerListInfoBean>() {

    override fun getLayoutId(): Int = R.layout.item_question_detail_answer_title

    override fun convert(holder: RViewHolder, item: QuestionDetailMasterAnswerListInfoBean) {
        val avatarList = holder.getView<android.view.View>(R.id.QuestionDetailItemAnswerTitleAvatarList) as AvatarListView
        val tvCount = holder.getView<android.view.View>(R.id.QuestionDetailItemAnswerTitleTvCount) as TextView
        val tvEmptyTip = holder.getView<android.view.View>(R.id.QuestionDetailItemAnswerTitleTvEmptyTip) as TextView
        // Only a count of exactly zero takes the empty branch. Avatars come from commentOwnerList,
        // whose length is not tied to playerCount. The count text gets playerCount then
        // commentCount, so 3 players and 7 comments fill the format as (3, 7).
        if (item.playerCount == 0) {
            tvEmptyTip.setVisibility(View.VISIBLE)
            avatarList.setVisibility(View.GONE)
            tvCount.setVisibility(View.GONE)
        } else {
            tvEmptyTip.setVisibility(View.GONE)
            avatarList.setVisibility(View.VISIBLE)
            tvCount.setVisibility(View.VISIBLE)

            avatarList.setAvatarUrlList(
                item.commentOwnerList.map { it.avatar }
            )

            tvCount.setText(SpanUtils.getFormattedString(R.string.question_detail_answer_title_count_tip, item.playerCount, item.commentCount))
        }
    }
}
