/*
 * Stores an ElreVan HePan result on the HePan bean; unlike the BaZi counterpart, it leaves
 * showPaiPanNow unchanged.
 */
package com.velviria.bountycommunity.question.activity

import com.velviria.bountycommunity.bean.QuestionDetailHePanInfoBean
import com.velviria.bountycommunity.elrevan.bean.ElreVanHePanDataBean

class SetElreVanHePanDataAction(private val sanHePanBean: ElreVanHePanDataBean) : Function1<QuestionDetailHePanInfoBean, Unit> {
    override fun invoke(it: QuestionDetailHePanInfoBean) {
        it.elreVanPanDataBean = sanHePanBean
    }

}
