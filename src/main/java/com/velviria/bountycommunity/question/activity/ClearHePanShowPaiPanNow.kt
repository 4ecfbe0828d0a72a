/*
 * Sets only the HePan bean's showPaiPanNow flag to false, leaving its stored pan data untouched.
 */
package com.velviria.bountycommunity.question.activity

import com.velviria.bountycommunity.bean.QuestionDetailHePanInfoBean

object ClearHePanShowPaiPanNow : Function1<QuestionDetailHePanInfoBean, Unit> {
    override fun invoke(it: QuestionDetailHePanInfoBean) {
        it.showPaiPanNow = false
    }

}
