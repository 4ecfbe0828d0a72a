/*
 * Draws a weekly fortune card from a BaZiWeekFortuneInfoBean as three stacked parts: a score
 * chart, a week summary under a tagged title, and a row of day tabs with the text for the chosen
 * day. WeekFortuneCard takes the first figure's comment lines and passes the calendar and bean
 * down to the chart and the day detail. Both of these turn the calendar into a week-day index with
 * weekDayIndex. The day detail keeps the selected tab in remembered state, and that state picks
 * both the tab label and the matching yunShi entry.
 */
package app.bazi.fortune

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import com.wz.platform.base.ext.joinLines
import com.wz.platform.base.ext.longPressToCopy
import com.wz.platform.base.ext.weekDayIndex
import com.wz.platform.bazi.R
import com.wz.platform.bazi.bean.BaZiWeekFortuneInfoBean
import com.wz.platform.bazi.view.DailyFortuneWeekChartRectView
import oms.mmc.compose.fast.ext.click
import java.util.Calendar

/**
 * Needs weekBean.figures to have at least one entry, because the comment here and the chart's
 * scores both read figures[0].
 */
@Composable
fun WeekFortuneCard(
    modifier: Modifier,
    calendar: Calendar,
    weekBean: BaZiWeekFortuneInfoBean
) {
    // With several comment lines, the last one is left out
    val comment = weekBean.figures[0].comment.let {
        // With three lines, only the first two are joined. With one line, that line is used as is.
        // An empty list goes to joinLines unchanged.
        if (it.size > 1) it.subList(0, it.size - 1).joinLines() else it.joinLines()
    }
    // The white background and the 0.5dp grey border share one 8dp corner shape, so the fill and
    // the outline line up. Padding has no top, so the chart sets its own top gap.
    Column(
        modifier = modifier
            .background(
                color = colorResource(com.wz.platform.base.R.color.white),
                shape = RoundedCornerShape(8.dp)
            )
            .border(
                0.5.dp,
                color = colorResource(com.wz.platform.base.R.color.base_color_ccc),
                shape = RoundedCornerShape(8.dp)
            )
            .padding(start = 15.dp, end = 15.dp, bottom = 22.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        WeekChart(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 15.dp),
            calendar = calendar,
            bean = weekBean
        )
        WeekComment(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 10.dp),
            comment = comment,
            tag = weekBean.tag
        )
        WeekDayDetail(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 15.dp),
            calendar = calendar,
            bean = weekBean
        )
    }
}

@Composable
private fun WeekDayDetail(
    modifier: Modifier,
    calendar: Calendar,
    bean: BaZiWeekFortuneInfoBean
) {
    // remember has no key, so the selected tab starts on the calendar's day and is not reset if a
    // different calendar is passed on a later recomposition. A tap writes to this state, which
    // recomposes the tabs and the detail below them.
    val selectedDayIndex = remember {
        mutableIntStateOf(calendar.weekDayIndex())
    }
    // Destructuring MutableIntState gives the current value and its setter.
    val (selectedIndex, setSelectedIndex) = selectedDayIndex
    val unselectedColor = colorResource(R.color.base_color_f5)
    // Selected tabs get the theme pink at 20% alpha behind full-pink text, so the label stays
    // readable on its own tint.
    val selectedColor = colorResource(R.color.base_elrevan_theme_pink_color)
        .copy(alpha = 0.2f)

    // Tab order follows this list. Its position is the same index used for yunShi, so position 0
    // must stand for the day that weekDayIndex maps to 0.
    val weekDaysIds = listOf(
        R.string.bazi_week_days_1,
        R.string.bazi_week_days_2,
        R.string.bazi_week_days_3,
        R.string.bazi_week_days_4,
        R.string.bazi_week_days_5,
        R.string.bazi_week_days_6,
        R.string.bazi_week_days_7
    )
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            weekDaysIds.forEachIndexed { index, id ->
                val isSelected = index == selectedIndex
                val textColor = if (isSelected) {
                    colorResource(com.wz.platform.base.R.color.base_elrevan_theme_pink_color)
                } else {
                    colorResource(com.wz.platform.base.R.color.base_color_999)
                }
                val backgroundColor =
                    if (isSelected) selectedColor else unselectedColor
                // weight(1f) gives all seven tabs equal widths from whatever room the spacers
                // leave.
                Box(
                    modifier = Modifier
                        .weight(1f)
                        .background(backgroundColor, RoundedCornerShape(10.dp))
                        .padding(top = 5.dp, bottom = 5.dp)
                        .click {
                            // Stores this tab's position. The detail below reads it on the next
                            // recomposition.
                            setSelectedIndex(index)
                        },
                    contentAlignment = Alignment.TopStart
                ) {
                    Text(
                        modifier = Modifier.align(Alignment.Center),
                        text = stringResource(id),
                        color = textColor,
                        fontSize = 14.sp
                    )
                }
                // Adds a 25dp gap after each tab except the last, so seven tabs get six gaps.
                if (index < weekDaysIds.size - 1) {
                    Box(modifier = Modifier.width(25.dp))
                }
            }
        }

        val index = selectedIndex
        // The index must be within 0..6 for this list, and bean.yunShi needs at least index + 1
        // entries. Line breaks are removed from the label so a label that wraps inside its tab
        // reads as one line in the title.
        val title = stringResource(weekDaysIds[index]).replace("\n", "")
        val comment = bean.yunShi[index].content

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 10.dp)
                .background(
                    colorResource(R.color.base_color_f5),
                    shape = RoundedCornerShape(8.dp)
                )
                .padding(10.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = title,
                color = colorResource(R.color.base_elrevan_theme_pink_color),
                fontSize = 15.sp,
                fontWeight = FontWeight.Bold
            )
            // The long-press copy gets the day's content together with the flattened day title.
            Text(
                text = comment,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 10.dp)
                    .longPressToCopy(comment, title),
                color = colorResource(R.color.base_color_333),
                fontSize = 15.sp
            )
        }
    }
}

