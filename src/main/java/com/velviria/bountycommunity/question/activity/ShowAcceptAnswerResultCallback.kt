/*
 * Handles the accept-answer result for the list position captured at construction: after hiding
 * the loading indicator, success marks that position accepted and toasts a confirmation.
 */
package com.velviria.bountycommunity.question.activity

import com.velviria.bountycommunity.R
import app.resource.SpanUtils
import app.ui.util.showToast

class ShowAcceptAnswerResultCallback(private val activity: QuestionDetailActivity, private val position: Int) : Function2<Boolean, String?, Unit> {
    override fun invoke(first: Boolean, second: String?) {
        activity.dismissLoading()
        if (first) {
            activity.forwardMarkAcceptedAnswer(position)
            showToast(SpanUtils.getStringRes(R.string.question_detail_accept_success))
        } else {
            // A null error still shows a toast, with empty text.
            showToast(second ?: "")
        }
    }

}
