/*
 * Turns the chart's siZhuTuShi data into two cards, 天干 and 地支, where each line names the pillars
 * involved, the stems or branches joined together, and their relation.
 */
package com.wz.platform.bazi.ui.fragment

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringArrayResource
import androidx.compose.ui.res.stringResource
import androidx.fragment.app.activityViewModels
import com.wz.platform.base.ui.fragment.BaseLoadingComposeFragment
import com.wz.platform.bazi.R
import com.wz.platform.bazi.bean.PaiPanDataTuShiInfoBean
import com.wz.platform.bazi.viewmodel.BaZiPanGanZhiRelationViewModel
import oms.mmc.compose.fast.ext.observeAsValue

/** 干支关系: the relations among the four pillars' stems and among their branches (合, 冲, 害, 三合 ...), from the chart server. */
class GanZhiRelationGuanXiFragment : BaseLoadingComposeFragment() {
    private val viewModel by activityViewModels<BaZiPanGanZhiRelationViewModel>()

    @Composable
    override fun Content() {
        val tuShi = viewModel.siZhuTuShi.observeAsValue() ?: return
        val pillars = stringArrayResource(R.array.pan_ganzhi_relation_pillars)
        val none = stringResource(R.string.pan_ganzhi_relation_none)
        // Each zhuIndexList entry is a pillar index held as text; a number inside the pillars
        // array becomes that pillar's label, and anything else is shown as given, so ["0","2"]
        // reads pillars[0]、pillars[2].
        fun lines(list: List<PaiPanDataTuShiInfoBean>) = list.map { item ->
            item.zhuIndexList.joinToString("、") { index -> index.toIntOrNull()?.let { pillars.getOrNull(it) } ?: index } + "：" + item.ganZhi.joinToString("") + " " + item.relation
        }.ifEmpty { listOf(none) }
        GanZhiRelationPage(listOf(
            stringResource(R.string.pan_ganzhi_relation_tiangan) to lines(tuShi.tianGanTuShi),
            stringResource(R.string.pan_ganzhi_relation_dizhi) to lines(tuShi.diZhiTuShi)
        ))
    }
}
