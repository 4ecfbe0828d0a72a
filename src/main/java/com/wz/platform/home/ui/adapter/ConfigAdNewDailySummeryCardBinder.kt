/*
 * Builds the card from the bean's calendar and todayBean: the calendar's month and day fill the
 * title format, and FortuneDayCard draws todayBean with its own title hidden.
 */
package com.wz.platform.home.ui.adapter

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.fragment.app.FragmentActivity
import app.bazi.fortune.FortuneDayCard
import com.wz.platform.bazi.util.BaZiIntentHelper
import com.wz.platform.home.R
import com.wz.platform.home.bean.ConfigAdNewDailyFortuneSummeryCardBean
import oms.mmc.compose.fast.ext.click
import widget.SectionTitle
import java.util.Calendar

/** 每日运势汇总卡片：当天日期的标题与流日卡片；点击打开八字的每日运势。 */
class ConfigAdNewDailySummeryCardBinder(private val activity: FragmentActivity) :
    BaseCardAdapter<ConfigAdNewDailyFortuneSummeryCardBean>() {

    @Composable
    override fun Content(item: ConfigAdNewDailyFortuneSummeryCardBean) {
        // The click sits after the outer padding, so only the content area opens the fortune
        // screen.
        Column(Modifier.fillMaxWidth().padding(start = 15.dp, top = 15.dp, end = 15.dp).click { BaZiIntentHelper.goFortune(activity, null) }) {
            // Calendar.MONTH is zero-based, hence the +1; a calendar on 5 March gives MONTH 2, so
            // the title receives 3 and 5.
            val month = item.calendar.get(Calendar.MONTH) + 1
            SectionTitle(Modifier.fillMaxWidth(), stringResource(R.string.home_daily_fortune_summery_title, month, item.calendar.get(Calendar.DAY_OF_MONTH)))
            FortuneDayCard(Modifier.fillMaxWidth().padding(top = 15.dp), item.todayBean, showTitle = false)
        }
    }
}
