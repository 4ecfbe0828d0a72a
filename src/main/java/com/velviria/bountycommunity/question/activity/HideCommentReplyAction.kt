/*
 * Sets the item's currentHideReplyComment flag; unlike ShowCommentReplyAction, it does not touch
 * replyComment.
 */
package com.velviria.bountycommunity.question.activity

import com.velviria.bountycommunity.bean.QuestionCommentItemBean

object HideCommentReplyAction : Function1<QuestionCommentItemBean, Unit> {
    override fun invoke(it: QuestionCommentItemBean) {
        it.currentHideReplyComment = true
    }

}
