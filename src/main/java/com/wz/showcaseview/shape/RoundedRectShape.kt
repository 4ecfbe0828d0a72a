package com.wz.showcaseview.shape

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF

/** The highlight hole of a guide step: the target's bounds with rounded corners. */
class RoundedRectShape(private val radius: Int) {
    fun draw(canvas: Canvas, bounds: RectF, paint: Paint) {
        canvas.drawRoundRect(bounds, radius.toFloat(), radius.toFloat(), paint)
    }
}
