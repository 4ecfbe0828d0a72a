/*
 * Lists each 神煞 of the chart with its explanations, using the page layout shared with the relation
 * screens. The view model belongs to the activity, so its loaded data is shared with the
 * activity's other fragments.
 */
package com.wz.platform.bazi.ui.fragment

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.fragment.app.activityViewModels
import com.wz.platform.base.ext.toDecText
import com.wz.platform.base.ui.fragment.BaseLoadingComposeFragment
import com.wz.platform.bazi.R
import com.wz.platform.bazi.viewmodel.BaZiPanGanZhiRelationViewModel
import oms.mmc.compose.fast.ext.observeAsValue

/** 神煞 of the selected archive's chart: each 神煞 with its explanations, from the chart server's explain call. */
class BaZiPanShiShenShenShaTotalFragment : BaseLoadingComposeFragment() {
    private val viewModel by activityViewModels<BaZiPanGanZhiRelationViewModel>()

    override fun initData() {
        viewModel.loadShenShaAnalysis()
    }

    @Composable
    override fun Content() {
        val shenSha = viewModel.shenShaAnalysis.observeAsValue()?.shenSha ?: return
        // Each 神煞 becomes a group: its title plus one line per explanation, written as
        // subtitle：text, with a null subtitle left empty. An empty result shows a single group
        // saying there is none.
        GanZhiRelationPage(shenSha.map { item -> item.title to item.dec.map { "${it.title.orEmpty()}：${it.dec.toDecText()}" } }
            .ifEmpty { listOf(stringResource(R.string.pan_shensha_title) to listOf(stringResource(R.string.pan_ganzhi_relation_none))) })
    }
}
