/*
 * Builds the 六亲 tab. For each pillar in the shared chart it shows the stem and its 十神, plus the
 * relative that 十神 stands for, taken from a male or a female array.
 */
package com.wz.platform.bazi.ui.fragment

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringArrayResource
import androidx.compose.ui.res.stringResource
import androidx.fragment.app.activityViewModels
import com.wz.platform.archive.bean.ContactArchive
import com.wz.platform.base.ui.fragment.BaseLoadingComposeFragment
import com.wz.platform.bazi.R
import com.wz.platform.bazi.viewmodel.BaZiPanGanZhiRelationViewModel
import oms.mmc.compose.fast.ext.observeAsValue

/** 六亲: each pillar stem's god (十神) as the relative it stands for, by the archive's gender. */
class GanZhiRelationLiuQinFragment : BaseLoadingComposeFragment() {
    private val viewModel by activityViewModels<BaZiPanGanZhiRelationViewModel>()

    @Composable
    override fun Content() {
        val pan = viewModel.mingPanInfo.observeAsValue() ?: return
        // The gender comes from the activity intent's archive extra; if there is no activity, no
        // extra, or no isMale value, it falls back to the male table.
        val male = (activity?.intent?.getSerializableExtra("archive") as ContactArchive?)?.isMale ?: true
        val pillars = stringArrayResource(R.array.pan_ganzhi_relation_pillars)
        val gods = stringArrayResource(R.array.pan_ganzhi_relation_gods)
        val relatives = stringArrayResource(if (male) R.array.pan_ganzhi_relation_liuqin_male else R.array.pan_ganzhi_relation_liuqin_female)
        GanZhiRelationPage(listOf(stringResource(R.string.pan_ganzhi_relation_liuqin) to pan.siZhu.mapIndexed { i, zhu ->
            val god = zhu.shiShen.value.orEmpty()
            // The god's index in gods selects the relative at the same index in relatives, so the
            // two arrays must line up. A god that is not in gods, such as an empty shiShen, adds
            // no bracket.
            pillars[i] + " " + zhu.tianGan.value.orEmpty() + "：" + god + (gods.indexOf(god).takeIf { it >= 0 }?.let { "（${relatives[it]}）" } ?: "")
        }))
    }
}
