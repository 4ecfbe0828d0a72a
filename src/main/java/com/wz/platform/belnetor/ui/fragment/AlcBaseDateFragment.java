/*
 * Base fragment that opens a date picker popup and turns the picked date into a solar Calendar,
 * its lunar equivalent and a formatted year-month-day string. These are handed to the
 * onDateSelected hook. The popup is created lazily and reused until a call asks for different
 * display flags. The pickerType given when the picker opens is remembered and returned with the
 * result, so one fragment can tell several pickers apart.
 */
package com.wz.platform.belnetor.ui.fragment;

import android.view.Gravity;
import android.widget.Toast;

import androidx.viewbinding.ViewBinding;

import util.NumberPadHelper;

import oms.mmc.numerology.Lunar;
import oms.mmc.numerology.LunarConverter;
import com.wz.platform.belnetor.R;

import java.util.Calendar;

import oms.mmc.fast.base.BaseFastFragment;
import oms.mmc.widget.LunarDatePickerPopup;
import oms.mmc.widget.LunarDateTimeView;

public abstract class AlcBaseDateFragment<T extends ViewBinding> extends BaseFastFragment<T>
        implements LunarDateTimeView.OnDateSetListener {

    private LunarDatePickerPopup lunarPicker;

    private int pickerType;

    private long pickerFlags;

    protected void showPicker(Calendar start, int pickerType) {
        showPickerWithFlags(start, 1048320L, pickerType);
    }

    /**
     * flags 变化时重新创建日期选择器
     */
    protected void showPickerWithFlags(Calendar start, long flags, int pickerType) {
        // The popup is rebuilt only when none exists yet or the flags differ from those of the
        // last call.
        if (lunarPicker == null || flags != pickerFlags) {
            lunarPicker = new LunarDatePickerPopup(getActivity(), this);
            lunarPicker.setDisplayFlags(flags);
        }
        LunarDateTimeView dateView = lunarPicker.getDateTimeView();
        // Calendar months are 0-based while the picker takes 1-based months, hence the +1; the
        // minute is always passed as 0.
        dateView.setDate(dateView.getType(), start.get(Calendar.YEAR), start.get(Calendar.MONTH) + 1,
                start.get(Calendar.DAY_OF_MONTH), start.get(Calendar.HOUR_OF_DAY), 0);
        this.pickerType = pickerType;
        // The flags are stored after the comparison, so the next call with the same flags reuses
        // this popup.
        this.pickerFlags = flags;
        lunarPicker.show(getView(), Gravity.BOTTOM, 0, 0);
    }

    protected void onDateSelected(int id, int pickerType,
                                  String date, Calendar solarCal, Lunar lunarDate) {}

    @Override
    public void onDateSet(LunarDateTimeView dateView, int type,
                   int year, int month, int day, int hour, String time, boolean flag) {
        // A year outside 1901 to 2048, for example 1900 or 2049, shows a long toast and produces
        // no callback.
        if (year > 2048 || year < 1901) {
            Toast.makeText(getActivity(), R.string.almanac_zeri_start_error_tips2, Toast.LENGTH_LONG).show();
            return;
        }

        Calendar solarCal = Calendar.getInstance();
        // clear() drops the seconds and milliseconds left over from getInstance, so the calendar
        // holds exactly the picked hour. Month 3 from the picker becomes Calendar month 2.
        solarCal.clear();
        solarCal.set(year, month - 1, day, hour, 0);
        Lunar lunarDate = LunarConverter.solarToLunar(solarCal);

        final String dateFormat = getResources().getString(R.string.alc_base_date_format_ymd,
                year + "", NumberPadHelper.twoDigits(month), NumberPadHelper.twoDigits(day));

        onDateSelected(type, pickerType, dateFormat, solarCal, lunarDate);
    }
}
