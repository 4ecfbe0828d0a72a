/*
 * Draws a 3 dp indicator line for a tab row under the tab that matches the pager's current page.
 * An instance is passed where the row expects an indicator lambda, and invoke hands the row's tab
 * positions to the private composable.
 */
package com.weldano.platform.name.ui.activity

import androidx.compose.foundation.pager.PagerState
import androidx.compose.material3.TabPosition
import androidx.compose.material3.TabRowDefaults
import androidx.compose.material3.TabRowDefaults.tabIndicatorOffset
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

internal class TabIndicator(
    private val pagerState: PagerState,
    private val color: Color,
) {

    @Composable
    operator fun invoke(tabPositions: List<TabPosition>) =
        indicator(tabPositions)

    @Composable
    private fun indicator(tabPositions: List<TabPosition>) {
        // tabPositions is indexed by currentPage, so it must hold at least currentPage + 1 entries
        // or this throws IndexOutOfBoundsException.
        TabRowDefaults.Indicator(
            modifier = Modifier.tabIndicatorOffset(tabPositions[pagerState.currentPage]),
            height = 3.dp,
            color = color,
        )
    }
}
