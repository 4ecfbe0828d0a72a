package com.wz.platform.compass.modules.lubanruler.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.luban.PixelConverter
import kotlin.math.roundToInt

/**
 * A horizontal ruler strip whose scroll is a length: its value in mm is the scroll in pixels over the screen's
 * pixels a mm. A locked strip takes no touches and moves only when told to.
 */
class LuBanRulerRecyclerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    RecyclerView(context, attrs) {

    interface OnValueChangedListener {
        fun onValueChanged(mmValue: Double, inchValue: Double)
    }

    private var listener: OnValueChangedListener? = null
    private var locked = false
    private var offsetPx = 0

    init {
        layoutManager = LinearLayoutManager(context, HORIZONTAL, false)
        addOnScrollListener(object : OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                offsetPx += dx
            }
        })
    }

    fun setOnValueChangedListener(listener: OnValueChangedListener?) {
        this.listener = listener
    }

    fun setLock(lock: Boolean) {
        locked = lock
    }

    override fun onTouchEvent(e: MotionEvent?): Boolean = !locked && super.onTouchEvent(e)

    override fun onInterceptTouchEvent(e: MotionEvent?): Boolean = !locked && super.onInterceptTouchEvent(e)

    /** A new adapter starts at the strip's beginning. */
    override fun setAdapter(adapter: Adapter<*>?) {
        offsetPx = 0
        super.setAdapter(adapter)
    }

    /** Shows the value (mm) of a length between 0 and 5000 cm. */
    fun setValueIfInRange(mm: Double) {
        if (mm in 0.0..MAX_MM) {
            listener?.onValueChanged(mm, mm / 25.4)
        }
    }

    fun setDefault(mm: Double) {
        setValueIfInRange(mm)
    }

    /** Shows the value and moves the strip to it. */
    fun setValue(mm: Double) {
        setValueIfInRange(mm)
        scrollBy(pxOf(mm) - offsetPx, 0)
    }

    /** One centimetre on, as a scroll that the other strips follow. */
    fun increase() {
        smoothScrollBy(pxOf(10.0), 0)
    }

    fun decrease() {
        smoothScrollBy(-pxOf(10.0), 0)
    }

    private fun pxOf(mm: Double): Int = (mm * PixelConverter.tenPxFloor / 10.0).roundToInt()

    private companion object {
        const val MAX_MM = 50000.0
    }
}
