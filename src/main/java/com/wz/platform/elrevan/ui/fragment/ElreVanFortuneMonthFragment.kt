package com.wz.platform.elrevan.ui.fragment

import android.os.Bundle
import androidx.compose.foundation.background
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.viewModels
import app.resource.SpanUtils
import com.wz.platform.archive.bean.ContactArchive
import com.wz.platform.bazi.ui.fragment.Section
import com.wz.platform.bazi.ui.fragment.UnlockButton
import com.wz.platform.elrevan.R
import com.wz.platform.elrevan.base.BaseWithNeedPayArchiveFragment
import com.wz.platform.elrevan.ui.activity.ElreVanCommonAnalysisActivity
import com.wz.platform.elrevan.viewmodel.ElreVanFortuneMonthViewModel
import elrevan.chart.ElreVanTextHelper
import oms.mmc.compose.fast.ext.click
import oms.mmc.compose.fast.ext.observeAsValue

/**
 * 紫微流月运势：农历一年十二个月的标签，选中月份的流月运程（运势、关键）；未解锁时每段只露出开头，
 * 点击解锁（单月购买或订阅）。
 */
class ElreVanFortuneMonthFragment : BaseWithNeedPayArchiveFragment() {
    private val viewModel by viewModels<ElreVanFortuneMonthViewModel>()

    private fun selectMonth(index: Int) {
        viewModel.monthIndex.value = index
        loadData()
    }

    private fun pay() = viewModel.showSubscribeOrPay(_mActivity, archiveLiveData.value)

    @Composable
    override fun Content() {
        val year = viewModel.year.observeAsValue() ?: return
        val selected = viewModel.monthIndex.observeAsValue() ?: 0
        val month = viewModel.fortuneData.observeAsValue()?.data?.liuYueYunCheng?.firstOrNull()
        val unlocked = viewModel.subscribed.observeAsValue() == true
        Column(modifier = Modifier.fillMaxSize().background(colorResource(R.color.base_color_f5))
            .verticalScroll(rememberScrollState()).padding(15.dp)) {
            Text(text = stringResource(R.string.elrevan_fortune_month_title, year), fontSize = 17.sp, fontWeight = FontWeight.Bold)
            Row(modifier = Modifier.horizontalScroll(rememberScrollState()).padding(vertical = 10.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                repeat(12) { index ->
                    val isSelected = index == selected
                    Box(modifier = Modifier.width(50.dp).height(29.dp)
                        .background(if (isSelected) colorResource(R.color.color_3D60CD) else Color.White, RoundedCornerShape(15.dp))
                        .click { selectMonth(index) }, contentAlignment = Alignment.Center) {
                        Text(text = "${index + 1}月", color = if (isSelected) Color.White else Color.Black, fontSize = 14.sp)
                    }
                }
            }
            month?.month?.let { Text(text = it, fontSize = 15.sp, modifier = Modifier.padding(bottom = 10.dp)) }
            month?.googView.orEmpty().forEach { item ->
                val yunShi = item.yunShiContent.orEmpty().joinToString("")
                if (unlocked) {
                    Section(item.title.orEmpty(), listOf(yunShi, item.guanjianContent.orEmpty().joinToString("")))
                } else {
                    Section(item.title.orEmpty(), listOf(ElreVanTextHelper.truncate(yunShi, 20).trimEnd('…') + "…"))
                }
            }
            if (month != null && !unlocked) {
                UnlockButton(stringResource(R.string.elrevan_analysis_pay_btn_month)) { pay() }
            }
        }
    }

    override fun loadData() {
        super.loadData()
        val archive = archiveLiveData.value ?: return
        viewModel.requestFortune(archive, "liuYueYunCheng")
        bindPayButton()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.subscribed.observe(this) { bindPayButton() }
    }

    /** The selected month's unlock state, and the host's bottom button with it. */
    override fun prepareArchiveContent() {
        val archive = archiveLiveData.value ?: return
        viewModel.refreshSubscriptionState(archive)
        bindPayButton()
    }

    override fun updateArchive(newArchive: ContactArchive) {
        super.updateArchive(newArchive)
        loadData()
    }

    private fun bindPayButton() {
        (_mActivity as? ElreVanCommonAnalysisActivity)?.setupPayButton(
            viewModel.subscribed.value == true,
            SpanUtils.getStringRes(R.string.elrevan_analysis_pay_btn_month)
        ) { pay() }
    }
}
