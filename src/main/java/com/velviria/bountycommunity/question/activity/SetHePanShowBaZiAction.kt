/*
 * Copies the flag captured at construction into the HePan bean's showBaZi field.
 */
package com.velviria.bountycommunity.question.activity

import com.velviria.bountycommunity.bean.QuestionDetailHePanInfoBean

class SetHePanShowBaZiAction(private val isBaZiPan: Boolean) : Function1<QuestionDetailHePanInfoBean, Unit> {
    override fun invoke(it: QuestionDetailHePanInfoBean) {
        it.showBaZi = isBaZiPan
    }

}
