package oms.mmc.fu.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** The day a once-a-day ceremony note was last shown is kept as this text. */
public final class CeremonyUtils {
    private CeremonyUtils() {
    }

    public static String getToday() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
    }
}
