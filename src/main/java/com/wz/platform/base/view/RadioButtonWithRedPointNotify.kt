/*
 * Draws a red dot on top of the normal button after super.onDraw, only while the flag is set.
 * setRedPointShowStatus asks for a redraw only when the flag actually changes.
 */
package com.wz.platform.base.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatRadioButton

/**
 * Tab button of the bottom navigation that can show a red point (unread notice) at its top right.
 */
class RadioButtonWithRedPointNotify @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.radioButtonStyle
) : AppCompatRadioButton(context, attrs, defStyleAttr) {

    private var showRedPoint = false
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.RED }

    fun setRedPointShowStatus(show: Boolean) {
        if (showRedPoint != show) {
            showRedPoint = show
            invalidate()
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (showRedPoint) {
            val radius = 4f * resources.displayMetrics.density
            // With density 2 the radius is 8px. The dot's centre is 32px right of the middle and
            // 16px down, so its top edge sits at y=8.
            canvas.drawCircle(width / 2f + 4 * radius, 2 * radius, radius, paint)
        }
    }
}
