/*
 * Draws text vertically on a Canvas, one character per step, with y treated as the top of each
 * glyph. The three wrappers call drawVerticalChars with fixed or measured heights and spacing, and
 * measureMaxGlyphSize finds the largest single-glyph bounds.
 */
package app.ui.util

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect

// Draws the text one character per line, top-aligned at y. A charHeight of 0 measures each glyph.
fun Canvas.drawVerticalChars(
    text: String,
    x: Float,
    y: Float,
    charHeight: Int,
    paint: Paint,
    spacing: Float
) {
    if (text.isEmpty()) return
    var currentY = y
    val tempRect = Rect()
    (text.indices).forEach { index ->
        val char = text[index]
        val height = if (charHeight == 0) {
            paint.getTextBounds(char.toString(), 0, 1, tempRect)
            tempRect.height()
        } else {
            charHeight
        }
        drawTextTop(char.toString(), x, currentY, paint)
        // Each step moves down by the glyph height plus spacing: with charHeight 20 and spacing 4,
        // three characters starting at y 10 get tops 10, 34 and 58.
        currentY += height + spacing
    }
}

fun String.measureMaxGlyphSize(paint: Paint): Pair<Int, Int> {
    var maxWidth = 0
    var maxHeight = 0
    val tempRect = Rect()
    // The probe adds one fixed character to the receiver, so even an empty string measures one
    // glyph.
    val probe = "$this\u620C"
    probe.indices.forEach { index ->
        paint.getTextBounds(probe[index].toString(), 0, 1, tempRect)
        maxWidth = maxOf(maxWidth, tempRect.width())
        maxHeight = maxOf(maxHeight, tempRect.height())
    }
    return Pair(maxWidth, maxHeight)
}

fun Canvas.drawVerticalCharsMeasured(text: String, x: Float, y: Float, paint: Paint) {
    drawVerticalChars(text, x, y, 0, paint, 0f)
}

fun Canvas.drawVerticalCharsHeight(
    text: String,
    x: Float,
    y: Float,
    charHeight: Int,
    paint: Paint,
    spacing: Int
) {
    drawVerticalChars(text, x, y, charHeight, paint, spacing.toFloat())
}

fun Canvas.drawVerticalCharsSpaced(
    text: String,
    x: Float,
    y: Float,
    paint: Paint,
    spacing: Float
) {
    drawVerticalChars(text, x, y, 0, paint, spacing)
}

// Treats y as the top of the text rather than its baseline.
fun Canvas.drawTextTop(text: String, x: Float, y: Float, paint: Paint) {
    // Ascent is negative, so the baseline moves below y: an ascent of -30 with y 10 draws at
    // baseline 40.
    val top = y - paint.fontMetrics.ascent
    drawText(text, x, top, paint)
}

fun Paint.measureTextBounds(text: String, rect: Rect) {
    getTextBounds(text, 0, text.length, rect)
}
