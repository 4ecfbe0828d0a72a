/*
 * Shows a date and hour as five equal-width wheels, kept consistent by rebuilding the month and
 * day wheels inside setDate. Each wheel's change listener feeds the current wheel values back into
 * setDate when the type, year or month moves, so the month names and day count follow the choice.
 * It then notifies every registered listener. Lunar months and day counts come from the lunar
 * library's LunarYear, and solar day counts come from Calendar. The getters read positions
 * straight off the wheels, so a lunar month is reported as its place in the year.
 */
package oms.mmc.fu.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.nlf.calendar.LunarMonth;
import com.nlf.calendar.LunarYear;
import com.nlf.calendar.util.LunarUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import oms.mmc.widget.WheelView;
import oms.mmc.widget.wheel.WheelTextAdapter;

/**
 * A date and hour picker of wheels: calendar type (0 solar, 1 lunar), year, month, day and hour.
 * Months and days count from 1; in the lunar calendar the month is its place in the year, a leap
 * month following its month. A value out of the wheels' range is taken at the nearest end.
 */
public class LunarDatePicker extends LinearLayout {
    public static final int MIN_YEAR = 1901;
    public static final int MAX_YEAR = 2099;

    private final WheelView typeWheel;
    private final WheelView yearWheel;
    private final WheelView monthWheel;
    private final WheelView dayWheel;
    private final WheelView hourWheel;
    private final List<WheelView.OnWheelChangedListener> listeners = new ArrayList<>();
    private int type;

    public LunarDatePicker(Context context) {
        this(context, null);
    }

