package com.wz.platform.tools.calendar.ui.view.monthview

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import calendarmodel.CalendarDay
import com.nlf.calendar.Solar
import com.wz.platform.tools.calendar.ui.view.monthview.cons.DPMode
import java.util.Calendar

/**
 * A month grid (weeks from Sunday): each day with its 农历 day (or its decor's label) and tag; today and the picked
 * day marked. A tap picks a day and tells the listener.
 */
class DatePicker @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

    fun interface OnDatePickedListener {
        fun onDatePicked(day: CalendarDay?, isStartDate: Boolean, isEnd: Boolean)
    }

    private var mode = DPMode.SINGLE
    private var lunarDayDisplay = true
    private var todayDisplay = true
    private var decor = DPDecor()
    private var listener: OnDatePickedListener? = null
    private var year = 0
    private var month = 0
    private var picked: CalendarDay? = null

    init {
        orientation = VERTICAL
    }

    fun setMode(mode: DPMode) { this.mode = mode }
    fun setLunarDayDisplay(display: Boolean) { lunarDayDisplay = display }
    fun setTodayDisplay(display: Boolean) { todayDisplay = display }
    fun setDPDecor(decor: DPDecor) { this.decor = decor }
    fun setOnDatePickedListener(listener: OnDatePickedListener) { this.listener = listener }

    fun resetSelection() {
        picked = null
        build()
    }

    /** Shows the month of [year], [month] (from 0); [day] is picked when the grid picks. */
    fun setDate(year: Int, month: Int, day: Int) {
        this.year = year
        this.month = month
        build()
    }

    private fun build() {
        removeAllViews()
        val first = Calendar.getInstance().apply { clear(); set(year, month, 1) }
        val offset = first.get(Calendar.DAY_OF_WEEK) - 1
        val days = first.getActualMaximum(Calendar.DAY_OF_MONTH)
        val today = Calendar.getInstance()
        for (week in 0 until (offset + days + 6) / 7) {
            val row = LinearLayout(context)
            for (column in 0 until 7) {
                val number = week * 7 + column - offset + 1
                val cell = TextView(context).apply { gravity = Gravity.CENTER; setPadding(0, 12, 0, 12) }
                if (number in 1..days) {
                    val day = CalendarDay(year, month, number)
                    val lunar = Solar.fromYmd(year, month + 1, number).lunar
                    val under = decor.label(day) ?: if (lunarDayDisplay) (if (lunar.day == 1) lunar.monthInChinese + "月" else lunar.dayInChinese) else ""
                    cell.text = listOfNotNull(decor.tag(day), "$number", under).joinToString("\n")
                    val isToday = todayDisplay && today.get(Calendar.YEAR) == year && today.get(Calendar.MONTH) == month &&
                        today.get(Calendar.DAY_OF_MONTH) == number
                    val isPicked = picked?.let { it.year == year && it.month == month && it.day == number } == true
                    when {
                        isPicked -> { cell.setBackgroundColor(Color.rgb(0xB8, 0x32, 0x2A)); cell.setTextColor(Color.WHITE) }
                        isToday -> { cell.setBackgroundColor(Color.rgb(0xFF, 0xED, 0xE0)); cell.setTextColor(Color.rgb(0xB8, 0x32, 0x2A)) }
                        else -> cell.setTextColor(if (column == 0 || column == 6) Color.rgb(0xD6, 0x4D, 0x4D) else Color.rgb(0x33, 0x33, 0x33))
                    }
                    if (mode != DPMode.NONE) {
                        cell.setOnClickListener {
                            picked = day
                            build()
                            listener?.onDatePicked(day, true, true)
                        }
                    }
                }
                row.addView(cell, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
            }
            addView(row, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        }
    }
}
