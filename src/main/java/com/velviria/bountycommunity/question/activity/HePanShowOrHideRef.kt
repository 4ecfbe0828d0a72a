/*
 * Forwards the boolean success flag unchanged to the activity's handleHePanShowOrHide method.
 */
package com.velviria.bountycommunity.question.activity

class HePanShowOrHideRef(private val activity: QuestionDetailActivity) : Function1<Boolean, Unit> {
    override fun invoke(isSuccess: Boolean) {
        activity.handleHePanShowOrHide(isSuccess)
    }

}
