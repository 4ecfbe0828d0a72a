package com.wz.platform.elrevan.ui.composeLayout

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect

/** One palace of the chart as the tap gesture finds it: its branch index and its bounds in the chart. */
class PageNavigator(val index: Int, val bounds: Rect)

/** The palace under [offset], or -1 (the middle of the chart or outside it). */
fun List<PageNavigator>.indexAt(offset: Offset): Int = firstOrNull { it.bounds.contains(offset) }?.index ?: -1
