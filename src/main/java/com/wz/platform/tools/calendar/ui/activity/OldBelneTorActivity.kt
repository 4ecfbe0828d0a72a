/*
 * Shows a perpetual calendar screen with a top bar, a row of week labels, a month DatePicker view
 * and, once a day is picked, an almanac detail for that day. The lunar popup, the today icon and
 * taps on the grid all write a Calendar into the view model's calendarData and then call loadData.
 * Content observes calendarData and passes it to the picker through updateDatePicker. The popup
 * and the today icon set dateChanged, and the next picker update consumes that flag to reset the
 * selection. Only grid taps set selectedDate, and selectedDate decides whether the almanac detail
 * appears.
 */
package com.wz.platform.tools.calendar.ui.activity

import android.content.Context
import android.view.Gravity
import almanac.AlmanacCalculator
import almanacview.AlmanacDetail
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.ViewModelLazy
import calendarmodel.CalendarDay
import app.theme.ThemeColors
import com.wz.platform.tools.R
import com.wz.platform.tools.calendar.ui.view.monthview.DatePicker
import com.wz.platform.tools.calendar.ui.view.monthview.cons.DPMode
import com.wz.platform.tools.calendar.util.HolidayApiManager
import com.wz.platform.tools.calendar.viewmodel.OldBelneTorViewModel
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import oms.mmc.compose.fast.base.BaseComposeActivity
import oms.mmc.compose.fast.ext.click
import oms.mmc.compose.fast.ext.observeAsValue
import oms.mmc.fastlist.view.TopBarView
import oms.mmc.widget.LunarDatePickerPopup
import oms.mmc.widget.LunarDateTimeView
import com.wz.platform.base.util.StatusBarHelper
import app.ui.theme.AppTheme

class OldBelneTorActivity : BaseComposeActivity() {
    /**
     * The view model is resolved lazily from this activity's store, default factory and creation
     * extras, and getLazyViewModel and getViewModel both return that one instance.
     */
    private val viewModelLazy = ViewModelLazy(
        OldBelneTorViewModel::class,
        { viewModelStore },
        { defaultViewModelProviderFactory },
        { defaultViewModelCreationExtras }
    )
    /**
     * Assigned only in initView, so showLunarDialog relies on initView having run before the title
     * is tapped.
     */
    private lateinit var dialog: LunarDatePickerPopup

    /**
     * Set by the lunar dialog callback and the today icon, and cleared in updateDatePicker.
     */
    private var dateChanged = false


