/*
 * Second reply stage: takes the reloaded root comment, hides loading and has the activity patch
 * the list item at the stored position.
 */
package com.velviria.bountycommunity.question.activity

import com.velviria.bountycommunity.bean.QuestionCommentItemBean

class CommentReplyItemCallback(val activity: QuestionDetailActivity, private val positionInCommentListItem: Int) : Function1<QuestionCommentItemBean?, Unit> {
    override fun invoke(resultBean: QuestionCommentItemBean?) {
        activity.dismissLoading()
        QuestionDetailActivity.forwardUpdateCommentItem(activity, positionInCommentListItem, CommentReplyUpdate(resultBean))
    }
}
