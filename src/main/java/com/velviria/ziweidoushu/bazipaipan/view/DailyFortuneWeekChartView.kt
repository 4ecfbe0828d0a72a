/*
 * Draws a weekly chart with six horizontal grid lines and a polyline through seven dots, one dot
 * per day. onMeasure derives the cell size from the measure specs, and onDraw lays the grid and
 * curve out on those cells. setupData replaces the values and triggers a redraw.
 */
package com.velviria.ziweidoushu.bazipaipan.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View

import app.resource.SpanUtils

/**
 * 一周流年
 */
class DailyFortuneWeekChartView(context: Context, attrs: AttributeSet?) : View(context, attrs) {

    // 画布控件宽度
    private var viewWidth = 0

    // 画布控件高度
    private var viewHeight = 0

    // 每个单位宽度
    private var itemWidth = 0

    // 每个单位高度
    private var itemHeight = 0

    /**
     * Expects exactly seven values. A value v is drawn in row 6 - v, so values 1 to 6 land on the
     * grid lines.
     */
    private val dataList = ArrayList<Int>(7)

    private val gridPaint = Paint()
    private val linePaint = Paint()

    init {
        gridPaint.apply {
            color = Color.parseColor("#dddddd")
            strokeWidth = SpanUtils.dpToPxFloat(0.6f)
            isAntiAlias = true
        }

        linePaint.apply {
            color = Color.parseColor("#D2A871")
            isAntiAlias = true
        }
    }

    private fun drawGrid(canvas: Canvas) {
        for (i in 0 until 6) {
            // 从空隙中心开始画一条线
            // 六格总高度 - 第i格 * 每格高度 - 半格高度
            val y = 6.0f * itemHeight - i * itemHeight - itemHeight / 2.0f
            canvas.drawLine(0.0f, y, viewWidth.toFloat(), y, gridPaint)
        }
    }

    private fun drawDataCurve(canvas: Canvas) {
        val path = Path()
        // Any other size skips the curve, while the grid is still drawn.
        if (dataList.size != 7) {
            return
        }

        for (i in 0 until 7) {
            val x = itemWidth * i + itemWidth/2.0f
            // With viewWidth 700 and viewHeight 600, day 3 with value 4 sits at x 350 and y 250,
            // on the same line as grid i = 3.
            val y = (6 - dataList[i]) * itemHeight + itemHeight/2.0f

            if (i == 0) {
                path.moveTo(x, y)
            } else {
                path.lineTo(x, y)
            }
            // 画圈圈
            linePaint.style = Paint.Style.FILL_AND_STROKE
            canvas.drawCircle(x, y, SpanUtils.dpToPxFloat(7.0f), linePaint)
        }
        // The width persists on the paint, so later draws stroke the circles at 2dp too.
        linePaint.strokeWidth = SpanUtils.dpToPxFloat(2.0f)
        linePaint.style = Paint.Style.STROKE
        canvas.drawPath(path, linePaint)
    }


    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        if (canvas == null) {
            return
        }
        drawGrid(canvas)
        drawDataCurve(canvas)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // The spec sizes are used as given, whatever the measure mode is.
        viewWidth = MeasureSpec.getSize(widthMeasureSpec)
        viewHeight = MeasureSpec.getSize(heightMeasureSpec)

        // Integer division, so 705 / 7 gives 100 and the leftover pixels sit at the right edge.
        itemWidth = viewWidth / 7
        itemHeight = viewHeight / 6

    }

    fun setupData(data: List<Int>) {
        // The values are copied in, so later changes to the caller's list do not change the chart.
        dataList.clear()
        dataList.addAll(data)
        invalidate()
    }

}
