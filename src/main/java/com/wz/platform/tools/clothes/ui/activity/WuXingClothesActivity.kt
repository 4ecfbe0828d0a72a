package com.wz.platform.tools.clothes.ui.activity

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.ViewModelLazy
import com.alibaba.android.arouter.facade.annotation.Route
import com.wz.platform.base.ui.activity.BaseWzComposeActivity
import com.wz.platform.tools.R
import com.wz.platform.tools.clothes.viewmodel.WuXingClothesViewModel
import kotlinx.coroutines.launch
import oms.mmc.compose.fast.ext.click
import oms.mmc.compose.fast.ext.observeAsValue
import topbar.TopBar

/**
 * 五行穿衣：按周翻看本月前后六周，点一天看当天五行与各等级的幸运颜色
 */
@Route(path = "/tools/clothes_guide")
class WuXingClothesActivity : BaseWzComposeActivity() {

    private val viewModel by ViewModelLazy(
        WuXingClothesViewModel::class, ViewModelStoreProvider(this), ViewModelFactoryProvider(this),
        ViewModelCreationExtrasProvider(null, this)
    )

    override fun initData() {
        viewModel.onStart = { showLoading() }
        viewModel.onFinish = { dismiss() }
        viewModel.refresh()
    }

    @Composable
    override fun Content() {
        val weeks = viewModel.weeks.observeAsValue().orEmpty()
        val selectedDate = viewModel.selectedDate.observeAsValue()
        val scope = rememberCoroutineScope()
        val pagerState = rememberPagerState(initialPage = viewModel.selectedWeek.value ?: 0) { weeks.size }
        LaunchedEffect(pagerState.currentPage) { viewModel.selectWeek(pagerState.currentPage) }
        Column(modifier = Modifier.fillMaxSize().background(Color(0xFFF7F3EE))) {
            TopBar(modifier = Modifier.fillMaxWidth(), title = stringResource(R.string.wuxing_clothes_title))
            Column(modifier = Modifier.verticalScroll(rememberScrollState()).padding(16.dp)) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Text(stringResource(R.string.wuxing_clothes_previous), Modifier.click { scope.launch { scrollToPreviousPage(this, pagerState) } }.padding(8.dp), color = Color(0xFF8A5A2B))
                    Text(viewModel.title.observeAsValue().orEmpty(), Modifier.weight(1f), textAlign = TextAlign.Center, fontSize = 16.sp, color = Color(0xFF333333))
                    Text(stringResource(R.string.wuxing_clothes_next), Modifier.click { scope.launch { scrollToNextPage(this, pagerState, weeks) } }.padding(8.dp), color = Color(0xFF8A5A2B))
                }
                HorizontalPager(state = pagerState, modifier = Modifier.fillMaxWidth()) { page ->
                    Row(modifier = Modifier.fillMaxWidth()) {
                        weeks[page].weekDays.forEach { day ->
                            val picked = selectedDate != null && viewModel.isSameDay(day.date, selectedDate)
                            val ground = if (picked) Modifier.background(Color(0xFFB8322A), RoundedCornerShape(16.dp)) else Modifier
                            Text(
                                day.dayOfMonth.toString(),
                                Modifier.weight(1f).then(ground).click { viewModel.setSelectedDate(day.date) }.padding(vertical = 8.dp),
                                textAlign = TextAlign.Center, fontSize = 15.sp,
                                color = when {
                                    picked -> Color.White
                                    day.isToday -> Color(0xFFB8322A)
                                    day.isCurrentMonth -> Color(0xFF333333)
                                    else -> Color(0xFFBBBBBB)
                                }
                            )
                        }
                    }
                }
                Row(modifier = Modifier.padding(top = 16.dp), verticalAlignment = Alignment.CenterVertically) {
                    Text(viewModel.dayOfMonth.observeAsValue().orEmpty(), fontSize = 40.sp, fontWeight = FontWeight.Bold, color = Color(0xFFB8322A))
                    Column(modifier = Modifier.padding(start = 12.dp)) {
                        Text(viewModel.lunarDate.observeAsValue().orEmpty(), fontSize = 15.sp, color = Color(0xFF333333))
                        Text(stringResource(R.string.wuxing_clothes_day_wuxing, viewModel.wuXing.observeAsValue().orEmpty()), fontSize = 15.sp, color = Color(0xFF333333))
                    }
                }
                viewModel.belneTor.observeAsValue()?.data?.wuXingClothing?.colors?.forEach { level ->
                    Row(modifier = Modifier.padding(top = 10.dp).fillMaxWidth().background(Color.White, RoundedCornerShape(8.dp)).padding(12.dp)) {
                        Text(level.level, fontSize = 15.sp, fontWeight = FontWeight.Bold, color = Color(0xFF8A5A2B))
                        Text(level.colors, Modifier.weight(1f).padding(start = 12.dp), fontSize = 15.sp, color = Color(0xFF333333))
                        Text(level.wuXing, fontSize = 13.sp, color = Color(0xFF999999))
                    }
                }
            }
        }
    }
}
