/*
 * Draws the score ring in onDraw from two paints. Setting progress or the progress colour only
 * changes state and calls invalidate to redraw.
 */
package com.wz.platform.bazi.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

/** The total score of a day as a ring: a grey track and an arc of [progress] out of 100. */
class CircleScoreView(context: Context, attrs: AttributeSet?) : View(context, attrs) {

    var progress = 0
        set(value) { field = value.coerceIn(0, 100); invalidate() }

    private val stroke = 6 * resources.displayMetrics.density
    private val trackPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE; strokeWidth = stroke; color = Color.parseColor("#EEEEEE") }
    private val progressPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE; strokeWidth = stroke; strokeCap = Paint.Cap.ROUND; color = Color.parseColor("#F24A3E")
    }

    /** [colorRes] is a colour resource id. */
    fun setProgressColor(colorRes: Int) {
        progressPaint.color = context.getColor(colorRes)
        invalidate()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The height is forced to equal the width, so the ring stays circular whatever height the
        // layout offers.
        val size = MeasureSpec.getSize(widthMeasureSpec)
        setMeasuredDimension(size, size)
    }

    override fun onDraw(canvas: Canvas) {
        // The oval is inset by half the stroke width so the stroke's outer edge stays inside the
        // view.
        val half = stroke / 2
        val oval = RectF(half, half, width - half, height - half)
        canvas.drawArc(oval, 0f, 360f, false, trackPaint)
        // The arc starts at -90°, the top, and sweeps clockwise. The integer product is divided
        // before conversion: progress 75 gives 360 * 75 / 100 = 270°.
        canvas.drawArc(oval, -90f, 360f * progress / 100, false, progressPaint)
    }
}
