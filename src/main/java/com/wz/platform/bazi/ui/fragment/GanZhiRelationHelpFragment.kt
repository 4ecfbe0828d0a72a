/*
 * Shows the help as one card whose title is a string resource and whose lines are every entry of
 * the help string array; it reads no view model, so it renders without chart data.
 */
package com.wz.platform.bazi.ui.fragment

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringArrayResource
import androidx.compose.ui.res.stringResource
import com.wz.platform.base.ui.fragment.BaseLoadingComposeFragment
import com.wz.platform.bazi.R

/** The 干支关系 help: what each relation between stems and branches means. */
class GanZhiRelationHelpFragment : BaseLoadingComposeFragment() {
    @Composable
    override fun Content() {
        GanZhiRelationPage(listOf(stringResource(R.string.pan_ganzhi_relation_help_title) to stringArrayResource(R.array.pan_ganzhi_relation_help).toList()))
    }
}
