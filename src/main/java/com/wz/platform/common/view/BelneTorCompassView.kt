package com.wz.platform.common.view

import almanac.AlmanacCalculator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import java.util.Calendar
import kotlin.math.cos
import kotlin.math.min
import kotlin.math.sin

/**
 * 黄历罗盘: a dial that turns with the phone's heading and, on it, the day's 吉神 (财神, 喜神, 福神, 阳贵神, from the
 * day's 黄历) at their directions; subclasses draw a table in the middle and an overlay on top.
 */
open class BelneTorCompassView(context: Context?, attrs: AttributeSet?) : View(context, attrs) {

    var showDirectionText = true
    var canRotate = true
    var showInnerRing = true
    var showMiddleRing = true
    var showOuterRing = true
    /** The drawing's scale to its measured size (1: as measured). */
    var scale = 1f
    val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    private var canScale = true
    private var compassPadding = 0
    private var showOutCircle = true
    private var jiShenExtend = 0f
    private var jiShenSizeRate = 1f
    private var showJiShen = 4
    private var compassSize = 0f
    private var compassBitmap: Bitmap? = null
    private var caiShenBitmap: Bitmap? = null

    /** The phone's heading, degrees from north. */
    private var azimuth = 0f

    /** The day's 吉神 and their directions (degrees from north), 财神 first; 中宫 has none. */
    private var jiShen = listOf<Pair<String, Float>>()

    fun setCanScale(canScale: Boolean) { this.canScale = canScale }
    fun setMCompassPadding(padding: Int) { compassPadding = padding }
    fun setShowOutCircle(show: Boolean) { showOutCircle = show }
    fun setMJiShenExtend(extend: Float) { jiShenExtend = extend }
    fun setMJiShenSizeRate(rate: Float) { jiShenSizeRate = rate }

    /** How many of the day's 吉神 show, 财神 first. */
    fun setShowJiShen(count: Int) {
        showJiShen = count
        invalidate()
    }

    fun setCompassSize(size: Float, padding: Float) {
        compassSize = size
        compassPadding = padding.toInt()
        requestLayout()
    }

    fun setCompassBitmap(res: Int) { compassBitmap = BitmapFactory.decodeResource(resources, res) }

    fun setCaiShenBitmap(res: Int) { caiShenBitmap = BitmapFactory.decodeResource(resources, res) }

    /** Reads today's 吉神 directions. */
    fun initCompass() {
        val day = AlmanacCalculator.calculate(context, Calendar.getInstance())
        jiShen = listOf("财" to day.caishenfwStr, "喜" to day.xishenfwStr, "福" to day.shengmenfwStr, "贵" to day.guishenfwStr)
            .mapNotNull { (name, desc) -> DIRECTIONS.indexOf(desc.takeLast(1).let { if (desc.startsWith("正")) it else desc }).takeIf { it >= 0 }?.let { name to it * 45f } }
    }

    /** Today again (a new day's 吉神). */
    fun refresh() {
        initCompass()
        postInvalidate()
    }

    fun updateCompass(azimuth: Float, tilt: DoubleArray) {
        this.azimuth = azimuth
        postInvalidate()
    }

    fun isAnimating() = false

    /** Where each shown 吉神 stands on the screen for the current heading: degrees clockwise from the top. */
    fun jiShenAngles(): Map<String, Float> =
        jiShen.take(showJiShen).associate { (name, bearing) -> name to ((bearing - azimuth) % 360 + 360) % 360 }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if (compassSize > 0) {
            val size = compassSize.toInt() + compassPadding * 2
            setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec))
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val cx = width / 2f
        val cy = height / 2f
        val radius = min(width, height) / 2f - compassPadding
        if (radius <= 0) return
        canvas.save()
        if (canRotate) canvas.rotate(-azimuth, cx, cy)
        compassBitmap?.let { canvas.drawBitmap(it, null, RectF(cx - radius, cy - radius, cx + radius, cy + radius), paint) }
        paint.style = Paint.Style.STROKE
        paint.color = Color.rgb(0x8A, 0x5A, 0x2B)
        if (showOutCircle) canvas.drawCircle(cx, cy, radius, paint)
        if (showOuterRing) canvas.drawCircle(cx, cy, radius * 0.85f, paint)
        if (showMiddleRing) canvas.drawCircle(cx, cy, radius * 0.65f, paint)
        if (showInnerRing) canvas.drawCircle(cx, cy, radius * 0.45f, paint)
        paint.style = Paint.Style.FILL
        if (showDirectionText) {
            paint.textSize = radius / 10
            paint.textAlign = Paint.Align.CENTER
            DIRECTIONS.forEachIndexed { i, name ->
                val a = Math.toRadians(i * 45.0 - (if (canRotate) 0f else azimuth))
                canvas.drawText(name, cx + (radius * 0.92f * sin(a)).toFloat(), cy - (radius * 0.92f * cos(a)).toFloat(), paint)
            }
        }
        canvas.restore()
        drawTable(canvas)
        canvas.save()
        val ring = radius * 0.75f + jiShenExtend
        val mark = radius / 8 * jiShenSizeRate
        paint.textSize = mark
        paint.textAlign = Paint.Align.CENTER
        jiShenAngles().forEach { (name, angle) ->
            val a = Math.toRadians(angle.toDouble())
            val x = cx + (ring * sin(a)).toFloat()
            val y = cy - (ring * cos(a)).toFloat()
            val bitmap = caiShenBitmap.takeIf { name == "财" }
            if (bitmap != null) {
                canvas.drawBitmap(bitmap, null, RectF(x - mark, y - mark, x + mark, y + mark), paint)
            } else {
                paint.color = Color.rgb(0xD8, 0x32, 0x2B)
                canvas.drawCircle(x, y, mark, paint)
            }
            paint.color = Color.WHITE
            canvas.drawText(name, x, y + mark / 3, paint)
        }
        canvas.restore()
        drawOverlay(canvas)
    }

    open fun drawTable(canvas: Canvas?) {}

    open fun drawOverlay(canvas: Canvas?) {}

    companion object {
        /** The eight directions clockwise from north, as the 黄历 names them (正北 is 北). */
        private val DIRECTIONS = listOf("北", "东北", "东", "东南", "南", "西南", "西", "西北")
    }
}
