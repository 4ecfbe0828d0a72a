/*
 * Shows one year's fortune for the current archive, with arrows to step back or forward by a year.
 * refreshData runs on lazy init and after each year change; it loads both the fortune and the
 * subscription state for the archive. Content observes the year, fortune and subscription, and
 * redraws as each arrives. Subscribed users see every section that was returned. Other users see
 * three fixed teasers from getYunChengTexts and a button that starts the purchase. A payment
 * rechecks only the subscription, which then switches the page to the full sections.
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
import com.wz.platform.bazi.viewmodel.BaZiFortuneYearViewModel
import oms.mmc.compose.fast.ext.click
import oms.mmc.compose.fast.ext.observeAsValue

/**
 * 流年运势：选中年份的流年运程（整体、感情、财富……）；未解锁时只露出前三段的开头，点击解锁。
 */
class BaZiFortuneYearFragment : BaZiPanBaseNeedPayFragment() {
    private val viewModel by viewModels<BaZiFortuneYearViewModel>()

    /** The shown year, the sub key of the year's unlock. */
    fun getYearText(): String = viewModel.year.value.toString()

    /**
     * archive may be null and is passed on unchanged to startPayment.
     */
    fun purchaseYearFortune() = viewModel.startPayment(_mActivity, archiveLiveData.value)

    private fun changeYear(next: Boolean) {
        // The view model reports whether the year actually moved, and previousYear also receives
        // the archive. Only a real move reloads, so a refused step sends no request.
        val changed = if (next) viewModel.nextYear() else viewModel.previousYear(archiveLiveData.value)
        if (changed) refreshData()
    }

    @Composable
    override fun Content() {
        // Without a year, nothing is drawn.
        val year = viewModel.year.observeAsValue() ?: return
        val fortune = viewModel.liuNianYunCheng.observeAsValue()
        val subscribed = viewModel.subscribed.observeAsValue() == true
        Column(modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(15.dp)) {
            Row(modifier = Modifier.fillMaxWidth().padding(bottom = 10.dp), verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.SpaceBetween) {
                Text(text = "‹", fontSize = 24.sp, modifier = Modifier.padding(horizontal = 15.dp).click { changeYear(false) })
                Text(text = stringResource(R.string.bazi_fortune_year_title, year), fontSize = 17.sp, fontWeight = FontWeight.Bold)
                Text(text = "›", fontSize = 24.sp, modifier = Modifier.padding(horizontal = 15.dp).click { changeYear(true) })
            }
            if (subscribed) {
                // When the user is subscribed but the fortune has not loaded yet, the body stays
                // empty.
                fortune?.yun_cheng.orEmpty().forEach { Section(it.biao_ti.orEmpty(), it.fen_xi.orEmpty()) }
            } else if (fortune != null) {
                // getYunChengTexts yields three texts in this order: overall, relationships,
                // wealth. Each is shown under its fixed title with an ellipsis.
                val (zhengTi, ganQing, caiFu) = viewModel.getYunChengTexts()
                Section(stringResource(R.string.bazi_fortune_year_zhengti), listOf("$zhengTi…"))
                Section(stringResource(R.string.bazi_fortune_year_ganqing), listOf("$ganQing…"))
                Section(stringResource(R.string.bazi_fortune_year_caifu), listOf("$caiFu…"))
                UnlockButton(stringResource(R.string.bazi_year_analysis_guide_pay_btn_str)) { purchaseYearFortune() }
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
        viewModel.context = _mActivity
        // The fortune and the subscription are requested together, because the page's layout
        // depends on both.
        viewModel.loadFortune(archive)
        viewModel.refreshSubscription(archive)
    }

    override fun onPaymentUpdated() {
        // Only the subscription is rechecked; the year and the fortune stay as loaded.
        archiveLiveData.value?.let { viewModel.refreshSubscription(it) }
    }
}
