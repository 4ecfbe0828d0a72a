/*
 * Routes analysis requests to the host activity. Whatever view model a subclass returns from
 * getBaseViewModel gets its panCallback pointed at showDataAnalysisByType.
 */
package com.wz.platform.bazi.ui.fragment.paipan

import app.bazi.panel.SelectionListener
import com.wz.platform.bazi.viewmodel.BaZiPanBaseViewModel

abstract class BaZiPanBaseWithAnalysisFragment : BaZiPanBaseNeedPayFragment() {

    private fun observeData() {
        getBaseViewModel()?.panCallback = { type, dataList, extend ->
            showDataAnalysisByType(type, dataList, extend)
        }
    }

    /**
     * Does nothing when the host is null or does not implement SelectionListener.
     */
    fun showDataAnalysisByType(type: Int, dataList: List<String>, extend: List<String>? = null) {
        (_mActivity as? SelectionListener)?.onSelection(type, dataList, extend)
    }

    override fun onLazyInitView() {
        super.onLazyInitView()
        observeData()
    }

    /**
     * With the default null, observeData wires nothing, and subclasses override this to supply
     * their view model.
     */
    open fun getBaseViewModel(): BaZiPanBaseViewModel? =null
}
