/*
 * Configures android.graphics.Paint objects for the chart's text and outlines. Each companion
 * function changes the Paint it is given in place and returns nothing. It turns on anti-aliasing
 * and sets some of text size, color and style, converting dp to pixels with dpToPx. Anything a
 * function does not set keeps its earlier value, so the result depends on what the caller or a
 * previous style left on that Paint. Colors come from the shared ColorManager instance or from a
 * literal gray.
 */
package com.velviria.elrevan.professionalpanlib.config

import android.graphics.Color
import android.graphics.Paint
import app.ui.util.dpToPx

class PaintStyles {
    // paint的样式处理器
    companion object PaintStyler {
        /**
         * A getter rather than a stored value, so dpToPx runs again on every read.
         */
        val strokeWidth: Float
            get() = dpToPx(1f)

        // 标题
        fun applyTitleStyle(paint: Paint) {
            paint.apply {
                this.isAntiAlias = true
                this.textSize = dpToPx(15f)
                this.color = ColorManager.instance.darkTextColor
            }
        }

        // 填充
        fun applyFillStyle(paint: Paint) {
            // Only fill style is set; color and text size stay as they were before the call.
            paint.apply {
                this.isAntiAlias = true
                this.style = Paint.Style.FILL
            }
        }

        // 标题
        fun applySmallTextStyle(paint: Paint) {
            // Only size is set, so the text is drawn in whatever color the paint already had.
            paint.apply {
                this.isAntiAlias = true
                this.textSize = dpToPx(14f)
            }
        }


        // 标题
        fun applyCaptionStyle(paint: Paint) {
            paint.apply {
                this.isAntiAlias = true
                this.textSize = dpToPx(9f)
                this.color = ColorManager.instance.slateBlueColor
            }
        }

        // 禄权科忌
        fun applyTinyTextStyle(paint: Paint) {
            paint.apply {
                this.isAntiAlias = true
                this.textSize = dpToPx(7f)
                this.color = ColorManager.instance.redColor
            }
        }

        // 标签
        fun applyLabelStyle(paint: Paint) {
            // No color is set, so the caller has to set one for labels or the paint's previous
            // color is used.
            paint.apply {
                this.isAntiAlias = true
                this.textSize = dpToPx(11f)
            }
        }

        // 高亮
        fun applyHighlightStyle(paint: Paint) {
            paint.apply {
                this.isAntiAlias = true
                this.textSize = dpToPx(13f)
                this.color = ColorManager.instance.redColor
            }
        }

        // 灰色
        fun applyGrayTextStyle(paint: Paint) {
            paint.apply {
                this.isAntiAlias = true
                this.color = Color.parseColor("#666666")
                this.textSize = dpToPx(9f)
            }
        }


        // 边框
        fun applyStrokeStyle(paint: Paint) {
            // Sets style, color and width together, so calling applyFillStyle afterwards switches
            // back to fill but keeps the 1dp width and gray color.
            paint.apply {
                this.isAntiAlias = true
                this.color = Color.parseColor("#666666")
                this.style = Paint.Style.STROKE
                // Qualified with PaintStyler because inside apply a bare strokeWidth resolves to
                // the Paint's own property and would assign it to itself.
                this.strokeWidth = PaintStyler.strokeWidth
            }
        }
    }
}
