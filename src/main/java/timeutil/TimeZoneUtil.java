package timeutil;

import java.util.TimeZone;

/** The device's time zone against Beijing time (UTC+8), as the house owner records send it. */
public final class TimeZoneUtil {
    private TimeZoneUtil() {
    }

    /** Hours the device's zone is ahead of UTC+8 now (0 in China, -8 at UTC). */
    public static int getTimeZoneDiff() {
        return TimeZone.getDefault().getOffset(System.currentTimeMillis()) / 3_600_000 - 8;
    }
}
