package util;

/** Numbers padded for dates. */
public class NumberPadHelper {
    /** 3 -> "03", 12 -> "12". */
    public static String twoDigits(int value) {
        return String.format(java.util.Locale.US, "%02d", value);
    }
}
