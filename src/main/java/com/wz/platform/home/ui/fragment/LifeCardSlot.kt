/*
 * Renders the life card inside the caller's Column: a header, a three-tab segmented row, and the
 * body for the chosen tab. The chosen tab lives in a saveable MutableIntState keyed by
 * contentState.profileKey. getTabIndex reads it, and only onTabClick writes it, also reporting the
 * click to the fragment. Tab 0 shows the natal text and a button. Tab 1 asks the fragment to load
 * data and shows a scrollable row of period cards keyed by index, with the selected decade
 * highlighted. Tab 2 is drawn entirely by the fragment.
 */
package com.wz.platform.home.ui.fragment

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.selection.selectableGroup
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.velviria.elrevan.professionalpanlib.bean.SanHeDaYunBean
import com.wz.platform.elrevan.R
import elrevan.chart.ElreVanContentState

/**
 * Keeps no state of its own besides these two references, so every value shown is read from
 * contentState during composition.
 */
internal class LifeCardSlot(
    private val contentState: ElreVanContentState,
    private val fragment: HomeElreVanContentFragment
) {
    /**
     * Declared on ColumnScope so its children stack in the caller's Column; it emits no container
     * of its own.
     */
    @Composable
    fun ColumnScope.LifeCardContent() {
        // Keyed by profileKey, so switching profile discards the saved tab and restarts on index
        // 1; within one profile the choice survives configuration changes.
        val tabState = rememberSaveable(contentState.profileKey) { createTabState() }
        // Reading intValue here subscribes this composable, so a tab click recomposes the card
        // with the matching branch below.
        val selectedIndex = getTabIndex(tabState)
        val display = contentState.chartDisplay
        val selectedDecade = contentState.selectedDecade
        val fragment = fragment
        val bean = display.bean

        Text(
            text = stringResource(R.string.zw_content_life),
            color = ContentSecondaryColor,
            fontSize = 16.sp,
            fontWeight = FontWeight.SemiBold
        )
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 12.dp)
                .background(
                    color = colorResource(R.color.color_E9EEFE),
                    shape = RoundedCornerShape(8.dp)
                )
                .padding(2.dp)
                .selectableGroup(),
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.Start
        ) {
            // List order fixes the tab indices (0, 1, 2) that the when branches below match on, so
            // reordering labels means reordering those branches too.
            listOf(R.string.zw_content_natal, R.string.zw_content_period, R.string.zw_content_year)
                .forEachIndexed { index, labelRes ->
                    Box(
                        modifier = Modifier
                            .weight(1f)
                            .heightIn(min = 35.dp)
                            .background(
                                color = if (selectedIndex == index) AccentColor else Color.Transparent,
                                shape = RoundedCornerShape(8.dp)
                            )
                            .selectable(
                                selected = selectedIndex == index,
                                role = Role.Tab,
                                onClick = { onTabClick(index, fragment, tabState) }
                            )
                            .padding(vertical = 7.dp),
                        contentAlignment = Alignment.Center
                    ) {
                        Text(
                            text = stringResource(labelRes),
                            color = if (selectedIndex == index) Color.White else ContentTitleColor,
                            fontSize = 14.sp
                        )
                    }
                }
        }
        // Only the branch for the selected index stays in composition, so effects inside a branch
        // start when its tab is shown and are cancelled when another tab is chosen.
        when (selectedIndex) {
            0 -> {
                // Falls back to the unavailable string when the natal text is empty or only
                // whitespace; longer text is cut to four lines with an ellipsis.
                val benming = contentState.natal.text.ifBlank { stringResource(R.string.zw_content_unavailable) }
                Text(
                    text = benming,
                    modifier = Modifier.padding(top = 12.dp, bottom = 12.dp),
                    color = ContentSecondaryColor,
                    fontSize = 14.sp,
                    lineHeight = 23.sp,
                    maxLines = 4,
                    overflow = TextOverflow.Ellipsis
                )
                // Hands over openChart as a function reference rather than a new lambda.
                showArrowButton(R.string.zw_content_benming_chart_open, fragment::openChart)
            }

            1 -> {
                // Keyed on Unit, so the load runs each time this tab is entered, not on every
                // recomposition.
                LaunchedEffect(Unit) {
                    fragment.loadLifeCardData()
                }
                val periodItems = display.periods
                val listState = rememberLazyListState()
                // Bring the selected decade into view
                LaunchedEffect(contentState.profileKey, periodItems) {
                    // Example: periods with index values 5, 15, 25 and selectedDecade 15 give
                    // target 1; a null or unmatched decade gives -1 and no scroll. The keys leave
                    // out selectedDecade, so picking another period does not scroll.
                    val target = periodItems.indexOfFirst { it.index == selectedDecade }
                    if (target >= 0) {
                        listState.scrollToItem(target)
                    }
                }

                LazyRow(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 10.dp, bottom = 10.dp)
                        .selectableGroup(),
                    state = listState
                ) {
                    // Each card compares its index with the selectedDecade read in this pass, so
                    // the highlight moves once contentState.selectedDecade changes.
                    buildPeriodItems(periodItems, selectedDecade, fragment, bean)
                }
                // Drawn below the period row; its content comes entirely from the fragment.
                fragment.renderDecadeChartEntry(contentState)
            }

            // The year tab has no local content; the fragment renders it from the same
            // contentState.
            2 -> fragment.renderYearChartEntry(contentState)
        }
    }

    private fun createTabState(): MutableIntState {
        // Starting at 1 makes the period tab the default.
        return mutableIntStateOf(1)
    }

    private fun getTabIndex(state: MutableIntState): Int {
        return state.intValue
    }

    private fun setTabIndex(state: MutableIntState, value: Int) {
        state.intValue = value
    }

    private fun onTabClick(
        index: Int,
        fragment: HomeElreVanContentFragment,
        tabState: MutableIntState
    ) {
        setTabIndex(tabState, index)
        // Sent after the state change, and also when the already selected tab is clicked again.
        fragment.trackClick("life_tab_click")
    }

    private fun LazyListScope.buildPeriodItems(
        periods: List<SanHeDaYunBean>,
        selectedDecade: Int?,
        fragment: HomeElreVanContentFragment,
        bean: SanHeDaYunBean
    ) {
        // Lazy keys must be unique, so each period's index must be distinct; keying by index keeps
        // a card's identity when the list is replaced.
        items(periods, key = { periodKey(it) }) { period ->
            val selected = period.index == selectedDecade
            Column(
                modifier = Modifier
                    .then(Modifier.width(76.dp))
                    .heightIn(min = 110.dp)
                    .padding(bottom = 2.dp)
                    .background(
                        color = if (selected) {
                            AccentColor
                        } else {
                            colorResource(R.color.white)
                        },
                        shape = RoundedCornerShape(8.dp)
                    )
                    .selectable(
                        selected = selected,
                        role = Role.RadioButton,
                        onClick = {
                            selectPeriod(period, fragment)
                        }
                    )
                    .padding(vertical = 10.dp),
                verticalArrangement = Arrangement.spacedBy(6.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Each of the four texts is one line from the fragment's getBanner methods, and
                // all turn white on the selected card.
                Text(
                    text = fragment.getBannerAgeText(period),
                    color = if (selected) Color.White else ContentTitleColor,
                    fontSize = 15.sp,
                    maxLines = 1
                )
                Text(
                    text = fragment.getBannerYearText(period),
                    modifier = Modifier.padding(top = 2.dp),
                    color = if (selected) Color.White else ContentTitleColor,
                    fontSize = 12.sp,
                    maxLines = 1
                )
                Text(
                    text = fragment.getBannerGanZhiText(period),
                    color = if (selected) Color.White else ContentTitleColor,
                    fontSize = 14.sp,
                    maxLines = 1
                )
                // Unlike the other three, this text also takes the chart-wide bean from
                // display.bean, not just the card's own period.
                Text(
                    text = fragment.getBannerStarText(bean, period),
                    color = if (selected) Color.White else ContentTitleColor,
                    fontSize = 12.sp,
                    maxLines = 1
                )
            }
        }
    }

    /**
     * Uses the same field that is compared against selectedDecade, so the key and the selection
     * test agree.
     */
    private fun periodKey(period: SanHeDaYunBean): Int {
        return period.index
    }
}
