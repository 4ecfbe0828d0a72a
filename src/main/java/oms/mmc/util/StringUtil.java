package oms.mmc.util;

/** The SDK's string checks. */
public class StringUtil {
    /** Null, empty or only whitespace. */
    public static boolean isEmpty(String s) {
        return s == null || s.trim().isEmpty();
    }
}
