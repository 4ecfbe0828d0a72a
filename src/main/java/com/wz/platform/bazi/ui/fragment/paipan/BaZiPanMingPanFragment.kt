/*
 * Drives the 命盘 tab. refreshData loads the chart for the selected archive through a
 * fragment-scoped view model and builds the line rows when the load calls back. Content then draws
 * those rows followed by each 古籍 entry the view model exposes. The same view model is handed to
 * the base class through getBaseViewModel.
 */
package com.wz.platform.bazi.ui.fragment.paipan

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.viewModels
import androidx.lifecycle.MutableLiveData
import com.wz.platform.bazi.bean.PaiPanSingleLineData
import com.wz.platform.bazi.ui.component.paipan.PaiPanLineList
import com.wz.platform.bazi.viewmodel.BaZiPanBaseViewModel
import com.wz.platform.bazi.viewmodel.BaZiPanMingPanViewModel
import oms.mmc.compose.fast.ext.observeAsValue

/**
 * 排盘 - 命盘: the four pillars' rows as the 命盘 settings list them, then the classics' lines (古籍).
 */
class BaZiPanMingPanFragment : BaZiPanBaseWithAnalysisFragment() {

    private val viewModel by viewModels<BaZiPanMingPanViewModel>()

    /**
     * Filled only inside the load callback, so Content shows nothing before the first successful
     * load.
     */
    private val lines = MutableLiveData<List<PaiPanSingleLineData>>()

    override fun getBaseViewModel(): BaZiPanBaseViewModel = viewModel

    @Composable
    override fun Content() {
        Column(modifier = Modifier.fillMaxSize().padding(vertical = 10.dp).verticalScroll(rememberScrollState())) {
            // The early return skips the whole column, so 古籍 entries appear only once the lines
            // exist.
            val list = lines.observeAsValue() ?: return@Column
            PaiPanLineList(Modifier.fillMaxWidth(), list)
            viewModel.guJiLiveData.observeAsValue()?.forEach {
                Text(text = it.title, modifier = Modifier.padding(start = 15.dp, top = 12.dp, end = 15.dp), fontSize = 14.sp)
                Text(text = it.content, modifier = Modifier.padding(horizontal = 15.dp), fontSize = 13.sp)
            }
        }
    }

    override fun onLazyInitView() {
        super.onLazyInitView()
        // Starts the first load; with no selected archive, refreshData returns at once and nothing
        // is fetched.
        refreshData()
    }

    override fun refreshData() {
        val archive = getArchiveLiveData().value ?: return
        // showLoading comes after the archive check, so a missing archive never leaves the loader
        // showing.
        showLoading()
        viewModel.loadMingPanData(archive, archive.birthday) {
            // buildPanLines runs only after loadMingPanData calls back, and hideLoading runs in
            // the same callback, so the loading state lasts until that callback fires.
            lines.value = viewModel.buildPanLines()
            hideLoading()
        }
    }
}
