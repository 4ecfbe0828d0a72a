/*
 * Lays out children in columns of at most maxRow items. Each column fills upward from the bottom,
 * and the columns are placed from right to left. Every child gets a cell the size of the largest
 * child. The container size comes from summing the first children.
 */
package app.layout

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

@Composable
fun FlowRow(
    modifier: Modifier = Modifier,
    maxRow: Int = 3,
    horizontalGap: Dp = 0.dp,
    verticalGap: Dp = 0.dp,
    content: @Composable () -> Unit,
) {
    // Remembered with maxRow and both gaps as keys, so a new policy is built only when one of them
    // changes.
    val measurePolicy = remember(maxRow, horizontalGap, verticalGap) {
        MeasurePolicy { measurables, constraints ->
            val placeables = measurables.map { it.measure(constraints) }
            val maxWidth = placeables.maxOf { it.width }
            val maxHeight = placeables.maxOf { it.height }
            val gapCount = when {
                placeables.size >= maxRow -> maxRow - 1
                placeables.size > 1 -> placeables.size - 1
                else -> 0
            }
            // For example, five children with maxRow 3 give two columns and gapCount 2.
            // horizontalGap is then added twice between the items inside a column.
            val rowCount = (placeables.size + maxRow - 1) / maxRow
            val vGap = (horizontalGap * gapCount).roundToPx()
            val hGap = (verticalGap * (rowCount - 1)).roundToPx()
            val vGapRaw = horizontalGap.roundToPx()
            val hGapRaw = verticalGap.roundToPx()
            val totalWidth = hGap + placeables.take(rowCount).sumOf { it.width }
            val totalHeight = vGap + placeables.take(maxRow).sumOf { it.height }
            layout(totalWidth, totalHeight) {
                // Placement starts at the bottom-right cell. With five 10x10 children, maxRow 3
                // and no gaps, the container is 20x30. Items 0–2 go at x 10 with y 20, 10 and 0,
                // and items 3–4 go at x 0 with y 20 and 10.
                var xPosition = totalWidth - maxWidth
                var yPosition = totalHeight - maxHeight
                var index = 0
                placeables.forEach { placeable ->
                    if (index == maxRow) {
                        // The space between columns is added only when there is more than one
                        // column and verticalGap is above zero.
                        xPosition -= maxWidth + if (hGap > 0) hGapRaw else 0
                        yPosition = totalHeight - maxHeight
                        index = 0
                    }
                    placeable.placeRelative(xPosition, yPosition)
                    yPosition -= maxHeight + if (vGap > 0) vGapRaw else 0
                    index++
                }
            }
        }
    }

    Layout(
        content = content,
        modifier = modifier,
        measurePolicy = measurePolicy
    )
}