    public LunarDatePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        typeWheel = addWheel(context);
        yearWheel = addWheel(context);
        monthWheel = addWheel(context);
        dayWheel = addWheel(context);
        hourWheel = addWheel(context);
        typeWheel.setViewAdapter(new TextsAdapter(context, new String[]{"公历", "农历"}));
        String[] years = new String[MAX_YEAR - MIN_YEAR + 1];
        for (int i = 0; i < years.length; i++) years[i] = (MIN_YEAR + i) + "年";
        yearWheel.setViewAdapter(new TextsAdapter(context, years));
        String[] hours = new String[24];
        for (int i = 0; i < 24; i++) hours[i] = i + "时";
        hourWheel.setViewAdapter(new TextsAdapter(context, hours));
        Calendar now = Calendar.getInstance();
        // Starts on today's solar date; Calendar counts months from 0, hence the +1. The type
        // field is still 0 here, so this first call never takes the lunar matching branch.
        setDate(0, now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1, now.get(Calendar.DAY_OF_MONTH), now.get(Calendar.HOUR_OF_DAY));
    }

    private WheelView addWheel(Context context) {
        final WheelView wheel = new WheelView(context);
        addView(wheel, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        // Changes of type, year or month rebuild the dependent wheels before listeners hear of
        // them. Day and hour changes only notify.
        wheel.setOnValueChangedListener((picker, oldVal, newVal) -> {
            if (wheel == typeWheel) {
                // Passes the new type while the type field still holds the old one, so setDate
                // treats a switch to lunar as a conversion from a month number.
                setDate(newVal, getYear(), getMonthOfYear(), getDayOfMonth(), getHourOfDay());
            } else if (wheel == yearWheel || wheel == monthWheel) {
                setDate(type, getYear(), getMonthOfYear(), getDayOfMonth(), getHourOfDay());
            }
            for (WheelView.OnWheelChangedListener l : listeners) l.onChanged(wheel);
        });
        // Listeners hear that scrolling finished only when the wheel comes to rest, not at each
        // value change.
        wheel.setOnScrollListener((view, state) -> {
            if (state == android.widget.NumberPicker.OnScrollListener.SCROLL_STATE_IDLE) {
                for (WheelView.OnWheelChangedListener l : listeners) l.onScrollingFinished(wheel);
            }
        });
        return wheel;
    }

    /**
     * Shows a date: a solar one by its month, a lunar one by its month (a leap month as month + 12,
     * as Lunar gives it) when [type] changes to lunar, else by its place in the year.
     */
    public void setDate(int type, int year, int month, int day, int hour) {
        // Clamps the year into the wheel's range, so 2150 shows as 2099 and 1880 as 1901.
        year = Math.max(MIN_YEAR, Math.min(MAX_YEAR, year));
        List<String> monthNames = new ArrayList<>();
        // By default the month is taken as a position, so a year with a leap 4th month puts month
        // 6 on the leap 4th.
        int monthIndex = month - 1;
        if (type == 1) {
            List<LunarMonth> months = lunarMonths(year);
            for (int i = 0; i < months.size(); i++) {
                LunarMonth m = months.get(i);
                monthNames.add((m.isLeap() ? "闰" : "") + LunarUtil.MONTH[Math.abs(m.getMonth())] + "月");
                // Builds the month code: a leap 4th gives 4 + 12 = 16, a plain 4th gives 4. Leap
                // months come back negative from getMonth, hence abs here and in the name.
                int code = m.isLeap() ? Math.abs(m.getMonth()) + 12 : m.getMonth();
                // Matches by code only when coming from the solar type, so solar month 5 lands on
                // the plain lunar 5th, never on a leap one.
                if (this.type != 1 && code == month) monthIndex = i;
            }
        } else {
            for (int i = 1; i <= 12; i++) monthNames.add(i + "月");
        }
        // Stored only after the loop, because the loop needs the previous type.
        this.type = type;
        typeWheel.setValue(type);
        yearWheel.setValue(year - MIN_YEAR);
        monthWheel.setViewAdapter(new TextsAdapter(getContext(), monthNames.toArray(new String[0])));
        // Clamps the position to the new list, so position 13 in a year with a leap month falls to
        // 12 in a year without one.
        monthWheel.setValue(Math.max(0, Math.min(monthNames.size() - 1, monthIndex)));
        // The day count follows the month actually selected. A lunar month gives its own length; a
        // solar one gives its calendar length, such as 29 for February 2024.
        int dayCount = type == 1 ? lunarMonths(year).get(monthWheel.getValue()).getDayCount() : solarDays(year, monthWheel.getValue() + 1);
        String[] days = new String[dayCount];
        for (int i = 0; i < dayCount; i++) days[i] = type == 1 ? LunarUtil.DAY[i + 1] : (i + 1) + "日";
        dayWheel.setViewAdapter(new TextsAdapter(getContext(), days));
        // Keeps the day within the month, so day 31 moving to a 30-day month shows day 30.
        dayWheel.setValue(Math.max(0, Math.min(dayCount - 1, day - 1)));
        hourWheel.setValue(Math.max(0, Math.min(23, hour)));
    }

    /**
     * Keeps only the months that belong to the lunar year asked for, dropping any of a
     * neighbouring year that the year's list includes.
     */
    private static List<LunarMonth> lunarMonths(int year) {
        List<LunarMonth> months = new ArrayList<>();
        for (LunarMonth m : LunarYear.fromYear(year).getMonths()) {
            if (m.getYear() == year) months.add(m);
        }
        return months;
    }

    private static int solarDays(int year, int month) {
        Calendar c = Calendar.getInstance();
        // Clears all fields first, so the current time cannot affect the date. The 1st of the
        // month makes the day valid for any month.
        c.clear();
        c.set(year, month - 1, 1);
        return c.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    public int getType() {
        return type;
    }

    public int getYear() {
        // Turns a wheel position back into a year, so position 0 is 1901.
        return MIN_YEAR + yearWheel.getValue();
    }

    public int getMonthOfYear() {
        return monthWheel.getValue() + 1;
    }

    public int getDayOfMonth() {
        return dayWheel.getValue() + 1;
    }

    public int getHourOfDay() {
        return hourWheel.getValue();
    }

    public WheelView getTypeWheelView() {
        return typeWheel;
    }

    public void addWheelListener(WheelView.OnWheelChangedListener listener) {
        listeners.add(listener);
    }

    private static class TextsAdapter extends WheelTextAdapter {
        private final String[] texts;

        TextsAdapter(Context context, String[] texts) {
            super(context);
            this.texts = texts;
        }

        @Override
        public int getItemCount() {
            return texts.length;
        }

        @Override
        public CharSequence getItemText(int position) {
            return texts[position];
        }
    }
}
