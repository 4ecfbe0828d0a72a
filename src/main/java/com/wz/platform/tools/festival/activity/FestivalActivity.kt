package com.wz.platform.tools.festival.activity

import androidx.activity.viewModels
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ScrollableTabRow
import androidx.compose.material.Tab
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.wz.platform.base.ui.activity.BaseWzComposeActivity
import com.wz.platform.tools.R
import com.wz.platform.tools.festival.bean.FestivalShowBean
import com.wz.platform.tools.festival.viewmodel.FestivalViewModel
import java.util.Calendar
import java.util.concurrent.TimeUnit
import oms.mmc.compose.fast.bean.SingleTabInfo
import oms.mmc.compose.fast.ext.observeAsValue
import topbar.TopBar

/**
 * 节日大全：佛道节日、初一十五、传统节日、二十四节气、斋日，各一页，从今天起按日期列出
 */
class FestivalActivity : BaseWzComposeActivity() {

    private val viewModel: FestivalViewModel by viewModels()

    private val tabs by lazy { viewModel.getFestivalTabs(this) }

    private val selected = mutableIntStateOf(0)

    /** The next page each tab loads (0: loading, none: not fetched yet); a tab that got no page stops. */
    private val nextPages = HashMap<String, Int>()

    override fun initData() {
        select(tabs.indexOfFirst { it.isSelected }.coerceAtLeast(0))
    }

    /** Shows tab [index]; its list is fetched the first time. */
    private fun select(index: Int) {
        selected.intValue = index
        val tab = tabs[index]
        if (tab.tabDataList.value == null && nextPages[tab.key] == null) {
            nextPages[tab.key] = 0
            tab.tabDataListFetchCallback?.invoke { nextPages[tab.key] = 2 }
        }
    }

    @Composable
    override fun Content() {
        Column(modifier = Modifier.fillMaxSize().background(Color.White)) {
            TopBar(modifier = Modifier.fillMaxWidth(), title = stringResource(R.string.festival_title))
            ScrollableTabRow(selectedTabIndex = selected.intValue, backgroundColor = Color.White, edgePadding = 0.dp) {
                tabs.forEachIndexed { index, tab ->
                    Tab(selected = index == selected.intValue, onClick = { select(index) }) {
                        Text(tab.title, modifier = Modifier.padding(12.dp), fontSize = 15.sp)
                    }
                }
            }
            TabList(tabs[selected.intValue])
        }
    }

    @Composable
    private fun TabList(tab: SingleTabInfo<FestivalShowBean>) {
        val list = tab.tabDataList.observeAsValue()
        val scroll = rememberScrollState()
        // The next page when the end is reached (a column: a list of a few hundred rows at most).
        val atEnd by remember(scroll) { derivedStateOf { scroll.maxValue > 0 && scroll.value >= scroll.maxValue } }
        LaunchedEffect(atEnd) {
            if (!atEnd) return@LaunchedEffect
            val page = nextPages[tab.key]?.takeIf { it > 1 } ?: return@LaunchedEffect
            nextPages[tab.key] = 0
            tab.tabDataListLoadMoreCallback?.invoke(page) { success -> if (success) nextPages[tab.key] = page + 1 }
        }
        Column(modifier = Modifier.fillMaxSize().verticalScroll(scroll)) {
            list.orEmpty().forEach { FestivalRow(it) }
        }
    }

    @Composable
    private fun FestivalRow(bean: FestivalShowBean) {
        val day = bean.data.solar
        val week = stringArrayWeek[day.get(Calendar.DAY_OF_WEEK) - 1]
        Row(modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 12.dp)) {
            Column(modifier = Modifier.weight(1f)) {
                Text(bean.name, fontSize = 16.sp, color = Color(0xFF333333))
                Text(
                    stringResource(
                        R.string.festival_row_date, day.get(Calendar.YEAR), day.get(Calendar.MONTH) + 1,
                        day.get(Calendar.DAY_OF_MONTH), week, bean.data.lunarMonthStr + bean.data.lunarDayStr
                    ),
                    fontSize = 13.sp, color = Color(0xFF999999)
                )
            }
            val days = daysFromToday(day)
            Text(
                if (days == 0) stringResource(R.string.home_festival_remind_today)
                else stringResource(R.string.home_festival_remind_days, days),
                fontSize = 14.sp, color = Color(0xFFB8322A)
            )
        }
    }

    companion object {
        private val stringArrayWeek = arrayOf("周日", "周一", "周二", "周三", "周四", "周五", "周六")

        /** Whole days from today to [day] (0 for today). */
        fun daysFromToday(day: Calendar): Int {
            val today = Calendar.getInstance()
            val from = Calendar.getInstance().apply { clear(); set(today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH)) }
            val to = Calendar.getInstance().apply { clear(); set(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH)) }
            return TimeUnit.MILLISECONDS.toDays(to.timeInMillis - from.timeInMillis + TimeUnit.HOURS.toMillis(1)).toInt()
        }
    }
}
