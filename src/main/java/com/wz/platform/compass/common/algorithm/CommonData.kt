/*
 * Shared enums for the compass algorithms: FangWei pins each direction to a fixed number, while
 * BaZhai has only its declaration order.
 */
package com.wz.platform.compass.common.algorithm

/**
 * 罗盘算法的公共数据：八方位与八宅
 */
object CommonData {

    /** 八方位，从北起顺时针，value 从 1 起 */
    enum class FangWei(val value: Int) {
        NORTH(1), NORTH_EAST(2), EAST(3), SOUTH_EAST(4), SOUTH(5), SOUTH_WEST(6), WEST(7), NORTH_WEST(8)
    }

    /** 八宅（按宅卦） */
    enum class BaZhai {
        KAN, GEN, ZHEN, XUN, LI, KUN, DUI, QIAN
    }
}
