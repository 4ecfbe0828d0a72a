/*
 * Shows a chart for the current archive through a Compose screen whose data lives in the view
 * model. loadData reads the archive, shows loading, and asks the view model for a chart,
 * optionally aimed at a target passed in the arguments. Content observes the chart and the da yun
 * list: with no chart it shows a status view whose retry calls loadData, otherwise the full
 * screen. setArchive and clearPanData both end by reloading.
 */
package com.wz.platform.elrevan.ui.fragment

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.key
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.fragment.app.viewModels
import com.wz.platform.archive.bean.ContactArchive
import com.wz.platform.base.R
import com.wz.platform.common.ui.fragment.CommonNeedArchiveFragment
import com.wz.platform.elrevan.content.ElreVanChartTarget
import com.wz.platform.elrevan.ui.composeLayout.SanHePanScreen
import com.wz.platform.elrevan.util.ElreVanIntentHelper
import com.wz.platform.elrevan.viewmodel.ElreVanPaiPanViewModel
import keyutil.ArchiveKeys
import oms.mmc.compose.fast.components.StatusComponent
import oms.mmc.compose.fast.ext.observeAsValue

class SanHePanFragment : CommonNeedArchiveFragment() {

    private val viewModel by viewModels<ElreVanPaiPanViewModel>()

    @Composable
    override fun Content() {
        Column(modifier = Modifier
            .fillMaxSize()
            .background(colorResource(R.color.base_color_f5))) {
            val panResultBean = viewModel.panLiveData.observeAsValue()
            val daYunItems = viewModel.daYunLiveData.observeAsValue()
            // Column is inline, so this returns from Content and nothing is drawn inside the
            // column until an archive is set.
            val archive = archiveLiveData.value ?: return
            when (panResultBean) {
                null -> {
                    // The retry lambda reloads, so the status view clears once loadChart posts a
                    // chart.
                    StatusComponent(Modifier.fillMaxSize(), 2) {
                        loadData()
                    }
                }

                else -> {
                    // Keyed by the archive so the screen is recreated when the archive changes
                    key(ArchiveKeys.keyOf(archive)) {
                        SanHePanScreen(
                            panResultBean,
                            daYunItems,
                            { activity?.let { ElreVanIntentHelper.goMingShu(it, archive) } },
                            { index -> viewModel.loadDaYun(index) },
                            { mingIndex, daYunIndex, liuNianIndex, liuYueIndex, liuRiIndex, liuShiIndex ->
                                showLoading()
                                // Loading is shown before the request and hidden only in its
                                // completion callback, so each index change gets one overlay.
                                viewModel.loadSanHePan(
                                    archive,
                                    mingIndex,
                                    daYunIndex,
                                    liuNianIndex,
                                    liuYueIndex,
                                    liuRiIndex,
                                    liuShiIndex,
                                ) {
                                    hideLoading()
                                }
                            },
                            viewModel.chartTarget,
                        )
                    }
                }
            }
        }
    }

    override fun loadData() {
        super.loadData()
        // The view model and archive are only touched while the fragment is attached.
        if (isAdded) {
            val archive = archiveLiveData.value ?: return
            showLoading()
            viewModel.loadChart(
                archive,
                arguments?.getSerializable("elrevan_chart_target") as? ElreVanChartTarget,
            ) {
                hideLoading()
            }
        }
    }

    fun setArchive(archive: ContactArchive) {
        // Drops the stored target so the new archive's chart is not aimed at the previous
        // archive's target.
        arguments?.remove("elrevan_chart_target")
        archiveLiveData.value = archive
        loadData()
    }

    fun clearPanData() {
        if (isAdded) {
            // Nulling the chart makes Content fall back to the status view until loadData delivers
            // a new chart.
            viewModel.panLiveData.value = null
        }
        loadData()
    }
}
