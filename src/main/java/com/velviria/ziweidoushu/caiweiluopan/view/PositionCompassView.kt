/*
 * Compass view that draws one of five bitmaps near the rim and counter-rotates it against
 * rotationAngle. positionIndex picks both the bitmap and its angle. The angles are computed once
 * at construction from today's AlmanacCalculator result, using two BelneTorFactory tables whose
 * direction indices mapPositionIndex turns into 45-degree slots. drawExtras stores the drawn
 * bitmap's hit box in bounds, and handleSingleTap reads it, so a tap matches only the position
 * from the most recent draw. onMeasure forces the view to be square.
 */
package com.velviria.ziweidoushu.caiweiluopan.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.util.AttributeSet
import android.view.MotionEvent
import com.velviria.alg.belnetor.core.BelneTorFactory
import com.velviria.ziweidoushu.caiweiluopan.R
import java.util.Calendar
import kotlin.math.cos
import kotlin.math.min
import kotlin.math.sin
import almanac.AlmanacCalculator
import oms.mmc.fortunetelling.independent.base.view.CompassView

class PositionCompassView @JvmOverloads constructor(context: Context?, attrs: AttributeSet?) :
    CompassView(context, attrs) {
    private var bitmapMatrix = Matrix()
    /**
     * Slots are filled in attribute order in init; if context is null they stay null and
     * drawExtras returns without drawing.
     */
    private var bitmaps = arrayOfNulls<Bitmap?>(5)
    /**
     * Indices outside 0..4 draw nothing, because getOrNull yields null.
     */
    var positionIndex = 4
        set(value) {
            field = value
            postInvalidate()
        }
    private var angles = intArrayOf(0, 1, 2, 3, 4)
    /**
     * Left, top, right and bottom of the last drawn bitmap, written by setBounds.
     */
    private val bounds = floatArrayOf(0.0f, 0.0f, 0.0f, 0.0f)
    private val offsets = floatArrayOf(0f, 0f)
    var onBitmapClickListener: ((Int) -> Unit)? = null

    init {
        if (context != null) {

            val a = context.obtainStyledAttributes(attrs, R.styleable.PositionCompassView)

            val yangId = a.getResourceId(R.styleable.PositionCompassView_yangWei, 0)
            val yinId = a.getResourceId(R.styleable.PositionCompassView_yinWei, 0)
            val xiId = a.getResourceId(R.styleable.PositionCompassView_xiWei, 0)
            val shengId = a.getResourceId(R.styleable.PositionCompassView_shengWei, 0)
            val caiId = a.getResourceId(R.styleable.PositionCompassView_caiWei, 0)

            a.recycle()

            bitmaps[0] = BitmapFactory.decodeResource(resources, yangId)
            bitmaps[1] = BitmapFactory.decodeResource(resources, yinId)
            bitmaps[2] = BitmapFactory.decodeResource(resources, xiId)
            bitmaps[3] = BitmapFactory.decodeResource(resources, shengId)
            bitmaps[4] = BitmapFactory.decodeResource(resources, caiId)

        }
        handleMove = false
        scaleEnabled = false
        showCrosshair = false

        val hl = AlmanacCalculator.calculate(context, Calendar.getInstance())
        // The stem table row is cyclicalDay modulo 10, so a cyclicalDay of 23 selects row 3.
        val stemDirections = BelneTorFactory.directionsByStem[hl.cyclicalDay % 10]
        // Entry order matches the bitmap slots 0..4; for example, direction 1 maps to slot 5,
        // which is 225 degrees.
        setAngles(
            intArrayOf(
                mapPositionIndex(stemDirections[3]) * 45,
                mapPositionIndex(stemDirections[4]) * 45,
                mapPositionIndex(stemDirections[0]) * 45,
                mapPositionIndex(BelneTorFactory.directionsByCyclicalDay[hl.cyclicalDay]) * 45,
                mapPositionIndex(stemDirections[2]) * 45
            )
        )

        // Posted so that width and height hold laid-out values rather than zero.
        post { initLayout(width, height, 0, 0) }
    }

    override fun handleSingleTap(e: MotionEvent?): Boolean {
        // Before the first draw, all bounds are zero, so only a tap at (0,0) matches.
        if (e != null && e.x >= bounds[0] && e.x <= bounds[2] && e.y >= bounds[1] && e.y <= bounds[3]) {
            this@PositionCompassView.onBitmapClickListener?.invoke(this.positionIndex)
        }

        return super.handleSingleTap(e)
    }

    override fun drawExtras(canvas: Canvas?, radius: Float) {
        super.drawExtras(canvas, radius)

        if (canvas == null) return

        bitmapMatrix.reset()
        val bitmap = bitmaps.getOrNull(positionIndex) ?: return
        // Subtracting 90 moves zero degrees from the positive x axis to the top, since canvas y
        // grows downward.
        val angle = angles[positionIndex] - 90.toDouble()
        val bitmapRadius = bitmap.width / 2.0f

        canvas.save()
        // This moves the origin to the compass center at (radius, radius).
        canvas.translate(radius, radius)
        // Pulling the distance in by half the bitmap width keeps the bitmap inside the rim.
        val newRadius = radius - bitmapRadius
        val xOff = newRadius * cos(Math.toRadians(angle))
        val yOff = newRadius * sin(Math.toRadians(angle))
        // The hit box includes rotationAngle, unlike the drawing offset, and is shifted from
        // center-relative coordinates to the bitmap's top-left corner in view coordinates.
        val boundX =
            newRadius * cos(Math.toRadians((angle + rotationAngle))).toFloat() + radius - bitmapRadius
        val boundY =
            newRadius * sin(Math.toRadians((angle + rotationAngle))).toFloat() + radius - bitmapRadius

        setBounds(boundX, boundY, bitmap.width.toFloat(), bitmap.height.toFloat())

        canvas.translate(xOff.toFloat() - bitmapRadius, yOff.toFloat() - bitmapRadius)

        // This rotates the image by the negative of rotationAngle about its own center.
        bitmapMatrix.postRotate(-rotationAngle, bitmapRadius, bitmapRadius)
        canvas.drawBitmap(bitmap, bitmapMatrix, bitmapPaint)
        canvas.restore()
    }

    /**
     * Width and height are converted to right and bottom edges.
     */
    fun setBounds(left: Float, top: Float, width: Float, height: Float) {
        bounds[0] = left
        bounds[1] = top
        bounds[2] = left + width
        bounds[3] = top + height
    }

    // Maps a direction index to one of the eight 45-degree compass slots
    fun mapPositionIndex(index: Int): Int {
        // For inputs 0..7 this equals (index + 4) mod 8; any other value falls back to slot 4.
        var position = 4

        when (index) {
            1 -> position = 5
            2 -> position = 6
            3 -> position = 7
            4 -> position = 0
            5 -> position = 1
            6 -> position = 2
            7 -> position = 3
        }

        return position
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val width = this@PositionCompassView.measuredWidth
        val height = this@PositionCompassView.measuredHeight
        // Both sides take the smaller one, so 1080 by 1500 becomes 1080 by 1080.
        val minOffsets = min(width, height)
        this@PositionCompassView.setMeasuredDimension(minOffsets, minOffsets)
    }

    @JvmName("setAngles")
    fun setAngles(angles: IntArray) {
        // Shorter arrays are ignored and the previous angles are kept.
        if (angles.size < 4) return

        this@PositionCompassView.angles = angles
    }
}
