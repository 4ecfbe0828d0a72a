/*
 * Patches an existing comment item in place with the reloaded reply, forces replies visible and
 * adds one to root_comment_count, so 0 becomes 1.
 */
package com.velviria.bountycommunity.question.activity

import com.velviria.bountycommunity.bean.QuestionCommentItemBean

class ReplyDialogCommentUpdate(private val resultBean: QuestionCommentItemBean?) : Function1<QuestionCommentItemBean, Unit> {
    override fun invoke(it: QuestionCommentItemBean) {
        it.replyComment = resultBean?.replyComment
        it.currentHideReplyComment = false
        it.rootComment.root_comment_count++
    }
}
