/*
 * Shows the present moment's solar date, lunar date, four pillars and current 时辰, all read from
 * the view model, and below them today's twelve 时辰 with their 吉凶, computed on the device. initData
 * asks the view model for its timestamp data, and Content observes each of its fields, so every
 * text is empty until its value arrives. The highlighted hour in the list comes from rangeIndex,
 * which counts from 1, shifted to a 0-based position.
 */
package com.wz.platform.tools.hour.activity

import almanac.AlmanacCalculator
import almanac.HoursRow
import androidx.activity.viewModels
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.wz.platform.base.ui.activity.BaseWzComposeActivity
import com.wz.platform.tools.R
import com.wz.platform.tools.hour.viewmodel.TwelveHourViewModel
import java.util.Calendar
import oms.mmc.compose.fast.ext.observeAsValue
import topbar.TopBar

/**
 * 十二时辰：此刻的日期、农历、四柱与所在时辰（宜、说明，由 timestamp 接口给出），下面是当天十二时辰的吉凶
 */
class TwelveHourActivity : BaseWzComposeActivity() {

    private val viewModel: TwelveHourViewModel by viewModels()

    /**
     * This call is the only place the view model is asked for the data behind the top section;
     * Content only observes what it fills in.
     */
    override fun initData() {
        viewModel.getHealthTimestamp()
    }

    @Composable
    override fun Content() {
        // remember without keys keeps the first result for as long as this composition lives, so
        // the hour list keeps the Calendar taken when the screen first drew and does not roll over
        // at midnight.
        val day = remember { AlmanacCalculator.calculate(this, Calendar.getInstance()) }
        // Until rangeIndex has a value, 1 is used. After the minus one on the HoursRow line this
        // marks position 0, the first hour (子 in Data.Content's counting).
        val range = viewModel.rangeIndex.observeAsValue() ?: 1
        Column(modifier = Modifier.fillMaxSize().background(Color(0xFFF7F3EE))) {
            TopBar(modifier = Modifier.fillMaxWidth(), title = stringResource(R.string.twelve_hour_title))
            Column(modifier = Modifier.verticalScroll(rememberScrollState()).padding(16.dp)) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Text(viewModel.solarDay.observeAsValue().orEmpty(), fontSize = 40.sp, fontWeight = FontWeight.Bold, color = Color(0xFFB8322A))
                    Column(modifier = Modifier.padding(start = 12.dp)) {
                        Text(viewModel.solarDate.observeAsValue().orEmpty(), fontSize = 15.sp, color = Color(0xFF333333))
                        Text(viewModel.lunarDate.observeAsValue().orEmpty(), fontSize = 15.sp, color = Color(0xFF333333))
                    }
                }
                // The four pillar strings fill twelve_hour_bazi in year, month, day, hour order,
                // and any that has not arrived yet is formatted as an empty string.
                Text(
                    stringResource(
                        R.string.twelve_hour_bazi, viewModel.baZiYear.observeAsValue().orEmpty(), viewModel.baZiMonth.observeAsValue().orEmpty(),
                        viewModel.baZiDay.observeAsValue().orEmpty(), viewModel.baZiHour.observeAsValue().orEmpty()
                    ),
                    modifier = Modifier.padding(top = 8.dp), fontSize = 14.sp, color = Color(0xFF666666)
                )
                Column(modifier = Modifier.padding(top = 16.dp).fillMaxWidth().background(Color.White, RoundedCornerShape(8.dp)).padding(16.dp)) {
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        // dianIcon is read directly rather than through observeAsValue like the
                        // texts, and no icon is drawn while it is null.
                        viewModel.dianIcon?.let { Image(it.asImageBitmap(), null, Modifier.size(8.dp)) }
                        Text(viewModel.timeRange.observeAsValue().orEmpty(), modifier = Modifier.padding(start = 6.dp), fontSize = 17.sp,
                            fontWeight = FontWeight.Bold, color = Color(0xFF333333))
                    }
                    Text(viewModel.suitable.observeAsValue().orEmpty(), modifier = Modifier.padding(top = 8.dp), fontSize = 14.sp, color = Color(0xFFB8322A))
                    Text(viewModel.description.observeAsValue().orEmpty(), modifier = Modifier.padding(top = 8.dp), fontSize = 14.sp, color = Color(0xFF666666))
                }
                Text(stringResource(R.string.twelve_hour_today), modifier = Modifier.padding(top = 16.dp), fontSize = 16.sp,
                    fontWeight = FontWeight.Bold, color = Color(0xFF333333))
                // HoursRow gets two parallel lists, the branch names and their 吉凶, with nulls
                // turned into empty strings so both keep the day's array lengths. range - 1 turns
                // the 1-based index into a list position; for example 午 has rangeIndex 7 and
                // becomes 6.
                HoursRow(Modifier.fillMaxWidth().padding(top = 8.dp).background(Color.White, RoundedCornerShape(8.dp)),
                    day.shiChenZhiArray.map { it.orEmpty() }, day.shiChenJiXiongArray.map { it.orEmpty() }, range - 1)
            }
        }
    }
}
