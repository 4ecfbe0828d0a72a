/*
 * Lists each pillar of the shared chart as one card line: the pillar label, the stem and branch,
 * then each hidden stem of the branch joined with its element.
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

/** 流通: each pillar's stem and branch with the hidden stems' elements, the way the elements pass through the chart. */
class GanZhiRelationLiuTongFragment : BaseLoadingComposeFragment() {
    private val viewModel by activityViewModels<BaZiPanGanZhiRelationViewModel>()

    @Composable
    override fun Content() {
        val pan = viewModel.mingPanInfo.observeAsValue() ?: return
        val pillars = stringArrayResource(R.array.pan_ganzhi_relation_pillars)
        // zhiShen entries are separated by spaces, and a null zangGan or wuxing prints as nothing.
        // pillars must have at least as many entries as siZhu.
        GanZhiRelationPage(listOf(stringResource(R.string.pan_ganzhi_relation_liutong) to pan.siZhu.mapIndexed { i, zhu ->
            pillars[i] + "：" + zhu.tianGan.value.orEmpty() + zhu.diZhi.value.orEmpty() + "  " +
                zhu.zhiShen.joinToString(" ") { "${it.zangGan.orEmpty()}${it.wuxing.orEmpty()}" }
        }))
    }
}
