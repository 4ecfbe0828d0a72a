package oms.mmc.util;

import java.util.Random;

/**
 * content: common operations related to random
 */
public class RandomUtils {
    private static Random random = new Random();

    /**
     * 获取 start - end 之间的 long值
     * {@see start, end}不得任意交换
     */
    public static long randomLong(long start, long end) {
        // end must be greater than start; equal bounds make % divide by zero and throw
        // ArithmeticException.
        long diff = end - start;
        // The remainder is below diff, so the result is in [start, end); e.g. 10 and 15 give 10 to
        // 14.
        return start + Math.abs(random.nextLong() % diff);
    }
}
