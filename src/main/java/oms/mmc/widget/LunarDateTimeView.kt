package oms.mmc.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import com.nlf.calendar.LunarYear
import com.nlf.calendar.Solar
import com.nlf.calendar.util.LunarUtil
import oms.mmc.R
import oms.mmc.numerology.LunarConverter
import oms.mmc.widget.wheel.WheelTextAdapter
import java.util.Calendar
import kotlin.math.abs

/**
 * A birth date and hour picker: year, month, day and hour wheels, shown in the solar or the lunar
 * calendar (the toggle on top switches and keeps the date). The date handed out is always solar;
 * the text describes it in the calendar shown.
 */
class LunarDateTimeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    /** Gets the picked solar date (month from 1), its text, and whether the hour is unknown. */
    fun interface OnDateSetListener {
        fun onDateSet(
            view: LunarDateTimeView?, type: Int, year: Int, month: Int, day: Int, hour: Int,
            dateText: String?, isUnknownHour: Boolean
        )
    }

    private val typeGroup = RadioGroup(context)
    private val lunarButton = RadioButton(context)
    private val solarButton = RadioButton(context)
    private val yearWheel = WheelView(context)
    private val monthWheel = WheelView(context)
    private val dayWheel = WheelView(context)
    private val hourWheel = WheelView(context)

    /** [TYPE_SOLAR] or [TYPE_LUNAR]. */
    var type = TYPE_SOLAR
        private set
    var displayFlags = 0L
    private var unknownHourEnabled = false
    /** Lunar months of the shown year, leap months as month + 12, in calendar order. */
    private var lunarMonths: List<Int> = emptyList()

    init {
        orientation = VERTICAL
        typeGroup.orientation = HORIZONTAL
        typeGroup.gravity = Gravity.CENTER
        solarButton.id = R.id.oms_mmc_date_solar
        solarButton.setText(R.string.oms_mmc_solar)
        lunarButton.id = R.id.oms_mmc_date_lunar
        lunarButton.setText(R.string.oms_mmc_lunar)
        typeGroup.addView(solarButton)
        typeGroup.addView(lunarButton)
        addView(typeGroup, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        val wheels = LinearLayout(context)
        for (wheel in listOf(yearWheel, monthWheel, dayWheel, hourWheel)) {
            wheels.addView(wheel, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        }
        addView(wheels, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        yearWheel.viewAdapter = texts((MIN_YEAR..MAX_YEAR).map { "${it}年" })
        yearWheel.setOnValueChangedListener { _, _, _ -> refreshMonths() }
        monthWheel.setOnValueChangedListener { _, _, _ -> refreshDays() }
        hourWheel.viewAdapter = hourTexts()
        typeGroup.setOnCheckedChangeListener { _, id ->
            val solar = getSolarCalendar()
            type = if (id == R.id.oms_mmc_date_lunar) TYPE_LUNAR else TYPE_SOLAR
            show(solar)
        }
        setDate(TYPE_SOLAR, 1990, 1, 1, 0, 0)
    }

    /** Shows the solar date [year]-[month]-[day] (month from 1) and [hour] in the calendar [type]. */
    fun setDate(type: Int, year: Int, month: Int, day: Int, hour: Int, minute: Int) {
        typeGroup.check(if (type == TYPE_LUNAR) R.id.oms_mmc_date_lunar else R.id.oms_mmc_date_solar)
        this.type = type
        val calendar = Calendar.getInstance().apply { clear(); set(year, month - 1, day, hour, minute) }
        show(calendar)
    }

    fun setLunarMode(lunar: Boolean) {
        typeGroup.check(if (lunar) R.id.oms_mmc_date_lunar else R.id.oms_mmc_date_solar)
    }

    /** Adds an "unknown hour" choice before the hours. */
    fun setUnknownHourEnabled(enabled: Boolean) {
        val hourIndex = hourWheel.currentItem - if (unknownHourEnabled) 1 else 0
        unknownHourEnabled = enabled
        hourWheel.viewAdapter = hourTexts()
        hourWheel.currentItem = hourIndex.coerceAtLeast(0) + if (enabled) 1 else 0
    }

    val isUnknownHour: Boolean
        get() = unknownHourEnabled && hourWheel.currentItem == 0

    val hour: Int
        get() = if (isUnknownHour) 0 else hourWheel.currentItem - if (unknownHourEnabled) 1 else 0

    /** The picked solar day at the picked hour. */
    fun getSolarCalendar(): Calendar {
        val year = MIN_YEAR + yearWheel.currentItem
        val day = dayWheel.currentItem + 1
        val calendar = if (type == TYPE_LUNAR) {
            LunarConverter.lunarToSolar(year, lunarMonths[monthWheel.currentItem], day)
        } else {
            Calendar.getInstance().apply { clear(); set(year, monthWheel.currentItem, day) }
        }
        calendar.set(Calendar.HOUR_OF_DAY, hour)
        return calendar
    }

    /** The picked date as text in the calendar shown, e.g. 1990年1月1日 0时 or 农历己巳年腊月初五 子时. */
    fun getDateText(): String {
        val calendar = getSolarCalendar()
        val hourText = if (isUnknownHour) context.getString(R.string.oms_mmc_unknown_hour) else null
        return if (type == TYPE_LUNAR) {
            val lunar = Solar.fromYmdHms(
                calendar[Calendar.YEAR], calendar[Calendar.MONTH] + 1, calendar[Calendar.DAY_OF_MONTH], hour, 0, 0
            ).lunar
            "${context.getString(R.string.oms_mmc_lunar)}${lunar.yearInGanZhi}年${lunar.monthInChinese}月${lunar.dayInChinese} " +
                (hourText ?: "${lunar.timeZhi}时")
        } else {
            "${calendar[Calendar.YEAR]}年${calendar[Calendar.MONTH] + 1}月${calendar[Calendar.DAY_OF_MONTH]}日 " +
                (hourText ?: "${hour}时")
        }
    }

    /** Hands the picked date to [listener]. */
    fun deliver(listener: OnDateSetListener?) {
        val calendar = getSolarCalendar()
        listener?.onDateSet(
            this, type, calendar[Calendar.YEAR], calendar[Calendar.MONTH] + 1, calendar[Calendar.DAY_OF_MONTH],
            hour, getDateText(), isUnknownHour
        )
    }

    private fun show(solar: Calendar) {
        val year: Int
        val monthIndex: Int
        val day: Int
        if (type == TYPE_LUNAR) {
            val lunar = LunarConverter.solarToLunar(solar)
            year = lunar.lunarYear
            lunarMonths = monthsOf(year)
            monthIndex = lunarMonths.indexOf(lunar.lunarMonth).coerceAtLeast(0)
            day = lunar.lunarDay
        } else {
            year = solar[Calendar.YEAR]
            monthIndex = solar[Calendar.MONTH]
            day = solar[Calendar.DAY_OF_MONTH]
        }
        yearWheel.currentItem = (year - MIN_YEAR).coerceIn(0, MAX_YEAR - MIN_YEAR)
        refreshMonths()
        monthWheel.currentItem = monthIndex
        refreshDays()
        dayWheel.currentItem = day - 1
        hourWheel.currentItem = solar[Calendar.HOUR_OF_DAY] + if (unknownHourEnabled) 1 else 0
    }

    private fun refreshMonths() {
        val year = MIN_YEAR + yearWheel.currentItem
        monthWheel.viewAdapter = if (type == TYPE_LUNAR) {
            lunarMonths = monthsOf(year)
            texts(lunarMonths.map { (if (it > 12) "闰" else "") + LunarUtil.MONTH[if (it > 12) it - 12 else it] + "月" })
        } else {
            texts((1..12).map { "${it}月" })
        }
        refreshDays()
    }

    private fun refreshDays() {
        val year = MIN_YEAR + yearWheel.currentItem
        dayWheel.viewAdapter = if (type == TYPE_LUNAR) {
            val month = lunarMonths[monthWheel.currentItem]
            val count = com.nlf.calendar.LunarMonth.fromYm(year, if (month > 12) 12 - month else month).dayCount
            texts((1..count).map { LunarUtil.DAY[it] })
        } else {
            val count = Calendar.getInstance().apply { clear(); set(year, monthWheel.currentItem, 1) }
                .getActualMaximum(Calendar.DAY_OF_MONTH)
            texts((1..count).map { "${it}日" })
        }
    }

    private fun monthsOf(year: Int): List<Int> = LunarYear.fromYear(year).monthsInYear.map {
        if (it.isLeap) abs(it.month) + 12 else it.month
    }

    private fun hourTexts(): WheelTextAdapter {
        val hours = (0..23).map { "${it}时" }
        return texts(if (unknownHourEnabled) listOf(context.getString(R.string.oms_mmc_unknown_hour)) + hours else hours)
    }

    private fun texts(list: List<String>) = object : WheelTextAdapter(context) {
        override fun getItemCount() = list.size
        override fun getItemText(position: Int): CharSequence = list[position]
    }

    companion object {
        const val TYPE_LUNAR = 0
        const val TYPE_SOLAR = 1
        const val MIN_YEAR = 1901
        const val MAX_YEAR = 2099
    }
}
