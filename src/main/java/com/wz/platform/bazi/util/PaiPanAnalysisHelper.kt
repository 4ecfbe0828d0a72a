package com.wz.platform.bazi.util

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.resource.SpanUtils
import app.settings.PanSettings
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.wz.platform.bazi.R

/**
 * Explains what was tapped on a chart: the kind of cell (十神, 星运, 神煞, 纳音, 基本信息, 星宿) and its text, in a
 * popup, when the setting 点击弹窗 is on. The popup goes with the activity.
 */
class PaiPanAnalysisHelper(private val activity: FragmentActivity) : DefaultLifecycleObserver {
    private var popup: BasePopupView? = null

    fun handleSelection(type: Int, dataList: List<String>, selectList: List<String>?) {
        val text = dataList.filter { it.isNotBlank() }.joinToString("\n")
        if (!PanSettings.instance.isShowClickDialog || text.isEmpty()) return
        val titles = SpanUtils.getStringArrayRes(R.array.pan_analysis_type_array)
        popup?.dismiss()
        popup = XPopup.Builder(activity).asConfirm(titles.getOrNull(type), text, null).show()
    }

    override fun onDestroy(owner: LifecycleOwner) {
        popup?.dismiss()
        popup = null
    }
}
