/*
 * Shows the basic chart page in Compose. refreshData loads chart data for the current archive
 * through the view model, then updateInfo stores the info lines and stamps updateTime. PanContent
 * observes updateTime so that the stamp triggers recomposition, then reads infoLines and the view
 * model's panData directly. Item clicks on the view model are routed to showDataAnalysisByType
 * with types 3 and 4.
 */
package com.wz.platform.bazi.ui.fragment.paipan

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.fragment.app.viewModels
import androidx.lifecycle.MutableLiveData
import app.vip2.PaidStateManager
import com.wz.platform.archive.bean.ContactArchive
import com.wz.platform.bazi.bean.PaiPanBaseInfoSingleLineData
import com.wz.platform.bazi.ui.component.paipan.PaiPanComponents
import com.wz.platform.bazi.viewmodel.BaZiPanBasePanViewModel
import oms.mmc.compose.fast.ext.observeAsValue

class BaZiPanBasePanFragment : BaZiPanBaseWithAnalysisFragment() {

    /**
     * infoLines is read through .value without observing, so a fresh timestamp here is what makes
     * PanContent recompose.
     */
    private val updateTime = MutableLiveData<Long>()
    private val infoLines:MutableLiveData<List<PaiPanBaseInfoSingleLineData>> = MutableLiveData<List<PaiPanBaseInfoSingleLineData>>()

    @androidx.compose.runtime.Composable
    private fun PanContent(modifier: Modifier) {
        // 订阅更新时间，数据刷新后触发重组
        updateTime.observeAsValue()
        // Renders nothing until a load has filled infoLines.
        val lines = infoLines.value ?: return
        Column(modifier = modifier) {
            PaiPanComponents.InfoLines(Modifier.fillMaxWidth(), lines)
            // When locked, only the info lines are shown and the remaining sections are skipped.
            val locked = PaidStateManager.getInstance().isLocked
            if (!locked) {
                val panData = getViewModel().panData
                if (panData != null) {
                    PaiPanComponents.BaseInfo(Modifier.fillMaxWidth().padding(top = 5.dp), panData, _mActivity)
                    PaiPanComponents.BaseInfoSummary(Modifier.fillMaxWidth(), panData)
                    val archive = getArchiveLiveData().value
                    PaiPanComponents.ArchiveInfo(Modifier.fillMaxWidth(), panData, _mActivity, archive)
                }
            }
        }
    }

    private val viewModelDelegate by viewModels<BaZiPanBasePanViewModel>()

    private fun getViewModel(): BaZiPanBasePanViewModel {
        return viewModelDelegate
    }

    private fun updateInfo(archive: ContactArchive) {
        infoLines.value = getViewModel().getBaseInfoLines(archive)
        updateTime.value = System.currentTimeMillis()
    }

    @androidx.compose.runtime.Composable
    override fun Content() {
        Column(modifier = Modifier
            .fillMaxSize()
            .padding(12.dp)
            .verticalScroll(rememberScrollState())
        ) {
            PanContent(Modifier.fillMaxWidth())
        }
    }

    override fun onLazyInitView() {
        super.onLazyInitView()
        // Each clicked item is wrapped as a single-element list.
        getViewModel().onInfoClick = { showDataAnalysisByType(3, listOf(it), null) }
        getViewModel().onValueClick = { showDataAnalysisByType(4, listOf(it)) }
        // Runs after super.onLazyInitView has wired panCallback, and after the click callbacks are
        // set, so they are in place for the first load.
        refreshData()
    }

    override fun refreshData() {
        super.refreshData()
        // 请求排盘数据
        val tempArchive = getArchiveLiveData().value?: return
        showLoading()
        getViewModel().loadPanData(tempArchive) { bean ->
            if (isDetached) return@loadPanData
            updateInfo(tempArchive)
            hideLoading()
        }
    }
}
