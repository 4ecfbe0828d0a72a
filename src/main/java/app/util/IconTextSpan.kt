/*
 * Draws a text range over a drawable that is stretched to the span's width and the line's height,
 * with the text centered on top in white at 12sp. getSize measures the text and stores the span
 * width, which is the text width plus padding on each side. draw then reuses that stored width, so
 * the icon only gets a real width once getSize has run.
 */
package app.util

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.text.style.ReplacementSpan
import app.resource.dpToPxInt
import app.resource.getDrawableRes
import app.resource.spToPx

class IconTextSpan
(
    private val iconRes: Int,
    private val padding: Int = defaultPadding,
) : ReplacementSpan() {
    // Stays -1 until getSize stores the measured width.
    private var width = -1

    private fun drawIcon(
        canvas: Canvas,
        width: Int,
        x: Float,
        top: Int,
        y: Int,
        bottom: Int,
    ) {
        // When iconRes yields no drawable, the text is still drawn, only without the icon behind
        // it.
        val drawable = getDrawableRes(iconRes) ?: return
        canvas.save()

        canvas.translate(x, top.toFloat())
        // The canvas is already translated, so the bounds start at 0 and cover the span width and
        // the full line from top to bottom.
        drawable.setBounds(0, 0, width, bottom - top)
        drawable.draw(canvas)

        canvas.restore()
    }

    override fun draw(
        canvas: Canvas,
        text: CharSequence,
        start: Int,
        end: Int,
        x: Float,
        top: Int,
        y: Int,
        bottom: Int,
        paint: Paint,
    ) {
        drawIcon(canvas, width, x, top, y, bottom)

        paint.textSize = spToPx(12f)
        paint.color = Color.WHITE

        val textWidth = paint.measureText(text, start, end)
        val fm = paint.fontMetrics
        val textHeight = fm.descent - fm.ascent - 4
        // With width 40 and textWidth 24 at x 10, dx = 10 + 20 - 12 = 18, which centers the text
        // over the icon.
        val dx = x + width / 2f - textWidth / 2f
        // The baseline sits half the text height below the midpoint between top and the baseline
        // y. The 4 px trimmed from the text height pulls it up slightly.
        val dy = top + (y - top) / 2f + textHeight / 2f

        canvas.drawText(text, start, end, dx, dy, paint)
    }

    override fun getSize(
        paint: Paint,
        text: CharSequence,
        start: Int,
        end: Int,
        fmi: Paint.FontMetricsInt?,
    ): Int {
        val textWidth = paint.measureText(text, start, end)
        // Filling fmi with the paint's own metrics keeps the line height unchanged by the span.
        if (null != fmi) paint.getFontMetricsInt(fmi)
        // For example, text width 30.6 with padding 3 gives 30 + 6 = 36, because the fraction is
        // truncated before padding is added.
        width = textWidth.toInt() + padding * 2

        return width
    }

    companion object {
        /**
         * Computed once, when the companion initializes, from 2 dp.
         */
        private val defaultPadding = dpToPxInt(2)
    }
}
