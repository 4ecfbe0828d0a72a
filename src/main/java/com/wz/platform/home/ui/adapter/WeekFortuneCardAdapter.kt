/*
 * Draws the weekly-fortune section of the home page. The title comes from a fixed string resource
 * rather than from the bean. Below it, the shared WeekFortuneCard composable draws the week using
 * the bean's calendar and weekInfo.
 */
package com.wz.platform.home.ui.adapter

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.fragment.app.FragmentActivity
import com.wz.platform.home.R
import com.wz.platform.home.bean.ConfigAdNewWeekFortuneCardBean
import app.bazi.fortune.WeekFortuneCard
import widget.SectionTitle

class WeekFortuneCardAdapter(private val activity: FragmentActivity) : BaseCardAdapter<ConfigAdNewWeekFortuneCardBean>() {

    @Composable
    override fun Content(item: ConfigAdNewWeekFortuneCardBean) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 15.dp, top = 15.dp, end = 15.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            SectionTitle(
                Modifier.fillMaxWidth(),
                stringResource(R.string.bazi_yunshi_week_title)
            )
            // The 15dp top padding sets the gap between the title and the card. calendar and
            // weekInfo are passed by position after the modifier, so their order must match
            // WeekFortuneCard's parameters.
            WeekFortuneCard(
                Modifier
                    .fillMaxWidth()
                    .padding(top = 15.dp), item.calendar, item.weekInfo
            )
        }
    }
}