    @Composable
    override fun Content() {
        // Falls back to the current time while calendarData has no value, so the picker always
        // gets a date to show.
        val calendar = getLazyViewModel().calendarData.observeAsValue() ?: Calendar.getInstance()
        AppTheme {
            Surface {
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // The today icon delivers a fresh Calendar here, which onCalendarChanged
                    // stores and loads.
                    TopBar { calendar1 ->
                        onCalendarChanged(calendar1)
                    }

                    // weight(1f) gives this column the height left below the top bar, and
                    // verticalScroll lets the picker and almanac scroll while the bar stays fixed.
                    Column(
                        modifier = Modifier
                            .weight(1f)
                            .fillMaxWidth()
                            .verticalScroll(rememberScrollState())
                        ,
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        weekLabel()
                        showDatePicker(calendar) { calendarDay ->
                            onDateSelected( calendarDay)
                        }
                        // The detail stays hidden until selectedDate has a value, and in this code
                        // only onDateSelected assigns it.
                        val calendar1 = getViewModel().selectedDate.observeAsValue()
                        if (calendar1 != null) {
                            // The almanac is computed from calendarData rather than from the
                            // selectedDate string, which only controls whether it is shown.
                            val data = AlmanacCalculator.calculate(this@OldBelneTorActivity, getViewModel().calendarData.value)
                            // The click modifier attaches a handler that does nothing.
                            AlmanacDetail(
                                Modifier
                                    .fillMaxWidth()
                                    .padding(start = 5.dp, top = 5.dp, end = 5.dp)
                                    .click { noop() },
                                data
                            )
                        }
                    }
                }
            }
        }
    }

    override fun initView() {
        super.initView()
        StatusBarHelper.setup(this)
        dialog = LunarDatePickerPopup(this, object : LunarDateTimeView.OnDateSetListener {
            // Only year, month and day are applied; hour, lunarDesc and isUnknownHour are ignored,
            // and the time fields keep the values from getInstance. For example, month 3 and day
            // 15 become MONTH 2 and DAY_OF_MONTH 15.
            override fun onDateSet(
                cdtv: LunarDateTimeView?,
                viewType: Int,
                year: Int,
                month: Int,
                day: Int,
                hour: Int,
                lunarDesc: String?,
                isUnknownHour: Boolean
            ) {
                // 将选择结果转换为Calendar对象
                val selectedDateCalendar = Calendar.getInstance().apply {
                    set(Calendar.YEAR, year)
                    set(Calendar.MONTH, month - 1) // Calendar 的月份从0开始
                    set(Calendar.DAY_OF_MONTH, day)
                }

                // 标记日期已发生变化
                dateChanged = true

                // 设置当前日期和更新万年历内容
                getViewModel().calendarData.value = selectedDateCalendar
                // This follows the same steps as onCalendarChanged and leaves selectedDate
                // unchanged.
                getViewModel().loadData()
            }
        })
    }

    override fun initData() {
        super.initData()
        // The holiday fetch starts before the view model loads its data.
        HolidayApiManager.fetchHolidays(this, "")
        getLazyViewModel().loadData()
    }

    /**
     * Called from the today icon. selectedDate keeps its previous value, so the detail is shown or
     * hidden as it was before.
     */
    private fun onCalendarChanged( calendarDay: Calendar) {
        // Assigning value notifies calendarData observers.
        dateChanged = true
        getViewModel().calendarData.value = calendarDay
        getViewModel().loadData()
    }

    private fun onDateSelected( calendarDay: CalendarDay) {
        // A new Calendar is assigned, so the detail is redrawn even when selectedDate keeps its
        // string (the same day picked again after the today icon or the lunar dialog).
        getViewModel().calendarData.value = calendarDay.calendar
        // selectedDate uses the shared yyyyMMdd format, an eight-digit year-month-day string, so
        // it can be compared with the strings built in the picker listener.
        getViewModel().selectedDate.value = getDateFormat().format(calendarDay.calendar.time)
        getViewModel().loadData()
    }

    private fun getLazyViewModel(): OldBelneTorViewModel {
        return viewModelLazy.value
    }

    @Composable
    fun TopBar(
        callback: (Calendar) -> Unit,
    ) {
        // ifEmpty turns an empty title into null, so both a missing title and an empty one fall
        // back to the fixed text.
        val titleState = getLazyViewModel().title.observeAsValue()?.ifEmpty { null } ?: "万年历"

        Box(contentAlignment = Alignment.TopStart) {
            // The native bar's own title is blanked on every update, so only the Compose title
            // drawn over it is visible.
            AndroidView(
                factory = { context ->
                    TopBarView(context)
                },
                modifier = Modifier.fillMaxWidth(),
                update = { topBarView ->
                    topBarView.setTitle("")
                }
            )
            Box(modifier = Modifier
                .fillMaxWidth()
                .height(56.dp), contentAlignment = Alignment.Center){
                // The whole title row, including the arrow, opens the lunar popup.
                Row(modifier = Modifier.height(46.dp).clickable ( onClick = {showLunarDialog()}),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    Text(
                        fontWeight = FontWeight.Bold,
                        color =  colorResource(com.wz.platform.base.R.color.base_color_333),
                        modifier = Modifier.align(alignment = Alignment.CenterVertically),
                        text = titleState,
                        fontSize = 17.sp
                    )
                    Box(modifier = Modifier.fillMaxHeight(), contentAlignment = Alignment.Center){
                        Image(
                            painter = painterResource(id = R.drawable.belnetor_top_title_arrow),
                            contentDescription = null,
                            modifier = Modifier.padding(start = 4.dp).size(15.dp))
                    }
                }
            }
            // The icon builds the current Calendar through createCalendar and hands it to the
            // TopBar callback.
            Box(modifier = Modifier.fillMaxWidth().height(56.dp).padding(end = 15.5.dp), contentAlignment = Alignment.CenterEnd){
                Image(painter = painterResource(id = R.drawable.alc_yueli_today_icon),
                    contentDescription = null,
                    modifier = Modifier.size(25.dp).clickable(onClick = {createCalendar { callback.invoke(it) } }))
            }
        }
    }

    private fun showLunarDialog() {
        // The check stops the popup from being shown again while it is already open.
        if (!dialog.getPopupWindow().isShowing) {
            // The display flags and lunar mode are set on every opening, before the popup is
            // anchored to the bottom of the decor view.
            dialog.setDisplayFlags(1048320L)
            dialog.setLunarMode(false)
            dialog.showAtLocation(
                window.decorView, Gravity.BOTTOM, 0, 0
            )
        }
    }

    @Composable
    private fun showDatePicker(
        calendar: Calendar,
        onDateSelected:  (CalendarDay) -> Unit,
    ) {
        // Remembered across recompositions. It holds the last day string picked in the grid, and
        // the factory's listener reads it through a getter so it always sees the current value.
        var pickedDate by remember {
            mutableStateOf("")
        }

        // The factory builds the picker only once, while update runs on each recomposition with
        // the latest calendar.
        AndroidView(
            factory = { context ->
                createDatePicker(
                    onDateSelected,
                    { pickedDate },
                    context
                ) { s -> pickedDate = s }
            },
            update = { datePicker ->
                updateDatePicker(calendar, datePicker)
            }
        )
    }

    private fun noop() {}

    private fun createDatePicker(
        onDateSelected: (CalendarDay) -> Unit,
        pickedDate: () -> String,
        context: Context,
        function: (date: String) -> Unit
    ): DatePicker {
        // Configures a single-selection picker that shows lunar days and today, and wires its pick
        // events back into the activity.
        val datePicker = DatePicker(context)
        datePicker.setMode(DPMode.SINGLE)
        datePicker.setLunarDayDisplay(true)
        datePicker.setTodayDisplay(true)

        // 设置日期选择监听器
        datePicker.setOnDatePickedListener { calendarDay, isStartDate, isEnd ->
            if (calendarDay != null) {
                val dataStr = getDateFormat().format(calendarDay.calendar.time)
                // Re-picking the day already picked and still shown returns early, so selectedDate
                // and loadData are not triggered again for the same day.
                if (pickedDate() == dataStr && getViewModel().calendarData.value?.let { getDateFormat().format(it.time) } == dataStr){
                    return@setOnDatePickedListener
                }
                // The remembered string is updated before the pick is forwarded, so a repeat of
                // the same day can be detected next time.
                function.invoke(dataStr)

                onDateSelected.invoke(calendarDay)
            }
        }
        // The decor object is taken from the view model when the picker is created.
        datePicker.setDPDecor(getLazyViewModel().dpDecor)

        return datePicker
    }

    /**
     * Resets the selection when dateChanged is set, then moves the picker to the given year, month
     * and day.
     */
    private fun updateDatePicker(calendar: Calendar, datePicker: DatePicker) {
        // The flag is consumed here, so the selection is reset once per today icon or lunar dialog
        // pick and kept on later recompositions.
        if (dateChanged){
            datePicker.resetSelection()
            dateChanged = false
        }
        // MONTH is passed as Calendar stores it, counting from zero.
        datePicker.setDate(
            calendar.get(Calendar.YEAR),
            calendar.get(Calendar.MONTH),
            calendar.get(Calendar.DAY_OF_MONTH)
        )
    }

    @Composable
    private fun weekLabel() {
        // A missing label list renders an empty row.
        val list = getLazyViewModel().weekLabels.observeAsValue() ?: listOf()
        LazyRow(
            modifier = Modifier
                .fillMaxWidth()
                .background(color = ThemeColors.BackgroundColor)
                .height(24.dp),
            horizontalArrangement = Arrangement.SpaceAround
        ) {
            populateWeekLabels(list, this)
        }
    }

    private fun populateWeekLabels(
        list: List<String>,
        lazyListScope: LazyListScope
    ) {

        with(lazyListScope) {
            // Each label gets its own centred cell, and SpaceAround spreads the cells across the
            // 24dp row.
            items(list.size) { index ->
                val label = list[index]
                // 第0列和第6列使用周末颜色
                val color = if (index != 0 && index != 6) ThemeColors.TextColor else ThemeColors.SecondaryColor

                Box(
                    modifier = Modifier
                        .fillMaxWidth(),
                    contentAlignment = Alignment.Center
                ) {
                    Text(text = label, color = color)
                }
            }
        }

    }

    /**
     * Always passes the current instant, which is how the today icon works.
     */
    private fun createCalendar( onDateSelected: (Calendar) -> Unit) {
        val selectedCalendar = Calendar.getInstance()
        onDateSelected.invoke(selectedCalendar)
    }

    /**
     * One format instance serves both the selectedDate strings and the re-pick comparison, so the
     * two always match in layout.
     */
    private val dateFormat = SimpleDateFormat("yyyyMMdd", Locale.CHINA)
    private fun getDateFormat(): SimpleDateFormat {
        return dateFormat
    }

    /**
     * Returns the same lazily created instance as getLazyViewModel.
     */
    private fun getViewModel(): OldBelneTorViewModel {
        return getLazyViewModel()
    }
}
