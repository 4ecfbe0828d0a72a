/*
 * Shows today's hour-by-hour omens as a scrollable list of cards under a title bar. initData asks
 * the view model to load them, and Content observes the result, so the list stays empty until the
 * data arrives and redraws when it does. The card whose list position equals hourIndex of the view
 * model's calendar gets a warm tint to mark it.
 */
package com.wz.platform.bazi.ui.fragment

import almanac.hourIndex
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.viewModels
import com.wz.platform.base.ui.fragment.BaseLoadingComposeFragment
import com.wz.platform.belnetor.R
import com.wz.platform.bazi.viewmodel.BaZiFortuneDailyHoursDetailViewModel
import oms.mmc.compose.fast.ext.observeAsValue
import topbar.TopBar

/**
 * 时辰吉凶 of today (BaZiIntentHelper.goDailyHours): each of the twelve hours with its stem and branch, its luck and
 * what it suits and avoids, from BaZiFortuneDailyHoursDetailViewModel; the current hour is marked.
 */
class BaZiFortuneDailyHourDetailFragment : BaseLoadingComposeFragment() {
    private val viewModel by viewModels<BaZiFortuneDailyHoursDetailViewModel>()

    override fun initData() {
        viewModel.loadHoursOmen()
    }

    @Composable
    override fun Content() {
        // A null result or a missing hours list renders no cards.
        val hours = viewModel.hoursOmen.observeAsValue()?.hours.orEmpty()
        // hourIndex is compared against the position in the list, so the list order must match its
        // numbering.
        val current = hourIndex(viewModel.calendar)
        Column(Modifier.fillMaxSize().background(Color(0xFFF5F5F5))) {
            // Back closes the host activity, not just this fragment.
            TopBar(title = stringResource(R.string.almanac_hours_title), backCallback = { activity?.finish() })
            Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(horizontal = 15.dp)) {
                hours.forEachIndexed { index, hour ->
                    val ground = if (index == current) Color(0xFFFFEDE0) else Color.White
                    Column(Modifier.fillMaxWidth().padding(top = 10.dp).background(ground, RoundedCornerShape(8.dp)).padding(15.dp)) {
                        // The header reads the branch plus 时, then the stem-branch and the luck,
                        // separated by two spaces.
                        Text(hour.zhi + "时  " + hour.ganZhi + "  " + hour.luck, fontSize = 16.sp, fontWeight = FontWeight.Bold,
                            color = Color(0xFF333333))
                        // The 宜 and 忌 items are joined with single spaces; an empty list leaves
                        // just the label.
                        Text(stringResource(R.string.belnetor_yi) + "  " + hour.yi.joinToString(" "), Modifier.padding(top = 6.dp),
                            fontSize = 13.sp, color = Color(0xFF666666))
                        Text(stringResource(R.string.belnetor_ji) + "  " + hour.ji.joinToString(" "), Modifier.padding(top = 4.dp),
                            fontSize = 13.sp, color = Color(0xFF666666))
                    }
                }
            }
        }
    }
}
