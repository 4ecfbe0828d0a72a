/*
 * Builds a six-week calendar grid that starts on the Monday on or before the 1st of the current
 * month, and tracks the selected week and date. It fetches the Wu Xing clothing data for the
 * selected date and publishes the results through LiveData. refresh() rebuilds the grid, selects
 * the week containing today, sets the selected date to now and starts a request. setSelectedDate()
 * only changes the date and requests again. onStart and onFinish wrap each request inside the
 * coroutine started by doUILaunch.
 */
package com.wz.platform.tools.clothes.viewmodel

import androidx.lifecycle.MutableLiveData
import api.urls.ApiUrls
import com.lzy.okgo.model.HttpParams
import com.wz.platform.tools.clothes.bean.BelneTorData
import convert.ClassTypeToken
import oms.mmc.fast.ext.getHttpModel
import oms.mmc.fast.viewmodel.BaseRvViewModel
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class WuXingClothesViewModel : BaseRvViewModel() {

    // 请求开始和结束时的回调
    var onStart: (() -> Unit)? = null
    /**
     * onFinish runs after each request that reaches the end of the coroutine, whether the response
     * succeeded or not.
     */
    var onFinish: (() -> Unit)? = null

    // 使用统一的日期格式化
    private val dateFormat = SimpleDateFormat("yyyyMMddHHmm", Locale.CHINA)

    // 日期相关数据
    val selectedWeek = MutableLiveData(0)
    val weeks = MutableLiveData<List<WeekData>>(emptyList())
    val selectedDate = MutableLiveData<Calendar>()

    // 五行穿衣数据
    val dayOfMonth = MutableLiveData("")
    val title = MutableLiveData("")
    val lunarDate = MutableLiveData("")
    val wuXing = MutableLiveData("")
    val belneTor = MutableLiveData<BelneTorData>()

    data class WeekData(
        val weekDays: List<DayData>,
        val weekStartDate: Calendar
    )

    data class DayData(
        val date: Calendar,
        val dayOfMonth: Int,
        val isCurrentMonth: Boolean,
        val isToday: Boolean
    )

    /**
     * 获取本月1号所在周的周一
     */
    private fun getWeekStart(): Calendar {
        val calendar = Calendar.getInstance()
        calendar.set(Calendar.DAY_OF_MONTH, 1)

        // DAY_OF_WEEK runs from Sunday=1 to Saturday=7. If the 1st is a Wednesday (4), the code
        // subtracts 4 - 2 = 2 days to land on Monday. Sunday is a special case and goes back 6
        // days.
        val dayOfWeek = calendar[Calendar.DAY_OF_WEEK]
        // 往前推到本周的周一
        val daysToSubtract = when (dayOfWeek) {
            // 周日，前面有6天（周一到周六）
            Calendar.SUNDAY -> 6
            // 周一，已经是周起始
            Calendar.MONDAY -> 0
            else -> dayOfWeek - Calendar.MONDAY
        }
        calendar.add(Calendar.DAY_OF_MONTH, -daysToSubtract)

        return calendar
    }

    /**
     * 判断两个日期是否是同一天
     */
    fun isSameDay(cal1: Calendar, cal2: Calendar): Boolean {
        // Only year and day-of-year are compared, so times within the same day count as equal.
        return cal1[Calendar.YEAR] == cal2[Calendar.YEAR] &&
                cal1[Calendar.DAY_OF_YEAR] == cal2[Calendar.DAY_OF_YEAR]
    }

    // 设置所选日期并获取穿衣指南
    fun setSelectedDate(date: Calendar) {
        selectedDate.value = date
        getClothesInfo()
    }

    /**
     * 选择周
     */
    fun selectWeek(weekIndex: Int) {
        // An index outside the built list, or a null list, leaves selectedWeek unchanged without
        // any error.
        weeks.value?.let { weeksList ->
            if (weekIndex in weeksList.indices) {
                selectedWeek.value = weekIndex
            }
        }
    }

    /**
     * 构建周数据列表
     *
     * @param weekStart 起始周的第一天
     * @param weekCount 构建的周数量
     * @return 周数据列表
     */
    private fun buildWeeks(weekStart: Calendar, weekCount: Int): List<WeekData> {
        val weeksList = mutableListOf<WeekData>()

        // 复制开始日期，避免修改原始对象
        val nextDate = weekStart.clone() as Calendar
        // One "now" instance is shared by every isCurrentMonth and isToday check in this build.
        val currentDate = Calendar.getInstance()

        // 获取当前月份，用于判断"是否是本月"
        val currentMonth = currentDate[Calendar.MONTH]

        // 构建weekCount周的数据
        for (weekIndex in 0 until weekCount) {
            // 当前的起始周
            val currentWeekStart = nextDate.clone() as Calendar

            // 构建这一周的7天
            val weekDays = mutableListOf<DayData>()
            for (dayOffset in 0 until 7) {
                // 克隆日期以避免引用问题
                val dayDate = nextDate.clone() as Calendar
                // Fields are read before nextDate advances, so each DayData describes the day it
                // was cloned from.
                val dayOfMonth = nextDate[Calendar.DAY_OF_MONTH]
                // Only the month field is compared, so leading and trailing days from adjacent
                // months are flagged false.
                val isCurrentMonth = nextDate[Calendar.MONTH] == currentMonth
                val isToday = isSameDay(nextDate, currentDate)

                weekDays.add(DayData(dayDate, dayOfMonth, isCurrentMonth, isToday))

                // 日期+1天，准备计算下一天
                nextDate.add(Calendar.DAY_OF_MONTH, 1)
            }

            // 创建当前周数据并添加到列表
            weeksList.add(WeekData(weekDays, currentWeekStart))

            // nextDate已经在循环中自动向后推进
        }

        return weeksList
    }

    /**
     * 根据索引获取五行名称
     */
    fun getWuXingName(wuXing: Int): String {
        // Indexes 0 to 4 map to the five elements in this order. Any other value yields an empty
        // string.
        return listOf("金", "木", "水", "火", "土").getOrNull(wuXing) ?: ""
    }

    fun refresh() {
        // 构建起始日期
        val weekStart = getWeekStart()

        // 构建6周数据
        val weeksList = buildWeeks(weekStart, 6)
        weeks.value = weeksList

        // 查找并设置今天在哪一周
        val todayWeekIndex = findTodayWeekIndex(weeksList)
        selectedWeek.value = todayWeekIndex
        // The selected date is the current moment, not a grid cell, so its hour and minute go into
        // the request time.
        selectedDate.value = Calendar.getInstance()
        // 获取五行穿衣数据
        getClothesInfo()
    }

    /**
     * 查找今天在哪一周中
     */
    private fun findTodayWeekIndex(weeksList: List<WeekData>): Int {
        val today = Calendar.getInstance()
        // It stays -1 if no week contains today. The return then coerces it to week 0.
        var todayWeekIndex = -1

        for (weekIndex in weeksList.indices) {
            val week = weeksList[weekIndex]

            // 检查这周的7天中是否有今天
            val isTodayInWeek = week.weekDays.any { dayData ->
                isSameDay(dayData.date, today)
            }

            if (isTodayInWeek) {
                todayWeekIndex = weekIndex
                break
            }
        }

        // 没找到今天时返回0
        return todayWeekIndex.coerceAtLeast(0)
    }

    /**
     * 获取五行穿衣数据
     */
    private fun getClothesInfo() {
        // With no selected date, nothing is requested and neither callback fires.
        val selected = selectedDate.value ?: return

        doUILaunch {
            onStart?.invoke()

            val params = HttpParams()
            // 格式yyyyMMddHHmm
            params.put("yunshi_time", dateFormat.format(selected.time))
            params.put("encryption", "yes")
            params.put("optional_list", "7")
            // BelneTorDataType().type supplies the full BelneTorData type, so the response can be
            // parsed into that class.
            val response = getHttpModel(
                ApiUrls.baziBelnetorAltUrl,
                params,
                classTypeToken = ClassTypeToken<BelneTorData>(BelneTorDataType().type)
            )
            // On a failed response or null data, every LiveData keeps its previous value.
            if (response.isSuccessful()) {
                response.getData()?.let {
                    belneTor.value = it
                    // The display fields change only when the clothing data is present. belneTor is
                    // updated even without it.
                    it.getData().getWuXingClothing()?.let { belneTor ->
                        dayOfMonth.value = selected.get(Calendar.DAY_OF_MONTH).toString()
                        // The title combines the solar year and month with the week text from
                        // RiLi, not from the selected Calendar.
                        title.value = "${belneTor.getRiLi().getSolar().getYear()}年${belneTor.getRiLi().getSolar().getMonth()}月 ${belneTor.getRiLi().getWeek()}"
                        lunarDate.value = "${belneTor.getRiLi().getLunar().getMonth()}${belneTor.getRiLi().getLunar().getDay()}"
                        wuXing.value = belneTor.getWuXing()
                    }
                }
            }

            onFinish?.invoke()
        }
    }
}
