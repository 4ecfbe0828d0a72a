/*
 * Stores a BaZi PaiPan result on the PaiPan bean and sets showPaiPanNow; ClearPaiPanShowPaiPanNow
 * later resets only that flag.
 */
package com.velviria.bountycommunity.question.activity

import com.velviria.bountycommunity.bazi.bean.MingPanDataBean
import com.velviria.bountycommunity.bean.QuestionDetailPaiPanInfoBean

class SetBaZiPaiPanDataAction(private val panDataBean: MingPanDataBean) : Function1<QuestionDetailPaiPanInfoBean, Unit> {
    override fun invoke(it: QuestionDetailPaiPanInfoBean) {
        it.baZiPanDataBean = panDataBean
        // 展示排盘的界面
        it.showPaiPanNow = true
    }

}
