/*
 * Shows a month calendar of solar dates with lunar labels, lets the user move between months or
 * pick a date, and opens a daily chart or daily analysis screen for the selected day. loadMonth is
 * the central step: it stores the displayed year and month, rebuilds the day list through
 * buildDayItems, hands it to DayAdapter, and refreshes the title and the selected-day text. The
 * grid's first seven cells are weekday headers, so every day's grid position is its list index
 * plus 7. selectedPosition holds a grid position, and -1 means none is chosen; updateSelectedInfo
 * then picks today or the 1st. Navigation buttons, grid taps and the date picker all end in
 * loadMonth.
 */
package oms.mmc.fortunetelling.independent.elrevan;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.TextView;

import com.talvavan.elrevan.lib.system.ui.activity.ElrevanAnalysisDailyActivity;
import com.talvavan.elrevan.lib.system.ui.activity.ElrevanPanDailyActivity;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import analytics.EventKeys;
import lunar.LunarCalendarHelper;
import oms.mmc.fortunetelling.fate.elrevan2014.library.R;
import oms.mmc.fortunetelling.independent.elrevan.util.EventLogger;
import oms.mmc.fortunetelling.independent.elrevan.view.YueLiGridView;
import oms.mmc.numerology.Lunar;

import oms.mmc.util.FyLogger;
import android.os.Build;

