/*
 * Compass view built on BelneTorCompassView that turns off scaling and rotation, hides direction
 * text, rings and the outer circle, and draws a table bitmap on top of the base table drawing. The
 * bitmap is read from the mahjong styleable attribute at construction and can be replaced later
 * with setTableBitmap. drawTable redraws it on every pass with one reused matrix.
 */
package com.wz.platform.belnetor.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.util.AttributeSet

import com.wz.platform.common.view.BelneTorCompassView
import com.wz.platform.belnetor.R

/**
 * 麻将罗盘
 *  麻将桌子
 *
 */
class MahJongCompassView : BelneTorCompassView {
    private var tableVisible = true
    private var mTableBitmap: Bitmap? = null
    private var mTableMatrix: Matrix? = null

    constructor(context: Context?) : this(context, null)

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        setCanScale(false)
        canRotate = false
        showDirectionText = false
        setMCompassPadding(0)
        setShowOutCircle(false)
        setMJiShenExtend(0F)

        showInnerRing = false
        showMiddleRing = false
        showOuterRing = false

        setMJiShenSizeRate(0.6f)

        val ta = context!!.obtainStyledAttributes(
            attrs,
            R.styleable.MahJongCompassView
        )
        val tableRes = ta.getResourceId(R.styleable.MahJongCompassView_mahjong, 0)
        ta.recycle()
        // drawTable draws only a non-null bitmap, so no table appears if decoding returns null.
        mTableBitmap = BitmapFactory.decodeResource(resources, tableRes)
        mTableMatrix = Matrix()

    }

    override fun drawTable(canvas: Canvas?) {
        super.drawTable(canvas)

        // postScale adds to whatever the matrix already holds, so without this reset the scale
        // would compound on every redraw.
        mTableMatrix?.reset()
        if (tableVisible) {
            mTableBitmap?.let { tb ->
                val padding = scale * getWidth() / 2f
                val tableW = tb.width * scale
                val tableH = tb.height * scale
                mTableMatrix?.let {
                    it.postScale(scale, scale, 0f, 0f)
                    // The canvas is translated rather than the matrix, so the translation stays on
                    // the canvas after this draw.
                    canvas?.translate(
                        x + padding - tableW / 2f,
                        y + padding - tableH / 2f
                    )
                    canvas?.drawBitmap(mTableBitmap!!, it, paint)
                }
            }
        }
    }

    override fun drawOverlay(canvas: Canvas?) {
        super.drawOverlay(canvas)
    }

    fun setTableBitmap(res: Int) {
        mTableBitmap = BitmapFactory.decodeResource(resources, res)
        if (!isAnimating()) {
            postInvalidate()
        }
    }
}
