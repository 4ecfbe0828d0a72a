/*
 * Handles a collect or uncollect result: it hides the loading indicator, then either toasts and
 * refreshes the collect icon, or toasts the error text.
 */
package com.velviria.bountycommunity.question.activity

import com.velviria.bountycommunity.R
import app.ui.util.showToast
import app.pay.ToastHelper

class CollectResultCallback(private val activity: QuestionDetailActivity) : Function2<Boolean, String?, Unit> {
    override fun invoke(succ: Boolean, err: String?) {
        activity.dismissLoading()
        if (succ) {
            // Read after the request, so true means the question was just collected and false
            // means it was just uncollected.
            val isCollected = activity.viewModelOf().isCollected
            if (isCollected) {
                // 收藏成功
                ToastHelper.showToastRes(activity, R.string.question_detail_collect_success)
            } else {
                // 取消收藏成功
                ToastHelper.showToastRes(activity, R.string.question_detail_cancel_collect_success)
            }
            activity.forwardRefreshCollectIcon()
        } else {
            // A null error still shows a toast, with empty text.
            showToast(err ?: "")
        }
    }

}
