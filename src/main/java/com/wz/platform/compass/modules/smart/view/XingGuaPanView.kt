package com.wz.platform.compass.modules.smart.view

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.View
import androidx.lifecycle.LifecycleOwner
import com.wz.platform.common.util.BaseCompassSensorManager
import com.wz.platform.compass.modules.smart.entity.CompassDataModel
import com.wz.platform.compass.modules.smart.entity.CompassSingleLevelData
import kotlin.math.min

/**
 * The dial of the 星卦 pans: the model's rings from the centre outwards (solid bands, or cells of
 * labels or pictures), the centre picture and text and the pointer. With the rotate event on, the
 * compass sensor turns the dial so that its north stays on the earth's north.
 */
class XingGuaPanView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : View(context, attrs) {
    private var model: CompassDataModel? = null
    private var sensorManager: BaseCompassSensorManager? = null
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val density = resources.displayMetrics.density

    fun setupData(model: CompassDataModel) {
        this.model = model
        contentDescription = model.centerStr
        invalidate()
    }

    /** On: the sensor's azimuth turns the dial, while the page is shown. */
    fun setIsNeedRotateEvent(need: Boolean) {
        if (!need || sensorManager != null) return
        val activity = findActivity(context) ?: return
        val manager = BaseCompassSensorManager(activity)
        manager.addOrientationListener { azimuth, _, _ -> rotation = -azimuth }
        (activity as? LifecycleOwner)?.lifecycle?.addObserver(manager)
        sensorManager = manager
    }

    private fun findActivity(context: Context): Activity? = when (context) {
        is Activity -> context
        is ContextWrapper -> findActivity(context.baseContext)
        else -> null
    }

    private fun ringHeight(level: CompassSingleLevelData): Float = when {
        level.isSolid -> level.height.toFloat()
        level.hasBitmaps() -> 22 * density + 2 * padding(level)
        else -> textSize(level) * maxChars(level) + 2 * padding(level)
    }

    private fun padding(level: CompassSingleLevelData) = if (level.padding >= 0) level.padding.toFloat() else 4 * density

    private fun textSize(level: CompassSingleLevelData) = if (level.textSize > 0) level.textSize else 12 * density

    private fun maxChars(level: CompassSingleLevelData) = level.items.maxOfOrNull { it.toString().length.coerceAtMost(4) } ?: 1

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = MeasureSpec.getSize(widthMeasureSpec)
        setMeasuredDimension(width, width)
    }

    override fun onDraw(canvas: Canvas) {
        val model = model ?: return
        val cx = width / 2f
        val cy = height / 2f
        val outer = min(cx, cy)
        val heights = model.levels.map { ringHeight(it) }
        // Rings that would leave less than a fifth of the radius to the centre are scaled down.
        val scale = min(1f, outer * 0.8f / heights.sum().coerceAtLeast(1f))
        var inner = outer - heights.sum() * scale
        drawCenter(canvas, model, cx, cy, inner)
        model.levels.forEachIndexed { index, level ->
            val r2 = inner + heights[index] * scale
            drawRing(canvas, level, cx, cy, inner, r2)
            inner = r2
        }
        model.pointBmp?.let { point ->
            canvas.save()
            canvas.rotate(model.pointStartAngel, cx, cy)
            val w = point.width * outer * 0.1f / point.height.coerceAtLeast(1)
            canvas.drawBitmap(point, null, RectF(cx - w / 2, cy - outer, cx + w / 2, cy), paint)
            canvas.restore()
        }
    }

    private fun drawCenter(canvas: Canvas, model: CompassDataModel, cx: Float, cy: Float, radius: Float) {
        model.centerBitmap?.let {
            canvas.drawBitmap(it, null, RectF(cx - radius, cy - radius, cx + radius, cy + radius), paint)
        }
        val text = model.centerStr ?: return
        paint.style = Paint.Style.FILL
        paint.color = model.centerTextColor
        paint.textSize = if (model.centerTextSize > 0) model.centerTextSize else 15 * density
        paint.textAlign = Paint.Align.CENTER
        paint.typeface = Typeface.DEFAULT_BOLD
        val lines = text.split("\n")
        lines.forEachIndexed { i, line ->
            canvas.drawText(line, cx, cy + (i - (lines.size - 1) / 2f) * paint.textSize * 1.2f + paint.textSize / 3, paint)
        }
    }

    private fun drawRing(canvas: Canvas, level: CompassSingleLevelData, cx: Float, cy: Float, r1: Float, r2: Float) {
        val mid = (r1 + r2) / 2
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = r2 - r1
        paint.color = level.bgColor
        canvas.drawCircle(cx, cy, mid, paint)
        paint.strokeWidth = density
        paint.color = level.lineColor
        canvas.drawCircle(cx, cy, r2, paint)
        val items = level.items
        if (items.isEmpty()) return
        val step = 360f / items.size
        items.forEachIndexed { i, item ->
            val angle = level.startAngle + i * step
            canvas.save()
            canvas.rotate(angle, cx, cy)
            if (level.showDivider) {
                canvas.save()
                canvas.rotate(step / 2, cx, cy)
                paint.style = Paint.Style.STROKE
                paint.color = level.lineColor
                canvas.drawLine(cx, cy - r1, cx, cy - r2, paint)
                canvas.restore()
            }
            if (item is Bitmap) {
                val size = (r2 - r1) - 2 * padding(level)
                canvas.drawBitmap(item, null, RectF(cx - size / 2, cy - r2 + padding(level), cx + size / 2, cy - r1 - padding(level)), paint)
            } else {
                // The label reads from the outside in, one character under the other.
                paint.style = Paint.Style.FILL
                paint.color = level.textColor
                paint.textSize = textSize(level)
                paint.textAlign = Paint.Align.CENTER
                paint.typeface = if (level.isBold) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
                val chars = item.toString().take(4)
                val top = cy - r2 + padding(level) + paint.textSize * 0.85f
                chars.forEachIndexed { c, ch -> canvas.drawText(ch.toString(), cx, top + c * paint.textSize, paint) }
            }
            canvas.restore()
        }
    }
}
