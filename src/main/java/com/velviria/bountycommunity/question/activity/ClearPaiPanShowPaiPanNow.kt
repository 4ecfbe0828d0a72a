package com.velviria.bountycommunity.question.activity

import com.velviria.bountycommunity.bean.QuestionDetailPaiPanInfoBean

object ClearPaiPanShowPaiPanNow : Function1<QuestionDetailPaiPanInfoBean, Unit> {
    override fun invoke(it: QuestionDetailPaiPanInfoBean) {
        // Hides the panel without clearing the stored BaZi or ElreVan data.
        it.showPaiPanNow = false
    }

}
