/*
 * Rounds doubles to Int through BigDecimal, either downward or away from zero.
 */
package app.luban

import java.math.BigDecimal
import java.math.RoundingMode

/**
 * 数值取整工具类
 */
object RoundingUtils {

    /**
     * 向下取整
     */
    fun floorToInt(value: Double): Int {
        // BigDecimal(value) keeps the exact binary value, so 2.9999999999999996 floors to 2.
        val decimal = BigDecimal(value)
        val rounded = decimal.setScale(0, RoundingMode.FLOOR)
        return rounded.toInt()
    }
    
    /**
     * 向上取整
     */
    fun ceilToInt(value: Double): Int {
        val decimal = BigDecimal(value)
        // UP rounds away from zero, so 1.2 gives 2 and -1.2 gives -2.
        val rounded = decimal.setScale(0, RoundingMode.UP)
        return rounded.toInt()
    }
}
