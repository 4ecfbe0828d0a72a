/*
 * Result handler for a reply sent from the reply dialog: success reloads the root comment through
 * ReplyDialogItemCallback, clears the dialog input and toasts; failure ends loading and shows the
 * error.
 */
package com.velviria.bountycommunity.question.activity

import com.velviria.bountycommunity.R
import app.resource.getStringRes
import app.ui.util.showToast

class ReplyDialogResultCallback(val activity: QuestionDetailActivity, private val rootCommentId: String, private val positionInCommentListItem: Int) : Function2<Boolean, String?, Unit> {
    override fun invoke(success: Boolean, error: String?) {
        if (success) {
            // There is no dismissLoading on success; ReplyDialogItemCallback ends loading after
            // the reload returns.
            QuestionDetailActivity.viewModelOf(activity).loadCommentItem(rootCommentId, ReplyDialogItemCallback(activity, positionInCommentListItem))
            QuestionDetailActivity.addReplyDialogOf(activity)?.clearInput()
            showToast(getStringRes(R.string.question_detail_reply_success))
        } else {
            activity.dismissLoading()
            showToast(error ?: "")
        }
    }
}
