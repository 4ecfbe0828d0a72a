package date;

import java.util.Calendar;

/** Today's date as the old chart pages read it. */
public class DateManager {
    private static final DateManager instance = new DateManager();

    public static DateManager getInstance() {
        return instance;
    }

    public int getCurrentYear() {
        return Calendar.getInstance().get(Calendar.YEAR);
    }
}
