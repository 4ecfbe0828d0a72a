/*
 * Copies the flag captured at construction into the PaiPan bean's showBaZi field.
 */
package com.velviria.bountycommunity.question.activity

import com.velviria.bountycommunity.bean.QuestionDetailPaiPanInfoBean

class SetPaiPanShowBaZiAction(private val isBaZiPan: Boolean) : Function1<QuestionDetailPaiPanInfoBean, Unit> {
    override fun invoke(it: QuestionDetailPaiPanInfoBean) {
        it.showBaZi = isBaZiPan
    }

}
