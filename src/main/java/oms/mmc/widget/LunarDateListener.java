package oms.mmc.widget;

/** The older form of the date picker's listener: the picked date (type 0 solar, 1 lunar) without the unknown-hour flag. */
public interface LunarDateListener extends LunarDateTimeView.OnDateSetListener {
    void onDateTimeSet(LunarDateTimeView view, int type, int year, int month, int day, int hour, String dayInMonth);

    @Override
    default void onDateSet(LunarDateTimeView view, int type, int year, int month, int day, int hour, String dateText,
                           boolean isUnknownHour) {
        // The older form's types: 0 solar, 1 lunar (the picker's TYPE_SOLAR is 1).
        onDateTimeSet(view, type == LunarDateTimeView.TYPE_SOLAR ? 0 : 1, year, month, day, hour, dateText);
    }
}
