/*
 * Runs after confirming to watch an answer: it hides loading, and on success sets watch state 1,
 * reloads the detail list into the adapter and refreshes the bottom layout; otherwise it toasts
 * the error.
 */
package com.velviria.bountycommunity.question.activity

import app.ui.util.showToast

class WatchAnswerConfirmCallback(val activity: QuestionDetailActivity) : Function2<Boolean, String?, Unit> {
    override fun invoke(success: Boolean, error: String?) {
        activity.dismissLoading()
        if (success) {
            QuestionDetailActivity.viewModelOf(activity).updateWatchState(1)
            QuestionDetailActivity.viewModelOf(activity).loadDetailList(WatchAnswerListUpdate(activity))
            QuestionDetailActivity.forwardRefreshBottomLayout(activity)
        } else {
            showToast(error ?: "")
        }
    }
}
