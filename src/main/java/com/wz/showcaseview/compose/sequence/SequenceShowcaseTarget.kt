/*
 * Describes one step of a showcase sequence: the laid-out element to highlight through its
 * coordinates, how to place and highlight it, and the composable content to draw beside it with
 * offsets.
 */
package com.wz.showcaseview.compose.sequence

import androidx.compose.runtime.Composable
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.wz.showcaseview.compose.Position
import com.wz.showcaseview.compose.ShowcaseAlignment
import com.wz.showcaseview.compose.highlight.ShowcaseHighlight
import java.io.Serializable

/**
 * The second offsets default to zero, and content2 and skipContent are optional, so a target needs
 * only one content block.
 */
data class SequenceShowcaseTarget(
    val index: Int,
    val coordinates: LayoutCoordinates,
    val position: Position,
    val alignment: ShowcaseAlignment,
    val highlight: ShowcaseHighlight,
    val contentOffsetX: Dp,
    val contentOffsetY: Dp,
    val contentOffsetX2: Dp = 0.dp,
    val contentOffsetY2: Dp = 0.dp,
    val content: @Composable () -> Unit,
    val content2: (@Composable () -> Unit)? = null,
    val skipContent: (@Composable () -> Unit)? = null
) : Serializable
