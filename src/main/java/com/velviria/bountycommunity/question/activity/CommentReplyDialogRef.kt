/*
 * Forwards the comment item, the single comment being replied to and the list position to the
 * activity's showCommentReplyDialog, in that order and unchanged.
 */
package com.velviria.bountycommunity.question.activity

import com.velviria.bountycommunity.bean.QuestionCommentItemBean
import com.velviria.bountycommunity.bean.QuestionCommentSingleData

class CommentReplyDialogRef(private val activity: QuestionDetailActivity) : Function3<QuestionCommentItemBean, QuestionCommentSingleData, Int, Unit> {
    override fun invoke(commentItem: QuestionCommentItemBean, replyTarget: QuestionCommentSingleData, listPosition: Int) {
        activity.showCommentReplyDialog(commentItem, replyTarget, listPosition)
    }

}