@Composable
private fun WeekChart(
    modifier: Modifier,
    calendar: Calendar,
    bean: BaZiWeekFortuneInfoBean
) {
    // Worked out on every recomposition and handed to the view in both factory and update, so the
    // chart's current day follows the calendar that is passed in.
    val currentDayIndex = calendar.weekDayIndex()
    val scores = bean.figures[0].scores
    Box(
        modifier = modifier
            .background(
                colorResource(R.color.base_color_f5),
                shape = RoundedCornerShape(7.dp)
            )
            .padding(3.dp),
        contentAlignment = Alignment.TopStart
    ) {
        // The factory runs only once; the update block passes a later bean's scores and the
        // calendar's day to the kept view, so the chart is redrawn.
        AndroidView(
            factory = { createWeekChartView(scores, currentDayIndex, it) },
            modifier = Modifier.fillMaxWidth(),
            update = { it.setScores(scores, currentDayIndex) }
        )
    }
}

/**
 * Builds the chart view with no attribute set, then sets its scores and day before its colours.
 * The three colours are passed as resource ids, not resolved Color values.
 */
private fun createWeekChartView(
    scores: List<Int>,
    currentDayIndex: Int,
    it: Context
) = DailyFortuneWeekChartRectView(it, null).apply {
    setScores(scores, currentDayIndex)
    setColors(
        R.color.base_elrevan_theme_pink_color,
        R.color.color_E0E0E0,
        R.color.color_E9EEFE
    )
}

@Composable
private fun WeekComment(
    modifier: Modifier,
    comment: String,
    tag: String
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        val title = stringResource(R.string.bazi_yunshi_week_comment_title)
        // Produces "title | tag". The tag span overrides the Text's 15sp bold with 13sp normal
        // weight, and the title and separator keep the Text's style.
        val titleText = buildAnnotatedString {
            append(title)
            append(" | ")
            withStyle(
                SpanStyle(
                    fontSize = 13.sp,
                    fontWeight = FontWeight.Normal
                )
            ) {
                append(tag)
            }
        }
        Text(
            text = titleText,
            color = colorResource(R.color.base_elrevan_theme_pink_color),
            fontSize = 15.sp,
            fontWeight = FontWeight.Bold
        )
        // The copy label is the plain title string, without the tag.
        Text(
            text = comment,
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 10.dp)
                .longPressToCopy(comment, title),
            color = colorResource(com.wz.platform.base.R.color.base_color_373),
            fontSize = 15.sp
        )
    }
}
