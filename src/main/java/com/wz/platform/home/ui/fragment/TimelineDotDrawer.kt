/*
 * Draws one timeline cell: a rail across the full width at mid-height, then a dot at the cell
 * center, with a translucent halo added under the dot when highlighted.
 */
package com.wz.platform.home.ui.fragment

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.dp
import kotlin.jvm.functions.Function1

/** Timeline rail + node drawing (Compose Canvas). */
internal class TimelineDotDrawer(private val highlighted: Boolean) : Function1<DrawScope, Unit> {
    override fun invoke(drawScope: DrawScope) = drawScope.drawTimelineDot(highlighted)
}

private fun DrawScope.drawTimelineDot(highlighted: Boolean) {
    drawLine(
        color = AppColors.getBorderColor(),
        start = Offset(0f, center.y),
        end = Offset(size.width, center.y),
        strokeWidth = 2.dp.toPx(),
    )

    // The 7dp halo is drawn before the 3.5dp dot so the dot is painted on top of it.
    if (highlighted) {
        drawCircle(
            color = AppColors.getAccentColor().copy(alpha = 0.12f),
            radius = 7.dp.toPx(),
        )
    }

    // Unhighlighted dots use a fixed light color instead of the accent color.
    drawCircle(
        color = if (highlighted) AppColors.getAccentColor() else Color(0xFFD5DCED),
        radius = 3.5f.dp.toPx(),
    )
}
