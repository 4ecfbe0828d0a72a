package oms.mmc.widget;

/** The older form of the date picker's listener: the picked date without the unknown-hour flag. */
public interface LunarDateListener extends LunarDateTimeView.OnDateSetListener {
    void onDateTimeSet(LunarDateTimeView view, int type, int year, int month, int day, int hour, String dayInMonth);

    @Override
    default void onDateSet(LunarDateTimeView view, int type, int year, int month, int day, int hour, String dateText,
                           boolean isUnknownHour) {
        onDateTimeSet(view, type, year, month, day, hour, dateText);
    }
}
