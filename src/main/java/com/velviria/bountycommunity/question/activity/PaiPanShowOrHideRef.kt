/*
 * Forwards the boolean success flag unchanged to the activity's handlePaiPanShowOrHide method.
 */
package com.velviria.bountycommunity.question.activity

class PaiPanShowOrHideRef(private val activity: QuestionDetailActivity) : Function1<Boolean, Unit> {
    override fun invoke(isSuccess: Boolean) {
        activity.handlePaiPanShowOrHide(isSuccess)
    }

}
