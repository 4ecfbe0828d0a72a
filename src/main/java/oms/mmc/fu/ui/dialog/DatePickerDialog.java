/*
 * Lets the user pick a date and hour on a LunarDatePicker in lunar or solar mode and returns the
 * result through OnDatePickedListener. The constructor widens the window and wires the lunar,
 * solar and confirm buttons to one listener. It then hides the picker's type wheel and starts it
 * at the current time through setDateFromCalendar and setPickerDate. On confirm, a solar pick is
 * passed on with a solar hint text. A lunar pick gets a lunar hint from formatDate and is
 * converted to a solar year, month and day, but is still reported with type 1.
 */
package oms.mmc.fu.ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;

import java.util.Calendar;

import oms.mmc.fu.R;
import oms.mmc.fu.view.LunarDatePicker;
import oms.mmc.numerology.Lunar;
import oms.mmc.numerology.LunarConverter;
import oms.mmc.util.DateTextUtils;
import oms.mmc.util.ImageSaver;
import oms.mmc.util.UiUtils;
import oms.mmc.widget.DependencyScope;
import oms.mmc.widget.WheelView;

public class DatePickerDialog extends DependencyScope implements WheelView.OnWheelChangedListener {

    public DatePickerDialog(Context context, final int type, OnDatePickedListener listener) {
        super(context, oms.mmc.R.style.OMSMMCDialog);
        setContentLayout(R.layout.fy_layout_fu_dialog_datepicker);
        if (context instanceof Activity) {
            Display display = ((Activity) context).getWindowManager().getDefaultDisplay();
            WindowManager.LayoutParams lP = getWindow().getAttributes();
            // Only for an Activity context: the window spans the display width less 10dp.
            lP.width = display.getWidth() - UiUtils.dpToPx(context, 10.0F);
            getWindow().setAttributes(lP);
        }
        View.OnClickListener onClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 类型 1 为农历, 0 为公历
                if (v.getId() == R.id.fy_fu_dialog_picker_lunar) {
                    // Switching mode passes the current wheel values back with the new type (1
                    // lunar, 0 solar).
                    pickerView.setDate(1, pickerView.getYear(), pickerView.getMonthOfYear(), pickerView.getDayOfMonth(), pickerView.getHourOfDay());
                } else if (v.getId() == R.id.fy_fu_dialog_picker_solar) {
                    pickerView.setDate(0, pickerView.getYear(), pickerView.getMonthOfYear(), pickerView.getDayOfMonth(), pickerView.getHourOfDay());
                } else if (v.getId() == R.id.fy_fu_dialog_picker_confirm) {
                    dismiss();

                    int type = pickerView.getType();
                    int year = pickerView.getYear();
                    int month = pickerView.getMonthOfYear();
                    int day = pickerView.getDayOfMonth();
                    int hour = pickerView.getHourOfDay();
                    String dateHint = null;
                    boolean isLeap = false;
                    if (type == 0) {
                        dateHint = DateTextUtils.getSolarDateText(getContext(), year, month, day);
                    } else if (type == 1) {
                        /* 计算出是否是闰月 */
                        int leapMonth = LunarConverter.getLeapMonth(year);
                        // With leapMonth 4: picker month 3 stays 3. Picker month 4 becomes 5 and
                        // is flagged leap, then returns to 4 below and is sent as 16. Picker month
                        // 6 becomes 7 and returns to 6. A year with leapMonth 0 leaves the month
                        // unchanged.
                        if (leapMonth != 0 && month >= leapMonth) {
                            month++;
                        }
                        if (leapMonth > 0) {
                            if (month == leapMonth + 1) {
                                isLeap = true;
                            }
                        }
                        // formatDate receives the shifted month and undoes the shift itself when
                        // building the hint.
                        dateHint = formatDate(year, month, day, leapMonth);
                        /* 对month进行还原，以便转换成公历 */
                        if (leapMonth != 0) {
                            if (month > leapMonth) {
                                month--;
                            }
                        }
                        /* 闰月在其月份上增加12 */
                        if (isLeap) {
                            // The converter is given a leap month as that month plus 12, so leap
                            // month 4 reaches lunarToSolar as 16.
                            month += 12;
                        }
                        Calendar date = LunarConverter.lunarToSolar(year, month, day);
                        year = date.get(Calendar.YEAR);
                        // Calendar.MONTH is zero-based, so 1 is added to give the 1-12 month
                        // passed to the listener.
                        month = date.get(Calendar.MONTH) + 1;
                        day = date.get(Calendar.DAY_OF_MONTH);

                        /* 对与阳历来说，只取2的倍数的时间， */
                        if (hour % 2 != 0 && hour < 23) {
                            // Odd hours below 23 round up to the next even hour, and only for
                            // lunar picks. For example, 13 becomes 14, while 23 and even hours
                            // stay.
                            hour++;
                        }
                    }
                    // A type other than 0 or 1 reaches the listener with a null hint and
                    // unconverted values.
                    listener.onDatePicked(pickerView, type, year, month, day, hour, dateHint);
                }
            }
        };
        View contentView = getContentView();
        UiUtils.findViewWithClick(contentView, R.id.fy_fu_dialog_picker_lunar, onClick);
        UiUtils.findViewWithClick(contentView, R.id.fy_fu_dialog_picker_solar, onClick);
        UiUtils.findViewWithClick(contentView, R.id.fy_fu_dialog_picker_confirm, onClick);
        pickerView = (LunarDatePicker) UiUtils.findView(contentView, R.id.fy_fu_dialog_lunarpicker);
        // With the type wheel hidden, the mode changes only through the lunar and solar buttons.
        pickerView.getTypeWheelView().setVisibility(View.GONE);
        this.listener = listener;
        // Starts at the current time in the requested mode; pickerView must already be assigned
        // here.
        setDateFromCalendar(type, Calendar.getInstance());
        pickerView.addWheelListener(DatePickerDialog.this);
    }

    @Override
    public void onChanged(WheelView wheel) {
    }

    @Override
    public void onScrollingFinished(WheelView wheel) {
    }

    /**
     * Turns a month index with a leap offset into a display month and leap flag. With leapMonth 4,
     * month 5 gives leap month 4, month 6 gives ordinary month 5 and month 3 stays 3; with
     * leapMonth 0 the month is unchanged and not leap.
     */
    public String formatDate(int year, int month, int day, int leapMonth) {
        boolean isLeap = false;
        if (leapMonth != 0) {
            if (month == leapMonth + 1) {
                isLeap = true;
            }
        }
        if (leapMonth != 0) {
            if (month > leapMonth) {
                month--;
            }
        }
        return DateTextUtils.getLunarDateText(getContext(), year, month, day, isLeap);
    }

    private LunarDatePicker pickerView;

    private OnDatePickedListener listener;

    /**
     * Type 0 sets the values as given. Any other type first converts the solar date with
     * solarToLunar and shows the lunar year, month and day with the same hour.
     */
    public void setPickerDate(int type, int year, int month, int day, int hour, int minute, int second) {
        if (type == 0) {
            pickerView.setDate(type, year, month, day, hour);
        } else {
            Lunar calendar = LunarConverter.solarToLunar(year, month, day);
            pickerView.setDate(type, calendar.getLunarYear(), calendar.getLunarMonth(), calendar.getLunarDay(), hour);
        }
    }

    public void setDateFromCalendar(int type, Calendar cal) {
        // Calendar.MONTH is zero-based, so 1 is added before handing the month to setPickerDate.
        setPickerDate(type, cal.get(Calendar.YEAR), cal.get(Calendar.MONTH) + 1, cal.get(Calendar.DAY_OF_MONTH), cal.get(Calendar.HOUR_OF_DAY), cal.get(Calendar.MINUTE), cal.get(Calendar.SECOND));
    }

    public static interface OnDatePickedListener {

        /**
         * year, month and day are solar after a lunar pick has been converted, while type still
         * reports the mode that was picked.
         */
        public void onDatePicked(LunarDatePicker picker, int type, int year, int month, int day, int hour, String dateHint);
    }
}
