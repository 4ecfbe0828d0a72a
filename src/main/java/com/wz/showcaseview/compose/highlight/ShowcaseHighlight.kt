package com.wz.showcaseview.compose.highlight

import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.boundsInRoot

/** The shape cut out of a showcase's scrim around its target. */
sealed class ShowcaseHighlight {
    abstract fun create(targetCoordinates: LayoutCoordinates): ShowcaseHighlightDrawer

    /** A rectangle around the target, widened by padding (px), with rounded corners (px). */
    class Rectangular(private val cornerRadius: Float = 0f, private val padding: Float = 0f) : ShowcaseHighlight() {
        override fun create(targetCoordinates: LayoutCoordinates): ShowcaseHighlightDrawer {
            val target = targetCoordinates.boundsInRoot()
            val bounds = Rect(target.left - padding, target.top - padding, target.right + padding, target.bottom + padding)
            return ShowcaseHighlightDrawer(bounds, cornerRadius)
        }
    }
}

/** Clears the highlight's bounds out of the scrim; the cards anchor to the same bounds. */
class ShowcaseHighlightDrawer(private val bounds: Rect, private val cornerRadius: Float) {
    fun bounds() = bounds

    fun drawHighlight(): (DrawScope, LayoutCoordinates) -> Unit = { scope, _ ->
        scope.drawRoundRect(
            color = Color.Transparent,
            topLeft = Offset(bounds.left, bounds.top),
            size = bounds.size,
            cornerRadius = CornerRadius(cornerRadius),
            blendMode = BlendMode.Clear,
        )
    }
}
