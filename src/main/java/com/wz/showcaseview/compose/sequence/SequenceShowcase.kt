/*
 * Draws the child content in a full-width box and, above it, one showcase overlay for whichever
 * target the shared state currently points to. Targets register themselves through the scope into
 * state.targets, and the state supplies the current target and its visibility. The overlay's state
 * callbacks advance or stop the sequence. A target's own skip button takes priority over the
 * container's skip button.
 */
package com.wz.showcaseview.compose.sequence

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.wz.showcaseview.compose.DisplayState
import com.wz.showcaseview.compose.ShowcaseAlignment
import com.wz.showcaseview.compose.showcaseView

/**
 * 顺序引导容器组件
 *
 * 将子内容和引导覆盖层组合在一起，引导按 target index 顺序依次显示。
 * 放置在整个引导区域的顶层组件中即可。
 *
 * ```kotlin
 * val state = rememberSequenceShowcaseState()
 *
 * SequenceShowcase(state = state) {
 *     Row {
 *         Text("Home", modifier = Modifier.sequenceShowcaseTarget(
 *             index = 0,
 *             content = { Text("这是首页") }
 *         ))
 *         Text("Search", modifier = Modifier.sequenceShowcaseTarget(
 *             index = 1,
 *             content = { Text("这是搜索") }
 *         ))
 *     }
 * }
 * ```
 *
 * @param state 引导状态
 * @param skipContent 跳过按钮覆盖层
 * @param content 需要引导的 UI 子内容
 */
@Composable
fun SequenceShowcase(
    state: SequenceShowcaseState = rememberSequenceShowcaseState(),
    skipContent: (@Composable () -> Unit)? = null,
    onClick: () -> Unit = {},
    content: @Composable SequenceShowcaseScope.() -> Unit,
) {
    // Keyed on state, so the scope is rebuilt only when a different state object is passed in.
    val scope = remember(state) { SequenceShowcaseScope(state) }

    Box(
        modifier = Modifier.fillMaxWidth(),
        contentAlignment = Alignment.TopStart,
    ) {
        // Content is emitted first so the overlay, emitted later in the same Box, draws on top of
        // it.
        scope.content()

        val currentTarget = state.currentTarget
        // No overlay is composed while the state has no current target.
        if (currentTarget != null) {
            val visible = state.visible
            // With targets registered at 0, 1 and 2, the size is 3, so only index 2 counts as
            // last.
            val isLastTarget = currentTarget.index == state.targets.size - 1

            showcaseView(
                visible = visible,
                isLast = isLastTarget,
                scope = state,
                coordinates = currentTarget.coordinates,
                position = currentTarget.position,
                alignment = currentTarget.alignment,
                arrowAlignment = null,
                onStateChange = {
                    when(it){
                        // Dismissal ends the whole sequence rather than moving on.
                        DisplayState.Dismissed -> state.stop()
                        // The Shown callback advances the state to the next target.
                        DisplayState.Shown -> state.next()
                    }
                },
                highlight = currentTarget.highlight,
                contentOffsetX = currentTarget.contentOffsetX,
                contentOffsetY = currentTarget.contentOffsetY,
                contentOffsetX2 = currentTarget.contentOffsetX2,
                contentOffsetY2 = currentTarget.contentOffsetY2,
                skipContent = currentTarget.skipContent ?: skipContent,
                content2 = currentTarget.content2,
                content = { currentTarget.content() },
            )
        }
    }
}
