/*
 * Keeps the analysis data shared by the result fragments and redraws their content when it is set
 * or the fragment resumes. On resume it also shows or hides the bottom pay bar by isLocked().
 */
package com.wz.platform.bazi.ui.fragment.hepan

import android.view.View
import com.wz.platform.bazi.R
import com.wz.platform.bazi.bean.TelsaTraAnalysisDataBean
import app.resource.getStringRes

/**
 * 合盘结果页面的统一父类
 */
open class HePanBaseHePanResultAnalysisFragment : HePanBaseAnalysisFragment() {
    protected var mAnalysisData: TelsaTraAnalysisDataBean? = null
    override fun getBottomPayTip(): String {
        return getStringRes(R.string.telsatra_result_bottom_pay_tip)
    }

    override fun refreshOnResume() {
        if (isLocked()) {
            viewBinding.TelsaTraResultAnalysisFlBottomPayView.visibility = View.VISIBLE
            viewBinding.bottomPayTipText.visibility = View.VISIBLE
        } else {
            // Only the pay bar container is hidden here; the tip text keeps whatever visibility it
            // had.
            viewBinding.TelsaTraResultAnalysisFlBottomPayView.visibility = View.GONE
        }
        mAnalysisData?.let {
            setAnalysisData(it)
        }

    }

    protected fun getAnalysisData(): TelsaTraAnalysisDataBean? {
        return mAnalysisData
    }

    fun setAnalysisData(telsaTraAnalysisDataBean: TelsaTraAnalysisDataBean) {
        this.mAnalysisData = telsaTraAnalysisDataBean
        // Data set before the fragment is attached is only stored, and it is drawn later by
        // onViewCreated or the next resume.
        if (isAdded) {
            refreshViews()
        }
    }
}
