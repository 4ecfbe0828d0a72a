/*
 * A guide is built with chained setters, then show() places one full-screen overlay per step on
 * the window's decor view. Each step is a factory that is called only when its turn comes, so its
 * target view is read at that moment. Tapping an overlay removes it and starts the next step, and
 * after the last step the finish callback runs. While an overlay has focus, back is always
 * consumed; if the guide is cancelable, back removes the overlay without running later steps or
 * the finish callback.
 */
package com.wz.showcaseview

import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import guide.GuidePosition
import guide.GuideStep

/**
 * Shows guide steps one after another over the activity: the screen is dimmed except for the
 * step's target, and the step's layout is placed beside it. A tap goes on to the next step; after
 * the last one the finish callback runs. A cancelable guide is closed by back without it.
 */
class ShowcaseGuide private constructor(private val activity: Activity) {
    /**
     * Steps are stored as factories, and each GuideStep is built only just before its overlay is
     * shown.
     */
    private val steps = mutableListOf<() -> GuideStep>()
    private var finished: (() -> Unit)? = null
    private var cancelable = true

    fun addStep(step: () -> GuideStep) = apply { steps += step }
    fun onFinished(callback: () -> Unit) = apply { finished = callback }
    fun setCancelable(cancelable: Boolean) = apply { this.cancelable = cancelable }
    /**
     * With no steps added, show() runs the finish callback at once.
     */
    fun show() = showStep(0)

    private fun showStep(index: Int) {
        if (index >= steps.size) {
            finished?.invoke()
            return
        }
        val root = activity.window.decorView as ViewGroup
        val overlay = Overlay(activity, steps[index]())
        // The current overlay is removed before the next one is added, so only one overlay is on
        // screen at a time.
        overlay.setOnClickListener {
            root.removeView(overlay)
            showStep(index + 1)
        }
        // Returning true for both the down and the up back events keeps back from reaching the
        // activity while a step is shown, even when the guide is not cancelable.
        overlay.setOnKeyListener { _, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP && cancelable) {
                root.removeView(overlay)
            }
            keyCode == KeyEvent.KEYCODE_BACK
        }
        // The focus request lets the key listener receive back. It works only because the overlay
        // is made focusable in touch mode in its init block.
        root.addView(overlay, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        overlay.requestFocus()
    }

    @SuppressLint("ViewConstructor")
    private class Overlay(activity: Activity, private val step: GuideStep) : FrameLayout(activity) {
        private val hole = RectF()
        private val clear = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
        }
        /**
         * The tip is inflated with the overlay as parent so its layout params are built, but it is
         * not attached there; init adds it.
         */
        private val tip: View = LayoutInflater.from(activity).inflate(step.layoutRes, this, false)

        init {
            // A FrameLayout skips onDraw by default, so this is needed for the dim layer and the
            // hole to be painted.
            setWillNotDraw(false)
            isFocusableInTouchMode = true
            addView(tip)
        }

        /**
         * The difference between the two window locations puts the target in overlay coordinates.
         * super is not called, so the tip's place is set only by the tip.layout call at the end,
         * using the sizes FrameLayout measured.
         */
        override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
            val own = IntArray(2).also { getLocationInWindow(it) }
            val target = IntArray(2).also { step.targetView.getLocationInWindow(it) }
            val x = (target[0] - own[0]).toFloat()
            val y = (target[1] - own[1]).toFloat()
            hole.set(x, y, x + step.targetView.width, y + step.targetView.height)
            // Aligned puts the tip's left edge at the hole's left edge. Default centres the tip on
            // the hole: for a hole from 100 to 300 and a tip 120 wide, the left edge is 200 - 60 =
            // 140. offset.x is then added.
            val tipLeft = when (step.position) {
                is GuidePosition.Aligned -> hole.left
                GuidePosition.Default -> hole.centerX() - tip.measuredWidth / 2f
            }.toInt() + step.offset.x
            // The tip goes below a target in the upper half and above one in the lower half. For
            // example, in an overlay 2000 tall, a hole from 300 to 380 has its centre at 340, so
            // the tip's top is 380 plus offset.y.
            val below = hole.centerY() < height / 2f
            val tipTop = (if (below) hole.bottom else hole.top - tip.measuredHeight).toInt() + step.offset.y
            tip.layout(tipLeft, tipTop, tipLeft + tip.measuredWidth, tipTop + tip.measuredHeight)
        }

        override fun onDraw(canvas: Canvas) {
            // Drawing into a separate layer means the CLEAR paint erases only the dim colour
            // inside the hole, leaving the activity beneath visible there once the layer is
            // restored.
            val layer = canvas.saveLayer(0f, 0f, width.toFloat(), height.toFloat(), null)
            canvas.drawColor(Color.argb(0xB3, 0, 0, 0))
            step.shape.draw(canvas, hole, clear)
            canvas.restoreToCount(layer)
        }
    }

    companion object {
        fun with(activity: Activity) = ShowcaseGuide(activity)
    }
}
