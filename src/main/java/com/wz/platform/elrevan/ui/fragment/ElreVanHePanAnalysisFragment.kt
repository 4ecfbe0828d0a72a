package com.wz.platform.elrevan.ui.fragment

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.viewModels
import com.wz.platform.archive.bean.ContactArchive
import com.wz.platform.base.ui.fragment.BaseLoadingComposeFragment
import com.wz.platform.elrevan.R
import com.wz.platform.elrevan.viewmodel.ElreVanHePanAnalysisViewModel
import topbar.TopBar

/**
 * 合盘分析 (ElreVanIntentHelper.goHePanAnalysis): the two archives' 个性特点 and 互动分析 for their relation
 * ("archive1", "archive2", "relationID"), from ElreVanHePanAnalysisViewModel. Without both archives the screen closes.
 */
class ElreVanHePanAnalysisFragment : BaseLoadingComposeFragment() {
    private val viewModel by viewModels<ElreVanHePanAnalysisViewModel>()

    override fun initData() {
        val archive1 = arguments?.getSerializable("archive1") as ContactArchive?
        val archive2 = arguments?.getSerializable("archive2") as ContactArchive?
        if (archive1 == null || archive2 == null) {
            activity?.finish()
            return
        }
        viewModel.loadHePan(archive1, archive2, arguments?.getInt("relationID") ?: 0)
    }

    @Composable
    override fun Content() {
        val result = viewModel.hePanResult.observeAsState().value?.data
        Column(Modifier.fillMaxSize().background(Color.White)) {
            TopBar(title = stringResource(R.string.elrevan_hepan_analysis_title), backCallback = { activity?.finish() })
            Column(Modifier.verticalScroll(rememberScrollState()).padding(16.dp)) {
                if (result != null) {
                    Section(result.geXingTeDian.title, result.geXingTeDian.dec.map { it.title to it.dec })
                    Section(result.huDongFenXi.title, result.huDongFenXi.dec.map { it.title to it.dec.joinToString("\n") })
                }
            }
        }
    }

    @Composable
    private fun Section(title: String, items: List<Pair<String, String>>) {
        Text(title, Modifier.padding(top = 12.dp, bottom = 8.dp), fontSize = 18.sp, color = Color(0xFF333333))
        items.forEach { (itemTitle, dec) ->
            Text(itemTitle, fontSize = 15.sp, color = Color(0xFF8B5A2B))
            Text(dec, Modifier.padding(top = 4.dp, bottom = 10.dp), fontSize = 14.sp, color = Color(0xFF666666))
        }
    }
}
