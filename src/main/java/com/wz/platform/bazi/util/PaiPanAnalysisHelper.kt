package com.wz.platform.bazi.util

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.resource.SpanUtils
import app.settings.PanSettings
import com.lxj.xpopup.core.BasePopupView
import com.wz.platform.bazi.R
import com.wz.platform.bazi.bean.CommonTitleAndDecListBean
import com.wz.platform.bazi.bean.PaiPanShenShaAnalysisSingleBean
import com.wz.platform.bazi.ui.dialog.PanInfoAnalysisDialog

/**
 * Explains what was tapped on a chart: the kind of cell (十神, 星运, 神煞, 纳音, 基本信息, 星宿) and its text, in a
 * PanInfoAnalysisDialog, when the setting 点击弹窗 is on. The popup goes with the activity.
 */
class PaiPanAnalysisHelper(private val activity: FragmentActivity) : DefaultLifecycleObserver {
    private var popup: BasePopupView? = null

    fun handleSelection(type: Int, dataList: List<String>, selectList: List<String>?) {
        val lines = dataList.filter { it.isNotBlank() }
        if (!PanSettings.instance.isShowClickDialog || lines.isEmpty()) return
        val title = SpanUtils.getStringArrayRes(R.array.pan_analysis_type_array).getOrNull(type).orEmpty()
        popup?.dismiss()
        popup = PanInfoAnalysisDialog(activity, listOf(PaiPanShenShaAnalysisSingleBean(title, listOf(CommonTitleAndDecListBean(null, lines)))))
            .also { it.showAnalysisPopup() }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        popup?.dismiss()
        popup = null
    }
}
