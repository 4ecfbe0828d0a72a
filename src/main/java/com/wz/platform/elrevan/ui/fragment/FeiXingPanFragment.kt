package com.wz.platform.elrevan.ui.fragment

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.fragment.app.viewModels
import androidx.lifecycle.MutableLiveData
import com.velviria.elrevan.professionalpanlib.bean.FeiXingPanDataBean
import com.wz.platform.archive.bean.ContactArchive
import com.wz.platform.base.R
import com.wz.platform.common.ui.fragment.CommonNeedArchiveFragment
import com.wz.platform.elrevan.ui.composeLayout.FeiXingPanView
import com.wz.platform.elrevan.viewmodel.ElreVanPaiPanViewModel
import oms.mmc.compose.fast.components.StatusComponent
import oms.mmc.compose.fast.ext.observeAsValue

/** The chart screen's 飞星盘 tab: the archive's 飞星 chart from the view model. */
open class FeiXingPanFragment : CommonNeedArchiveFragment() {

    protected val viewModel by viewModels<ElreVanPaiPanViewModel>()

    protected open val chart: MutableLiveData<FeiXingPanDataBean?> get() = viewModel.feiXingChartLiveData

    protected open fun load(archive: ContactArchive) = viewModel.loadFeiXingChart(archive) { hideLoading() }

    @Composable
    override fun Content() {
        Column(modifier = Modifier.fillMaxSize().background(colorResource(R.color.base_color_f5)).verticalScroll(rememberScrollState())) {
            val bean = chart.observeAsValue()
            if (archiveLiveData.value == null) return
            if (bean == null) StatusComponent(Modifier.fillMaxSize(), 2) { loadData() } else FeiXingPanView(bean)
        }
    }

    override fun loadData() {
        super.loadData()
        val archive = archiveLiveData.value ?: return
        if (isAdded) {
            showLoading()
            load(archive)
        }
    }

    fun setArchive(archive: ContactArchive) {
        archiveLiveData.value = archive
        loadData()
    }

    fun clearPanData() {
        if (isAdded) chart.value = null
        loadData()
    }
}
