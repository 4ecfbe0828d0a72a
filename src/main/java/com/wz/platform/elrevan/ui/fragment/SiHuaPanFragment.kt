package com.wz.platform.elrevan.ui.fragment

import androidx.lifecycle.MutableLiveData
import com.velviria.elrevan.professionalpanlib.bean.FeiXingPanDataBean
import com.wz.platform.archive.bean.ContactArchive

/** The chart screen's 四化盘 tab: the archive's 四化 chart (the view model's 飞星 analysis). */
class SiHuaPanFragment : FeiXingPanFragment() {

    override val chart: MutableLiveData<FeiXingPanDataBean?> get() = viewModel.feiXingAnalysisLiveData

    override fun load(archive: ContactArchive) = viewModel.loadFeiXingAnalysis(archive) { hideLoading() }
}
