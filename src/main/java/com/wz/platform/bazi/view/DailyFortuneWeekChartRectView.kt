/*
 * Draws seven bars from the scores and highlighted index given to setScores, with colours from
 * setColors. Both setters only store values and invalidate; onDraw reads them on each pass.
 */
package com.wz.platform.bazi.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

/** The week's scores as seven bars (Monday first), the current day's bar in its own colour. */
class DailyFortuneWeekChartRectView(context: Context, attrs: AttributeSet?) : View(context, attrs) {

    private var scores: List<Int> = emptyList()
    /**
     * -1 matches no bar, so nothing is highlighted until setScores passes an index from 0 to 6.
     */
    private var currentDayIndex = -1
    private val density = resources.displayMetrics.density
    private val currentPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val barPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val backgroundPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    fun setScores(scores: List<Int>, currentDayIndex: Int) {
        this.scores = scores
        this.currentDayIndex = currentDayIndex
        invalidate()
    }

    /** Colour resource ids of the current day's bar, the other bars and the bars' track. */
    fun setColors(currentRes: Int, barRes: Int, backgroundRes: Int) {
        currentPaint.color = context.getColor(currentRes)
        barPaint.color = context.getColor(barRes)
        backgroundPaint.color = context.getColor(backgroundRes)
        invalidate()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The height is fixed at 100dp, converted with the display density; the width follows the
        // parent.
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), (100 * density).toInt())
    }

    override fun onDraw(canvas: Canvas) {
        // Each of the seven slots is a seventh of the width, and each bar is half a slot, centred:
        // a 700px view gives 100px slots and 50px bars starting 25px into each slot.
        val slot = width / 7f
        val barWidth = slot / 2
        val radius = barWidth / 2
        for (i in 0 until 7) {
            val left = i * slot + (slot - barWidth) / 2
            canvas.drawRoundRect(left, 0f, left + barWidth, height.toFloat(), radius, radius, backgroundPaint)
            // The track is drawn for all seven days. A list shorter than seven leaves the later
            // days as track only, and entries past the seventh are ignored.
            val score = scores.getOrNull(i) ?: continue
            // Bars grow up from the bottom: a score of 80 on a 300px height starts at 60px. Scores
            // outside 0 to 100 are clamped.
            val top = height * (1 - score.coerceIn(0, 100) / 100f)
            canvas.drawRoundRect(left, top, left + barWidth, height.toFloat(), radius, radius, if (i == currentDayIndex) currentPaint else barPaint)
        }
    }
}
