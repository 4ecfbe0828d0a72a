/*
 * First reply stage: on success it requests the root comment again, chaining
 * CommentReplyItemCallback, then clears the reply dialog and toasts; on failure it hides loading
 * and toasts the error.
 */
package com.velviria.bountycommunity.question.activity

import com.velviria.bountycommunity.R
import app.resource.getStringRes
import app.ui.util.showToast

class CommentReplyResultCallback(val activity: QuestionDetailActivity, private val rootCommentId: String, private val positionInCommentListItem: Int) : Function2<Boolean, String?, Unit> {
    override fun invoke(success: Boolean, error: String?) {
        if (success) {
            // Loading stays visible here; the chained callback dismisses it once the reload
            // returns.
            QuestionDetailActivity.viewModelOf(activity).loadCommentItem(rootCommentId, CommentReplyItemCallback(activity, positionInCommentListItem))
            QuestionDetailActivity.addReplyDialogOf(activity)?.clearInput()
            showToast(getStringRes(R.string.question_detail_reply_success))
        } else {
            activity.dismissLoading()
            showToast(error ?: "")
        }
    }
}
