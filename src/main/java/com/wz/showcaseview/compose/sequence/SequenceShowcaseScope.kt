package com.wz.showcaseview.compose.sequence

import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.wz.showcaseview.compose.Position
import com.wz.showcaseview.compose.ShowcaseAlignment
import com.wz.showcaseview.compose.highlight.ShowcaseHighlight
import androidx.compose.runtime.Composable

/**
 * 顺序引导的目标注册上下文
 *
 * 提供 [sequenceShowcaseTarget] Modifier 用于在 [SequenceShowcase] 容器内
 * 注册多个引导目标，按 index 顺序依次展示引导卡片。
 *
 * @see SequenceShowcase
 */
class SequenceShowcaseScope(
    private val state: SequenceShowcaseState,
) {
    /**
     * 为任意 Composable 标记为顺序引导目标
     *
     * 此方法接收 [index] 参数，用于在容器内确定引导的先后顺序。
     *
     * @param index 引导顺序，从 0 开始递增（0, 1, 2, 3, ...）
     * @param position 卡片相对于目标的方向位置，[Position.Auto] 时自动计算
     * @param alignment 卡片在位置上的对齐方式
     * @param highlight 高亮区域大小和形状
     * @param contentOffsetX 卡片水平偏移
     * @param contentOffsetY 卡片垂直偏移
     * @param content 引导卡片的 Compose 内容
     * @return 带 onGloballyPositioned 的 Modifier
     *
     * ```kotlin
     * SequenceShowcase(state = rememberSequenceShowcaseState()) {
     *     Row {
     *         Text("Home", modifier = Modifier.sequenceShowcaseTarget(
     *             index = 0,
     *             content = { Text("首页") }
     *         ))
     *         Text("Search", modifier = Modifier.sequenceShowcaseTarget(
     *             index = 1,
     *             content = { Text("搜索") }
     *         ))
     *     }
     * }
     * ```
     */
    fun Modifier.sequenceShowcaseTarget(
        index: Int,
        position: Position = Position.Auto,
        alignment: ShowcaseAlignment = ShowcaseAlignment.Default,
        highlight: ShowcaseHighlight = ShowcaseHighlight.Rectangular(),
        contentOffsetX2: Dp = 0.dp,
        contentOffsetY2: Dp = 0.dp,
        content2: (@Composable () -> Unit)? = null,
        contentOffsetX: Dp = 0.dp,
        contentOffsetY: Dp = 0.dp,
        skipContent: (@Composable () -> Unit)? = null,
        content: @Composable () -> Unit,
    ): Modifier {
        // Runs after every layout pass. Each run rebuilds the target from the current arguments,
        // so its stored coordinates follow the element as it moves or resizes.
        return this.onGloballyPositioned { coordinates ->
            val target = SequenceShowcaseTarget(
                index = index,
                coordinates = coordinates,
                position = position,
                alignment = alignment,
                highlight = highlight,
                contentOffsetX = contentOffsetX,
                contentOffsetY = contentOffsetY,
                content2 = content2,
                contentOffsetX2 = contentOffsetX2,
                contentOffsetY2 = contentOffsetY2,
                content = content,
                skipContent = skipContent,
            )
            // Keyed by index, so the display order comes from index and not from layout order. Two
            // targets sharing an index overwrite each other, and whichever was positioned last
            // wins.
            state.targets.put(index, target)
        }
    }
}
