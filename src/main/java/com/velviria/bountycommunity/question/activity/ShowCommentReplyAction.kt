/*
 * Replaces the item's reply list with the captured list and clears the hide flag, undoing
 * HideCommentReplyAction.
 */
package com.velviria.bountycommunity.question.activity

import com.velviria.bountycommunity.bean.QuestionCommentItemBean
import com.velviria.bountycommunity.bean.QuestionCommentSingleData

class ShowCommentReplyAction(private val list: List<QuestionCommentSingleData>) : Function1<QuestionCommentItemBean, Unit> {
    override fun invoke(it: QuestionCommentItemBean) {
        it.replyComment = list
        it.currentHideReplyComment = false
    }

}
