/*
 * Receives the reloaded root comment after a reply-dialog post, ends the loading state and hands
 * ReplyDialogCommentUpdate to the activity for the item at the saved position.
 */
package com.velviria.bountycommunity.question.activity

import com.velviria.bountycommunity.bean.QuestionCommentItemBean

class ReplyDialogItemCallback(val activity: QuestionDetailActivity, private val positionInCommentListItem: Int) : Function1<QuestionCommentItemBean?, Unit> {
    override fun invoke(resultBean: QuestionCommentItemBean?) {
        activity.dismissLoading()
        QuestionDetailActivity.forwardUpdateCommentItem(activity, positionInCommentListItem, ReplyDialogCommentUpdate(resultBean))
    }
}
