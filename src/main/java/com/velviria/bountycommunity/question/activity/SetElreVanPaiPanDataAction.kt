/*
 * Stores an ElreVan PaiPan result on the PaiPan bean; unlike the BaZi counterpart, it leaves
 * showPaiPanNow unchanged.
 */
package com.velviria.bountycommunity.question.activity

import com.velviria.bountycommunity.bean.QuestionDetailPaiPanInfoBean
import com.velviria.elrevan.professionalpanlib.bean.SanHePanDataBean

class SetElreVanPaiPanDataAction(private val sanHePanBean: SanHePanDataBean) : Function1<QuestionDetailPaiPanInfoBean, Unit> {
    override fun invoke(it: QuestionDetailPaiPanInfoBean) {
        it.elreVanPanDataBean = sanHePanBean
    }

}
