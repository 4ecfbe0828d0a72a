/*
 * Draws one top menu entry for an indexed lazy list: it reads the string at index, marks it
 * selected when index equals currentIndex, and gives a PagerScrollLauncher so a tap moves the
 * pager to that page. The body is skipped when neither argument changed and the composer allows
 * skipping.
 */
package com.wz.platform.elrevan.ui.activity

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import kotlinx.coroutines.CoroutineScope

class ItemsIndexedContentLambda(
    private val items: List<Any>,
    private val currentIndex: Int,
    private val activity: ElreVanTelsaTraResultActivity,
    private val coroutineScope: CoroutineScope,
    private val pagerState: PagerState,
) : Function4<LazyItemScope, Int, Composer, Int, Unit> {
    override fun invoke(
        itemScope: LazyItemScope,
        index: Int,
        composer: Composer,
        changed: Int,
    ) {
        var dirty = changed
        // With no caller bits for itemScope, ask the composer: 4 means changed, 2 unchanged.
        if ((changed and 6) == 0) {
            dirty = (if (composer.changed(itemScope)) 4 else 2) or changed
        }
        // Likewise for index: 32 changed, 16 unchanged.
        if ((changed and 0x30) == 0) {
            dirty = dirty or (if (composer.changed(index)) 32 else 16)
        }
        // Skips only when the masked bits equal 146, which needs 2, 16 and caller bit 128; changed
        // 0 with both unchanged gives 18, so it recomposes.
        if ((dirty and 0x93) == 146 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(
                    -1091073711, dirty, -1,
                    "androidx.compose.foundation.lazy.itemsIndexed.<anonymous> (LazyDsl.kt:188)"
                )
            }
            // Throws if the element is not a String.
            val item = items[index] as String
            composer.startReplaceGroup(-988562403)
            val isSelected = (currentIndex == index)

            ElreVanTelsaTraResultActivity.TopMenuItem(
                activity = activity,
                menuText = item,
                isSelected = isSelected,
                onMenuClickItem = PagerScrollLauncher(
                    scope = coroutineScope,
                    pagerState = pagerState,
                    pageIndex = index
                ),
                composer = composer,
                changed = 4096,
            )

            composer.endReplaceGroup()
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
}
