package com.wz.platform.base.ui.component.value_selector

import androidx.compose.foundation.gestures.snapping.rememberSnapFlingBehavior
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import kotlin.math.abs

/**
 * A wheel of [valueRange]: [minVisibleItems] rows of [rowHeight] show (the middle one is selected), a fling settles on a
 * row. The selected row is drawn at [selectFontSize] in [selectColor]; a row [n] rows away takes the n-th of [fontSizes]
 * and [colors] (the last one further out). [selectState] tells the selected row (its currentPageIndex).
 */
@Composable
fun WzValueSelector(
    valueRange: SnapshotStateList<String>,
    selectState: ValueSelectorState,
    modifier: Modifier = Modifier,
    initIndex: Int = 0,
    minVisibleItems: Int = 1,
    rowHeight: Dp,
    fontSizes: SnapshotStateList<TextUnit>,
    selectFontSize: TextUnit,
    colors: SnapshotStateList<Color>,
    selectColor: Color
) {
    val listState = rememberLazyListState(initialFirstVisibleItemIndex = initIndex)
    SideEffect {
        selectState.setListState(listState)
        selectState.setPageCount(valueRange.size)
        selectState.setLooping(false)
    }
    val around = minVisibleItems / 2
    LazyColumn(
        modifier = modifier.height(rowHeight * (around * 2 + 1)),
        state = listState,
        contentPadding = PaddingValues(vertical = rowHeight * around),
        flingBehavior = rememberSnapFlingBehavior(listState)
    ) {
        itemsIndexed(valueRange) { index, value ->
            val distance = abs(index - listState.firstVisibleItemIndex)
            Box(Modifier.fillMaxWidth().height(rowHeight), contentAlignment = Alignment.Center) {
                Text(
                    text = value,
                    fontSize = if (distance == 0) selectFontSize else fontSizes.getOrElse(distance - 1) { fontSizes.last() },
                    color = if (distance == 0) selectColor else colors.getOrElse(distance - 1) { colors.last() }
                )
            }
        }
    }
}
