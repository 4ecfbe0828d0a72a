/*
 * Builds the analysis pages from a content container of sections and a bottom pay bar; subclasses
 * add their sections in refreshViews, which here only empties the container. Each section added
 * through addAnalysisView gets an unlock callback that, like the bottom pay bar click, calls the
 * host's onPayClick when the host is a BaZiTelsaTraAnalysisActivity and does nothing otherwise.
 * refreshOnResume runs on every resume so subclasses can redraw for the current lock state.
 */
package com.wz.platform.bazi.ui.fragment.hepan

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import com.wz.platform.base.ui.fragment.BaseLoadingFastFragment
import com.wz.platform.bazi.bean.BaZiAnalysisCommonDataBean
import com.wz.platform.bazi.databinding.FragmentHepanAnalysisPageDetailBinding
import com.wz.platform.bazi.ui.activity.BaZiTelsaTraAnalysisActivity
import com.wz.platform.bazi.view.BaZiAnalysisResultSingleContentView
import app.bazi.panel.FragmentHolder
import app.resource.TextViewUtils
import app.resource.dpToPxInt

open class HePanBaseAnalysisFragment : BaseLoadingFastFragment<FragmentHepanAnalysisPageDetailBinding>() {

    private var payHelper: FragmentHolder? = null

    override fun createViewBinding(): FragmentHepanAnalysisPageDetailBinding {
        return FragmentHepanAnalysisPageDetailBinding.inflate(layoutInflater)
    }

    open fun getBottomPayTip(): String {
        return ""
    }

    /**
     * Overrides must call this first, otherwise each refresh stacks new sections under the ones
     * already shown.
     */
    open fun refreshViews() {
        viewBinding.contentContainer.removeAllViews()
    }

    /**
     * Without a BaZiTelsaTraAnalysisActivity host, content is treated as locked.
     */
    open fun isLocked(): Boolean {
        (_mActivity as? BaZiTelsaTraAnalysisActivity)?.let {
            return !it.isPayRequired()
        }
        // 默认按未支付处理
        return true
    }

    open fun refreshOnResume() {

    }

    override fun onResume() {
        super.onResume()
        // Called on every resume, not only the first, so a lock state that changed while the
        // fragment was hidden is picked up when it shows again.
        refreshOnResume()
    }

    private fun prepareUnlock() {
    }

    private fun handleUnlockCallback() {
        prepareUnlock()
        notifyActivityUnlock()
    }

    protected fun addAnalysisView(
        title: String, subTitleAndContent: List<BaZiAnalysisCommonDataBean>
    ) {
        // Each section spans the full width, wraps its height and gets a 15 dp gap below it, so
        // consecutive sections are spaced apart.
        val layoutParams = ViewGroup.MarginLayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
        )
        layoutParams.bottomMargin = dpToPxInt(15)
        val viewSingleContentView = BaZiAnalysisResultSingleContentView(_mActivity)
        // Tapping a locked item in a section takes the same path as the bottom pay bar.
        viewSingleContentView.setClickUnlockCallback { handleUnlockCallback() }
        viewSingleContentView.setData(title, subTitleAndContent)
        viewBinding.contentContainer.addView(viewSingleContentView, layoutParams)
    }

    private fun notifyActivityUnlock() {
        (_mActivity as? BaZiTelsaTraAnalysisActivity)?.let {
            it.onPayClick()
        }
    }

    private fun onBottomPayClick(view: View) {
        prepareUnlock()
        notifyActivityUnlock()
    }

    private fun initPayHelper() {
        payHelper = FragmentHolder(this, object : FragmentHolder.FragmentToken() {})
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initPayHelper()
        // Builds the first content as soon as the view exists; if no data is set yet, subclasses
        // add nothing.
        refreshViews()
    }

    override fun initView() {
        // The tip is empty unless a subclass overrides getBottomPayTip.
        viewBinding.bottomPayTipText.text = getBottomPayTip()
        TextViewUtils.setOnClickLambda(viewBinding.TelsaTraResultAnalysisFlBottomPayView) { onBottomPayClick(it) }
    }
}
