/*
 * Reports the outcome of rewarding an answer with a toast after hiding loading; nothing is
 * reloaded, so the screen keeps its current data.
 */
package com.velviria.bountycommunity.question.activity

import com.velviria.bountycommunity.R
import app.resource.getStringRes
import app.ui.util.showToast

class RewardAnswerResultCallback(val activity: QuestionDetailActivity) : Function2<Boolean, String?, Unit> {
    override fun invoke(success: Boolean, error: String?) {
        activity.dismissLoading()
        if (success) {
            showToast(getStringRes(R.string.question_detail_reward_success))
        } else {
            showToast(error ?: "")
        }
    }
}