public class YueLiActivity extends ElreVanBaseActionBarActivity implements View.OnClickListener,
        AdapterView.OnItemClickListener, DatePickerDialog.OnDateSetListener {

    private Button dateSelectButton;
    private TextView dateText;
    private TextView dateText2;
    private YueLiGridView gridView;
    private DatePickerDialog datePickerDialog;
    /**
     * Grid position of the selected cell, counting the seven header cells; -1 means unset, which
     * makes updateSelectedInfo choose a default.
     */
    private int selectedPosition = -1;
    private DayAdapter adapter;
    /**
     * Months here are 1-based (January is 1), unlike java.util.Calendar's 0-based MONTH field.
     */
    private int todayYear, todayMonth, todayDay, displayYear, displayMonth;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.elrevan_plug_yueli_title);
        getSupportActionBar().setElevation(0f);
        setContentView(R.layout.elrevan_plug_yueli_fragment);
        // The adapter must exist before loadMonth below, because loadMonth pushes the built days
        // into it.
        adapter = new DayAdapter(getActivity());
        Calendar calendar = Calendar.getInstance();
        todayYear = calendar.get(Calendar.YEAR);
        todayMonth = calendar.get(Calendar.MONTH) + 1;
        todayDay = calendar.get(Calendar.DAY_OF_MONTH);
        // Views are not bound yet, so updateDateTitle inside loadMonth returns early on its null
        // button check; initViews then attaches the adapter and runs the title and selection
        // update for real.
        loadMonth(todayYear, todayMonth);
        initViews();

        new StringBuilder().append(todayYear).append(" ").append(todayMonth).append(" ").append(todayDay);
        EventLogger.Companion.getInstance().onEvent(this, EventKeys.PAGE_OPEN, YueLiActivity.class.getName());
        EventLogger.Companion.getInstance().onEvent(this, EventKeys.PAGE_OPEN_DATE,
                String.format("%s %s.%s.%s", YueLiActivity.class.getName(), todayYear, todayMonth, todayDay));
        EventLogger.Companion.getInstance().onEvent(this, EventKeys.PAGE_OPEN_DATE_DETAIL,
                String.format("%s %s.%s.%s", YueLiActivity.class.getName(), todayYear, todayMonth, todayDay));
    }

    /**
     * Gives the column (0 for Sunday) of the month's 1st. Callers add 7 for the header row and day
     * - 1 to get a day's grid position.
     */
    private int getFirstWeekdayOffset(int year, int month) {
        Calendar localCalendar = Calendar.getInstance();
        localCalendar.set(year, month - 1, 1);
        return toColumnIndex(localCalendar.get(Calendar.DAY_OF_WEEK));
    }

    /**
     * Sunday maps to column 0 and Saturday to 6, so weeks run Sunday to Saturday; any unexpected
     * value also falls to column 0.
     */
    private int toColumnIndex(int dayOfWeek) {
        switch (dayOfWeek) {
            case Calendar.MONDAY:
                return 1;
            case Calendar.TUESDAY:
                return 2;
            case Calendar.WEDNESDAY:
                return 3;
            case Calendar.THURSDAY:
                return 4;
            case Calendar.FRIDAY:
                return 5;
            case Calendar.SATURDAY:
                return 6;
            case Calendar.SUNDAY:
            default:
                return 0;
        }
    }

    private List<DayItem> buildDayItems(int year, int month) { // 生成日历需要的数据
        String[] lunarDays = getResources().getStringArray(R.array.oms_mmc_lunar_day);
        List<DayItem> list = new ArrayList<DayItem>();
        Calendar calendar = Calendar.getInstance();
        // clear() drops the current time and any other leftover fields before the date is set.
        calendar.clear();
        calendar.set(year, month - 1, 1, 2, 0, 0); // 设定为这个月的1号
        int monthDays = calendar.getActualMaximum(Calendar.DATE);// 计算这个月有多少天
        int column = toColumnIndex(calendar.get(Calendar.DAY_OF_WEEK)); // 从这个月第一天落在那一列
        // Steps back to the Sunday that starts the first row, so leading cells come from the
        // previous month.
        calendar.add(Calendar.DATE, column * -1); // 把日历往前翻
        int dw, rows;

        // Despite its name, this counts cells (days), not rows: 5 weeks, or 6 when the month
        // spills over. Example: a 30-day month starting on Saturday gives 6 + 30 = 36 > 35, so 42
        // cells; a 28-day February starting on Sunday gives 28, so 35 cells with 7 trailing days
        // of March.
        rows = 35; // 显示多少天的日期
        if (column + monthDays > 35) {
            rows = 42;
        }

        for (int i = 0; i < rows; i++) {
            dw = toColumnIndex(calendar.get(Calendar.DAY_OF_WEEK)); // 星期

            DayItem item = new DayItem();
            Lunar l = LunarCalendarHelper.toLunar(calendar);
            item.dayLabel = String.valueOf(l.getSolarDay());
            // On the first lunar day the lunar month name is shown instead of the day; other days
            // index the day-name array with lunar day - 1.
            if (l.getLunarDay() == 1) // 初一显示农历月份
                item.lunarLabel = Lunar.getLunarMonthString(getActivity(), l);
            else item.lunarLabel = lunarDays[l.getLunarDay() - 1];
            item.year = l.getSolarYear();
            // item.month is compared with the 1-based displayMonth and todayMonth elsewhere, so it
            // must stay in that same numbering.
            item.month = l.getSolarMonth() + 1;
            item.day = l.getSolarDay();
            // Columns 0 and 6 are Sunday and Saturday, given toColumnIndex's mapping.
            item.isWeekend = dw == 0 || dw == 6; // 判断是否是周末
            item.lunar = l;

            calendar.add(Calendar.DATE, 1);// 增加一天

            list.add(item);
        }

        return list;
    }

    public void initViews() {
        dateSelectButton = (Button) findViewById(R.id.yueli_date_select_button);
        dateSelectButton.setOnClickListener(this);
        dateText = (TextView) findViewById(R.id.yueli_date_text);
        dateText2 = (TextView) findViewById(R.id.yueli_date_text2);

        findViewById(R.id.yueli_paipan_button).setOnClickListener(this);
        findViewById(R.id.yueli_yuncheng_button).setOnClickListener(this);
        findViewById(R.id.yueli_next_button).setOnClickListener(this);
        findViewById(R.id.yueli_prev_button).setOnClickListener(this);
        findViewById(R.id.yueli_today_button).setOnClickListener(this);

        // A 30 ms fade-in per cell; a delay of 1f offsets each child by one full animation
        // duration, and the random order makes the cells appear in no fixed sequence.
        Animation fadeIn = AnimationUtils.loadAnimation(getActivity(), android.R.anim.fade_in);
        fadeIn.setDuration(30);
        LayoutAnimationController controller = new LayoutAnimationController(fadeIn);
        controller.setOrder(LayoutAnimationController.ORDER_RANDOM);
        controller.setDelay(1f);

        gridView = (YueLiGridView) findViewById(R.id.yueli_gridview);
        gridView.setLayoutAnimation(controller);

        gridView.setOnItemClickListener(this);
        gridView.setIconResource(R.drawable.elrevan_plug_yueli_select_item);
        gridView.setAdapter(adapter);
        // Runs here because the earlier loadMonth call skipped this step while the views were
        // still unbound.
        updateDateTitle();
    }

    private void openPaipan() {
        // Nothing to open until a day is selected.
        if (selectedPosition == -1) {
            return;
        }
        DayItem item = adapter.getItem(selectedPosition);

        Intent pan = new Intent(this, ElrevanPanDailyActivity.class);
        pan.putExtras(ElrevanAnalysisDailyActivity.createArguments(item.year, item.month, item.day));
        startActivity(pan);

        EventLogger.Companion.getInstance().onEvent(getActivity(), EventKeys.PAIPAN_CLICK, EventKeys.PAIPAN_CLICK_LABEL);
        EventLogger.Companion.getInstance().onEvent(getActivity(), EventKeys.DAY_DETAIL,
                String.format("%s %s.%s.%s", YueLiActivity.class.getName(), item.year, item.month, item.day));
    }

    private void showDatePicker() {
        if (datePickerDialog == null) {
            // Created once and reused. The picker takes a 0-based month, so displayMonth - 1 is
            // passed, and day 1 is preselected on the first open.
            datePickerDialog = new DatePickerDialog(getActivity(), this, displayYear, displayMonth - 1, 1);

            // 限制可选日期范围
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                Calendar maxDate = Calendar.getInstance();
                // Calendar month 11 is December, so the upper bound is 31 December 2048; the same
                // Calendar is then reused for 1 January 1901.
                maxDate.set(2048, 11, 31, 0, 0, 0);
                long time = maxDate.getTimeInMillis();
                maxDate.set(1901, 0, 1, 0, 0, 0);
                long otime = maxDate.getTimeInMillis();

                DatePicker dp = datePickerDialog.getDatePicker();
                dp.setMaxDate(time);
                dp.setMinDate(otime);
            }
        } else {
            // On later opens the dialog jumps to the currently selected day; month - 1 converts
            // back to the picker's 0-based month.
            DayItem item = adapter.getItem(selectedPosition);
            if (item != null) {
                datePickerDialog.updateDate(item.year, item.month - 1, item.day);
            } else {
                if (FyLogger.isDebug) new StringBuilder().append("--->yuelidata == null : ").append(selectedPosition);
            }
        }

        datePickerDialog.show();
    }

    private void updateSelectedInfo() {
        if (gridView == null) {
            return;
        }

        int selectedPosition = this.selectedPosition;
        if (selectedPosition == -1) {
            // 默认选择今天或当月1号
            selectedPosition = getFirstWeekdayOffset(displayYear, displayMonth) + 7;
            if (displayYear == todayYear && displayMonth == todayMonth) {
                selectedPosition = selectedPosition + todayDay - 1;
            }
            // Stored back so later clicks and the paipan and yuncheng actions see the chosen
            // default.
            this.selectedPosition = selectedPosition;
        }

        gridView.selectItem(selectedPosition);

        DayItem item = adapter.getItem(selectedPosition);
        if (item != null) {
            final String lunarYear = getString(R.string.oms_mmc_year);
            final String lunarMonth = getString(R.string.oms_mmc_month);
            final String lunarDay = getString(R.string.oms_mmc_day);

            StringBuilder info = new StringBuilder();
            // First line: lunar year, month name and day name.
            info.append(item.lunar.getLunarYear()).append(lunarYear)
                    .append(Lunar.getLunarMonthString(getActivity(), item.lunar))
                    .append(Lunar.getLunarDayString(getActivity(), item.lunar));
            dateText.setText(info);

            StringBuilder info2 = new StringBuilder();
            // Second line: the cyclical strings for year, month and day, each followed by its
            // year, month or day label.
            info2.append(Lunar.getCyclicalString(getActivity(), item.lunar.getCyclicalYear())).append(lunarYear)
                    .append(Lunar.getCyclicalString(getActivity(), item.lunar.getCyclicalMonth())).append(lunarMonth)
                    .append(Lunar.getCyclicalString(getActivity(), item.lunar.getCyclicalDay())).append(lunarDay);
            dateText2.setText(info2);
        }
    }

    /**
     * 更新当前选中的天数信息
     */
    private void updateDateTitle() {
        // Guards the call from loadMonth in onCreate, which runs before initViews has bound the
        // button.
        if (dateSelectButton == null) {
            return;
        }

        updateSelectedInfo();

        String title = getString(R.string.elrevan_plug_yueli_date_format, displayYear, displayMonth);
        dateSelectButton.setText(title);
    }

    private void loadMonth(int year, int month) { // 跳到某月月历
        this.displayYear = year;
        this.displayMonth = month;
        List<DayItem> list = buildDayItems(year, month);
        // replaceDays calls notifyDataSetChanged, so the grid redraws with the new month.
        adapter.replaceDays(list);
        updateDateTitle();
    }

    private void nextMonth() {
        int month = displayMonth + 1;
        int year = displayYear;
        // Months up to 12 stay in the same year; 13 rolls over to January of the next year.
        if (month <= 12) {
        } else {
            year++;
            month = 1;
        }
        // Clearing the selection makes updateSelectedInfo pick the 1st, or today if the new month
        // is the current one.
        selectedPosition = -1;
        loadMonth(year, month);
    }

    private void prevMonth() {
        int month = displayMonth - 1;
        int year = displayYear;
        // Month 0 means going back from January to December of the previous year.
        if (month == 0) {
            month = 12;
            year--;
        }
        selectedPosition = -1;
        loadMonth(year, month);
    }

    private void goToday() {
        // Reset so the default selection lands on today.
        selectedPosition = -1;
        loadMonth(todayYear, todayMonth);
    }

    private void openYunchengAnalysis() {
        // Same guard as openPaipan: no selected day, no screen.
        if (selectedPosition == -1) {
            return;
        }
        DayItem item = adapter.getItem(selectedPosition);
        Intent intent = new Intent(this, ElrevanAnalysisDailyActivity.class);
        intent.putExtras(ElrevanAnalysisDailyActivity.createArguments(item.year, item.month, item.day));
        startActivity(intent);

        EventLogger.Companion.getInstance().onEvent(getActivity(), EventKeys.YUNCHENG_CLICK, EventKeys.YUNCHENG_CLICK_LABEL);
        EventLogger.Companion.getInstance().onEvent(getActivity(), EventKeys.DAY_DETAIL,
                String.format("%s %s.%s.%s", YueLiActivity.class.getName(), item.year, item.month, item.day));
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.yueli_next_button) {
            nextMonth();
        } else if (id == R.id.yueli_prev_button) {
            prevMonth();
        } else if (id == R.id.yueli_date_select_button) {
            showDatePicker();
        } else if (id == R.id.yueli_today_button) {
            goToday();
        } else if (id == R.id.yueli_yuncheng_button) {
            openYunchengAnalysis();
        } else if (id == R.id.yueli_paipan_button) { // 排盘
            openPaipan();

        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions below 7 are the weekday headers and have no DayItem; tapping the already
        // selected cell does nothing.
        if (position >= 7 && selectedPosition != position) {
            DayItem item = adapter.getItem(position);
            // Leading and trailing cells belong to a neighbouring month, so a tap there switches
            // the grid to that month.
            if (item.month != displayMonth) {
                // Computes the tapped date's position in the new month's grid. It is set before
                // loadMonth so the title update inside it already selects and shows this day.
                selectedPosition = getFirstWeekdayOffset(item.year, item.month) + 7 + item.day - 1;
                loadMonth(item.year, item.month);
                gridView.selectItem(selectedPosition);
                return;
            }
            selectedPosition = position;

            gridView.selectItem(position);
            // Refreshes the two text lines for the newly selected day.
            updateSelectedInfo();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        final int id = item.getItemId();
        // The action bar's home button logs a back event and closes the screen.
        if (id == android.R.id.home) {
            EventLogger.Companion.getInstance().onEvent(getActivity(), EventKeys.BACK_CLICK, EventKeys.BACK_CLICK_LABEL);
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        // Dates outside 1901 to 2048 are ignored; the picker's own limits are only set on API 11
        // and above.
        if (year > 2048 || year < 1901) { // 只支持1901.1～2048.12
            return;
        }

        if (FyLogger.isDebug) new StringBuilder().append("选择日期:").append(year).append(":").append(monthOfYear + 1).append(":").append(dayOfMonth);
        // The picker reports a 0-based month; everything else here uses 1-based months.
        monthOfYear = monthOfYear + 1;

        // Example: a 1st on Friday (column 5) and a chosen 10th give 5 + 7 + 10 - 1 = 21, which
        // loadMonth's title update then selects.
        selectedPosition = getFirstWeekdayOffset(year, monthOfYear) + 7 + dayOfMonth - 1;
        loadMonth(year, monthOfYear);
    }

    /**
     * One grid cell: the solar date numbers that comparisons and intents use, display labels, a
     * weekend flag and the Lunar data for the info lines.
     */
    private class DayItem {
        String lunarLabel = "";
        String dayLabel = "";
        int year;
        int month;
        int day;
        boolean isWeekend;
        Lunar lunar;
    }


    /**
     * Feeds the grid: 7 weekday header cells followed by the day cells of the current list,
     * coloured by today, weekend and current or neighbouring month.
     */
    private class DayAdapter extends BaseAdapter {

        private LayoutInflater inflater;
        private String[] weekLabels;

        private List<DayItem> days = new ArrayList<DayItem>();

        private int currentMonthBg;
        private int lastMonthBg;

        private ColorStateList holidayTextColor;
        private ColorStateList normalTextColor;
        private ColorStateList lastMonthTextColor;
        private ColorStateList todayTextColor;

        public DayAdapter(Context context) {
            // Resources come from the enclosing activity; the passed context is only used for the
            // inflater.
            Resources resources = getResources();
            inflater = LayoutInflater.from(context);
            weekLabels = resources.getStringArray(R.array.elrevan_plug_week);
            currentMonthBg = resources.getColor(R.color.elrevan_plug_yueli_current_month_bg_color);
            lastMonthBg = resources.getColor(R.color.elrevan_plug_yueli_last_month_bg_color);
            holidayTextColor = resources.getColorStateList(R.color.elrevan_plug_yueli_holiday_text);
            normalTextColor = resources.getColorStateList(R.color.elrevan_plug_yueli_normal_text);
            lastMonthTextColor = resources.getColorStateList(R.color.elrevan_plug_yueli_last_text);
            todayTextColor = resources.getColorStateList(R.color.elrevan_plug_yueli_today_text);
        }

        @Override
        public DayItem getItem(int position) {
            // Header positions return null, so callers that can receive them must check; day
            // positions map to days[position - 7].
            if (position < 7) return null; // 如果是前面星期几的日期
            return days.get(position - 7);
        }

        private void replaceDays(List<DayItem> list) {
            days.clear();
            days.addAll(list);
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            // With no days loaded the grid stays empty instead of showing headers alone.
            if (days.size() == 0)
                return 0;
            return days.size() + 7;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (position < 7) { // 如果是前面星期几的日期
                // Header cells are inflated fresh and never given a tag, so a recycled header view
                // fails the tag check below and is not reused as a day cell.
                convertView = inflater.inflate(R.layout.elrevan_plug_yueli_header_item, null);
                TextView text = (TextView) convertView.findViewById(R.id.belnetor_week_text);
                text.setText(weekLabels[position]);
            } else {
                DayViewHolder holder;
                // Only views carrying a DayViewHolder tag are reused; any other view gets a newly
                // inflated day layout.
                if (convertView != null && convertView.getTag() != null) {
                    holder = (DayViewHolder) convertView.getTag();
                } else {
                    holder = new DayViewHolder();
                    convertView = inflater.inflate(R.layout.elrevan_plug_yueli_item_layout, null);
                    holder.dayText = (TextView) convertView.findViewById(R.id.belnetor_calendar_day_text);
                    holder.lunarText = (TextView) convertView.findViewById(R.id.belnetor_lunar_day_text);

                    convertView.setTag(holder);
                }

                DayItem item = getItem(position); // 日历中的日期

                holder.dayText.setText(item.dayLabel); // solar day
                holder.lunarText.setText(item.lunarLabel);

                // Today's highlight takes precedence over the weekend and month colours.
                if (todayYear == item.year && todayMonth == item.month && todayDay == item.day) { // 判断是否是今天
                    convertView.setBackgroundResource(R.color.elrevan_tool_bar_color);
                    holder.dayText.setTextColor(todayTextColor);
                    holder.lunarText.setTextColor(todayTextColor);
                } else if (displayMonth == item.month) { // 判断是否是当月
                    convertView.setBackgroundColor(currentMonthBg);
                    if (item.isWeekend) {
                        holder.dayText.setTextColor(holidayTextColor);
                        holder.lunarText.setTextColor(holidayTextColor);
                    } else {
                        holder.dayText.setTextColor(normalTextColor);
                        holder.lunarText.setTextColor(normalTextColor);
                    }
                } else {
                    // Leading or trailing cells from the neighbouring months are drawn with the
                    // muted colours.
                    convertView.setBackgroundColor(lastMonthBg);
                    holder.dayText.setTextColor(lastMonthTextColor);
                    holder.lunarText.setTextColor(lastMonthTextColor);
                }
            }
            return convertView;
        }

        class DayViewHolder {
            TextView dayText;
            TextView lunarText;
        }
    }

    @Override
    public boolean isMmcActionBarMode() {
        return true;
    }
}
