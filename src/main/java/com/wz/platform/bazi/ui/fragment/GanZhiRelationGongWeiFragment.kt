/*
 * Builds the 宫位 tab from the activity-scoped chart: one card whose lines join each pillar's label,
 * its stem and branch, and its palace name, passed to GanZhiRelationPage.
 */
package com.wz.platform.bazi.ui.fragment

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringArrayResource
import androidx.compose.ui.res.stringResource
import androidx.fragment.app.activityViewModels
import com.wz.platform.base.ui.fragment.BaseLoadingComposeFragment
import com.wz.platform.bazi.R
import com.wz.platform.bazi.viewmodel.BaZiPanGanZhiRelationViewModel
import oms.mmc.compose.fast.ext.observeAsValue

/** 宫位: the four pillars as the palaces of a life (祖上, 父母兄弟, 夫妻, 子女) with the stem and branch in each. */
class GanZhiRelationGongWeiFragment : BaseLoadingComposeFragment() {
    private val viewModel by activityViewModels<BaZiPanGanZhiRelationViewModel>()

    @Composable
    override fun Content() {
        // Nothing is drawn until the shared view model holds a chart.
        val pan = viewModel.mingPanInfo.observeAsValue() ?: return
        val pillars = stringArrayResource(R.array.pan_ganzhi_relation_pillars)
        val palaces = stringArrayResource(R.array.pan_ganzhi_relation_palaces)
        // Pillar i reads pillars[i] and palaces[i], so both arrays need at least as many entries
        // as siZhu or the lookup throws; a null stem or branch prints as nothing.
        GanZhiRelationPage(listOf(stringResource(R.string.pan_ganzhi_relation_gongwei) to pan.siZhu.mapIndexed { i, zhu ->
            pillars[i] + " " + zhu.tianGan.value.orEmpty() + zhu.diZhi.value.orEmpty() + "：" + palaces[i]
        }))
    }
}
