/*
 * Draws every prize as an equal pie sector on one Canvas and places its title at a fixed fraction
 * of the radius on that sector's centre line.
 */
package com.wz.platform.home.ui.activity

import androidx.compose.foundation.Canvas
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.drawText
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.unit.sp
import com.wz.platform.home.bean.DrawPrizeInfo
import kotlin.math.cos
import kotlin.math.sin

/**
 * The prize wheel: one sector a prize with its title, the first at the top under the pointer, the next ones
 * clockwise (DrawPrizeActivity turns the wheel by the won prize's angle).
 */
@Composable
fun PrizeWheel(modifier: Modifier, items: List<DrawPrizeInfo>) {
    val measurer = rememberTextMeasurer()
    Canvas(modifier) {
        // coerceAtLeast keeps an empty list from dividing by zero, and nothing is drawn then;
        // eight prizes give 45 degrees each.
        val sweep = 360f / items.size.coerceAtLeast(1)
        items.forEachIndexed { index, item ->
            drawArc(
                color = if (index % 2 == 0) Color(0xFFFFF1DB) else Color(0xFFFBCC76),
                startAngle = -90f - sweep / 2 + index * sweep,
                sweepAngle = sweep,
                useCenter = true
            )
            // Compose angles run clockwise from three o'clock, so -90 is the top; with eight
            // prizes index 2 gives 0, right of centre, and subtracting half the measured text size
            // centres the title on that point.
            val angle = Math.toRadians((-90f + index * sweep).toDouble())
            val radius = size.minDimension * 0.32f
            val title = measurer.measure(item.prize_title, TextStyle(fontSize = 12.sp, color = Color(0xFF6F4A22)))
            drawText(
                title,
                topLeft = Offset(
                    center.x + radius * cos(angle).toFloat() - title.size.width / 2f,
                    center.y + radius * sin(angle).toFloat() - title.size.height / 2f
                )
            )
        }
    }
}
