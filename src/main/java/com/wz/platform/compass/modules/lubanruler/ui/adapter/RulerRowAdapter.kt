/*
 * Subclasses supply only a mark's width and how to read a mark's name, verdict and sub-marks. This
 * class turns each data row into a horizontal strip of cells. setData replaces all rows and
 * redraws them, and a null list clears the strip. Each bind rebuilds the strip's views from
 * scratch because holders are reused across rows.
 */
package com.wz.platform.compass.modules.lubanruler.ui.adapter

import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.roundToInt

/**
 * A ruler strip: one item a ruler's length (a row of the data), its marks side by side at their true size on
 * the screen, each with its sub-marks beneath; a good mark (吉) in red, a bad one in black, as rulers print them.
 */
abstract class RulerRowAdapter<T> : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var rows: List<List<T>> = emptyList()

    /**
     * A read-only view of the rows last set.
     */
    val data: List<List<T>> get() = rows

    fun setData(list: List<List<T>>?) {
        rows = list ?: emptyList()
        notifyDataSetChanged()
    }

    /** One mark's width in pixels. */
    protected abstract fun markPx(): Double

    protected abstract fun name(item: T): String

    protected abstract fun isGood(item: T): Boolean

    protected abstract fun parts(item: T): List<String>

    override fun getItemCount(): Int = rows.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val row = LinearLayout(parent.context)
        // The width wraps the cells, and the height follows the RecyclerView.
        row.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT)
        return object : RecyclerView.ViewHolder(row) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val row = holder.itemView as LinearLayout
        // A reused holder still holds the previous row's cells, so they are removed first.
        row.removeAllViews()
        val w = markPx()
        rows[position].forEachIndexed { i, item ->
            val colour = if (isGood(item)) Color.rgb(0xC0, 0x39, 0x2B) else Color.rgb(0x33, 0x33, 0x33)
            val cell = LinearLayout(row.context)
            cell.orientation = LinearLayout.VERTICAL
            cell.background = GradientDrawable().apply { setStroke(1, colour) }
            // The name takes all the height the sub-mark row leaves, through zero height and
            // weight 1.
            cell.addView(TextView(row.context).apply {
                text = name(item)
                gravity = Gravity.CENTER
                setTextColor(colour)
                setTypeface(typeface, Typeface.BOLD)
            }, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
            val subs = LinearLayout(row.context)
            // Sub-marks share the cell's width equally by weight.
            parts(item).forEach { part ->
                subs.addView(TextView(row.context).apply {
                    text = part
                    textSize = 9f
                    gravity = Gravity.CENTER
                    setTextColor(colour)
                }, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
            }
            cell.addView(subs)
            // Widths come from rounding the running edges, not from rounding w, so rounding errors
            // never add up. For example, w = 37.8 gives 38, 38 and 37, and three cells end at 113
            // = round(3 × 37.8).
            val width = ((i + 1) * w).roundToInt() - (i * w).roundToInt()
            row.addView(cell, LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT))
        }
    }
}
