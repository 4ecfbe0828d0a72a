package oms.mmc.fu.utils;

/** A free-order coupon's ids: an empty one is none. */
public final class PrizeUtils {
    private PrizeUtils() {
    }

    public static boolean isEmpty(String value) {
        return value == null || value.isEmpty();
    }
}
