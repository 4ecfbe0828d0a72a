/*
 * Forwards the isBaZiPan flag unchanged to the activity's handlePaiPanTypeChange method.
 */
package com.velviria.bountycommunity.question.activity

class PaiPanTypeChangeRef(private val activity: QuestionDetailActivity) : Function1<Boolean, Unit> {
    override fun invoke(isBaZiPan: Boolean) {
        activity.handlePaiPanTypeChange(isBaZiPan)
    }

}
