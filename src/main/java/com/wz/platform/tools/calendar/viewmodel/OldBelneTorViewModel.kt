package com.wz.platform.tools.calendar.viewmodel

import androidx.lifecycle.MutableLiveData
import calendarmodel.CalendarDay
import com.nlf.calendar.Solar
import com.wz.platform.tools.calendar.ui.view.monthview.DPDecor
import com.wz.platform.tools.calendar.util.HolidayApiManager
import java.util.Calendar
import oms.mmc.fast.vm.BaseViewModel

/** 万年历: the shown day, the picked one, the month's title, the week's labels and the grid's marks. */
class OldBelneTorViewModel : BaseViewModel() {
    val calendarData = MutableLiveData<Calendar>(Calendar.getInstance())
    val selectedDate = MutableLiveData<String?>(null)
    val title = MutableLiveData("")
    val weekLabels = MutableLiveData(listOf("日", "一", "二", "三", "四", "五", "六"))

    /** A holiday's tag (休/班) and a festival or solar term under the number. */
    val dpDecor = object : DPDecor() {
        override fun tag(day: CalendarDay) = HolidayApiManager.getTag(day.year, day.month + 1, day.day)

        override fun label(day: CalendarDay): String? {
            val solar = Solar.fromYmd(day.year, day.month + 1, day.day)
            return (solar.lunar.festivals + solar.festivals).firstOrNull() ?: solar.lunar.jieQi.ifEmpty { null }
        }
    }

    /** The title for the shown day's month. */
    fun loadData() {
        val calendar = calendarData.value ?: Calendar.getInstance()
        title.value = "${calendar.get(Calendar.YEAR)}年${calendar.get(Calendar.MONTH) + 1}月"
    }
}
