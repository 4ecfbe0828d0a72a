/*
 * Handles the result of adding a comment: loading is hidden in both outcomes, success reloads the
 * detail and confirms with a toast, and failure toasts the error text.
 */
package com.velviria.bountycommunity.question.activity

import com.velviria.bountycommunity.R
import app.resource.getStringRes
import app.ui.util.showToast

class AddCommentResultCallback(val activity: QuestionDetailActivity) : Function2<Boolean, String?, Unit> {
    override fun invoke(success: Boolean, error: String?) {
        activity.dismissLoading()
        if (success) {
            QuestionDetailActivity.forwardLoadQuestionDetail(activity)
            showToast(getStringRes(R.string.question_detail_comment_success))
            // The ?. skips clearing when no comment dialog exists.
            QuestionDetailActivity.addCommentDialogOf(activity)?.clearInput()
        } else {
            showToast(error ?: "")
        }
    }
}
