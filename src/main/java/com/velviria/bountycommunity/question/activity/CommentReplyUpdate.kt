/*
 * Mutation applied to the cached comment item: copies the fresh reply, unhides replies and bumps
 * the root's count, so 3 becomes 4.
 */
package com.velviria.bountycommunity.question.activity

import com.velviria.bountycommunity.bean.QuestionCommentItemBean

class CommentReplyUpdate(private val resultBean: QuestionCommentItemBean?) : Function1<QuestionCommentItemBean, Unit> {
    override fun invoke(it: QuestionCommentItemBean) {
        it.replyComment = resultBean?.replyComment
        it.currentHideReplyComment = false
        it.rootComment.root_comment_count++
    }
}
