/*
 * Computes how far a RecyclerView must scroll to line up a child view with the container's padded
 * edges, using LinearSmoothScroller's snap preferences. Both public methods take the child's
 * decorated bounds, widened by its margins, and the container bounds inside its padding along one
 * axis, then share one delta calculation. An axis the layout manager cannot scroll yields 0.
 */
package com.velviria.bountycommunity.utils

import android.view.View
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView

/**
 * 横向/纵向滚动偏移计算帮助类
 */
class ScrollOffsetHelper(
    private val layoutManager: RecyclerView.LayoutManager,
) {
    /**
     * 获取横向滚动偏移量
     */
    fun getHorizontalScrollOffset(
        view: View,
        snapPreference: Int,
    ): Int {
        if (!layoutManager.canScrollHorizontally()) {
            return 0
        }
        // The cast needs the view's params to be RecyclerView.LayoutParams and throws otherwise.
        val lp = view.layoutParams as RecyclerView.LayoutParams
        val viewStart = layoutManager.getDecoratedLeft(view) - lp.leftMargin
        val viewEnd = layoutManager.getDecoratedRight(view) + lp.rightMargin
        val containerStart = layoutManager.paddingLeft
        val containerEnd = layoutManager.width - layoutManager.paddingRight

        return computeScrollDelta(viewStart, viewEnd, containerStart, containerEnd, snapPreference)
    }

    /**
     * 获取纵向滚动偏移量
     */
    fun getVerticalScrollOffset(
        view: View,
        snapPreference: Int,
    ): Int {
        if (!layoutManager.canScrollVertically()) {
            return 0
        }
        val lp = view.layoutParams as RecyclerView.LayoutParams
        val viewStart = layoutManager.getDecoratedTop(view) - lp.topMargin
        val viewEnd = layoutManager.getDecoratedBottom(view) + lp.bottomMargin
        val containerStart = layoutManager.paddingTop
        val containerEnd = layoutManager.height - layoutManager.paddingBottom

        return computeScrollDelta(viewStart, viewEnd, containerStart, containerEnd, snapPreference)
    }

    private fun computeScrollDelta(
        viewStart: Int,
        viewEnd: Int,
        containerStart: Int,
        containerEnd: Int,
        snapPreference: Int,
    ): Int =
        when (snapPreference) {
            LinearSmoothScroller.SNAP_TO_START -> containerStart - viewStart
            LinearSmoothScroller.SNAP_TO_END -> containerEnd - viewEnd
            // Scrolls only when the view sticks out: with container 0..1000, view -50..200 gives
            // 50, view 900..1100 gives -100, and a fully visible view gives 0.
            LinearSmoothScroller.SNAP_TO_ANY -> {
                val diff1 = containerStart - viewStart
                val diff2 = containerEnd - viewEnd
                if (diff1 > 0) diff1 else if (diff2 < 0) diff2 else 0
            }
            else -> 0
        }
}
