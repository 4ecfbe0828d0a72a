/*
 * Stores a BaZi HePan result on the HePan bean and sets showPaiPanNow; ClearHePanShowPaiPanNow
 * later resets only that flag.
 */
package com.velviria.bountycommunity.question.activity

import com.velviria.bountycommunity.bazi.bean.HePanPanInfoBean
import com.velviria.bountycommunity.bean.QuestionDetailHePanInfoBean

class SetBaZiHePanDataAction(private val panDataBean: HePanPanInfoBean) : Function1<QuestionDetailHePanInfoBean, Unit> {
    override fun invoke(it: QuestionDetailHePanInfoBean) {
        it.baZiPanDataBean = panDataBean
        // 展示合盘的界面
        it.showPaiPanNow = true
    }

}
