/*
 * Shows one month's fortune for the current archive as titled sections, under a header that steps
 * to the next month. refreshData runs on lazy init and after each month step; it hands the view
 * model the activity and loads the fortune for the archive. Content observes the year, month,
 * fortune and subscription, and redraws as each arrives. While the month is locked, each section
 * is cut to a short teaser and an unlock button starts the month purchase. After a payment only
 * the subscription is rechecked, which switches the same sections to their full text.
 */
package com.wz.platform.bazi.ui.fragment

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.viewModels
import com.wz.platform.base.R as BaseR
import com.wz.platform.bazi.R
import com.wz.platform.bazi.ui.fragment.paipan.BaZiPanBaseNeedPayFragment
import com.wz.platform.bazi.viewmodel.BaZiFortuneMonthViewModel
import oms.mmc.compose.fast.ext.click
import oms.mmc.compose.fast.ext.observeAsValue

/**
 * 流月运势：本月的流月运程（整体、感情、财富……）；未解锁时每段只露出开头，点击解锁（订阅或单买本月）。
 */
class BaZiFortuneMonthFragment : BaZiPanBaseNeedPayFragment() {
    private val viewModel by viewModels<BaZiFortuneMonthViewModel>()

    /** The shown month (yyyyMM), the sub key of the month's unlock. */
    fun getSubKey(): String = viewModel.getMonthKey()

    /**
     * Reads the current value rather than an observed one; anything but true counts as locked.
     */
    fun hasAnalysisAccess(): Boolean = viewModel.subscribed.value == true

    fun showNextMonth() {
        // refreshData is passed to nextMonth as its callback instead of being called here, so the
        // view model decides when the reload runs.
        viewModel.nextMonth { refreshData() }
    }

    /**
     * The archive may be null here and is passed on unchanged.
     */
    fun payForMonth() = viewModel.onMonthFortuneClick(_mActivity, archiveLiveData.value)

    @Composable
    override fun Content() {
        // Nothing is drawn until both year and fortune have a value.
        val year = viewModel.year.observeAsValue() ?: return
        // monthIndex is zero-based, so index 0 is shown as month 1.
        val month = (viewModel.monthIndex.observeAsValue() ?: -1) + 1
        val fortune = viewModel.liuYueYunCheng.observeAsValue() ?: return
        val subscribed = viewModel.subscribed.observeAsValue() == true
        Column(modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(15.dp)) {
            Row(modifier = Modifier.fillMaxWidth().padding(bottom = 10.dp), verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.SpaceBetween) {
                Text(text = stringResource(R.string.bazi_fortune_month_title, year, month), fontSize = 17.sp, fontWeight = FontWeight.Bold)
                Text(text = "›", fontSize = 24.sp, modifier = Modifier.padding(horizontal = 15.dp).click { showNextMonth() })
            }
            fortune.yun_cheng.orEmpty().forEach { section ->
                val paragraphs = section.fen_xi.orEmpty()
                // The locked text is the first 30 characters of the first paragraph plus an
                // ellipsis. A section with no paragraphs shows only the ellipsis.
                Section(section.biao_ti.orEmpty(), if (subscribed) paragraphs else listOf(paragraphs.firstOrNull().orEmpty().take(30) + "…"))
            }
            if (!subscribed) {
                UnlockButton(stringResource(R.string.bazi_month_analysis_guide_pay_btn_str)) { payForMonth() }
            }
        }
    }

    override fun onLazyInitView(savedInstanceState: android.os.Bundle?) {
        super.onLazyInitView(savedInstanceState)
        refreshData()
    }

    override fun refreshData() {
        super.refreshData()
        // Without an archive there is nothing to load.
        val archive = archiveLiveData.value ?: return
        // context is set before every load, each time to the current activity.
        viewModel.context = _mActivity
        viewModel.loadFortune(_mActivity, archive)
    }

    override fun onPaymentUpdated() {
        // Only the subscription is rechecked and the loaded fortune stays. A missing archive skips
        // the check.
        archiveLiveData.value?.let { viewModel.refreshSubscription(_mActivity, it) }
    }
}
