/*
 * Angle helpers that map a heading in degrees to list indexes for the compass subclasses.
 */
package compass

import kotlin.math.floor

open class CompassBase {
    /**
     * Returns the index just before the first bound above value, so a value below the first bound
     * gives -1.
     */
    protected fun rangeIndex(value: Float, range: List<Float>): Int {
        range.forEachIndexed { index, bound ->
            if (value < bound) {
                return index - 1
            }
        }
        return 0
    }

    /**
     * 转换成步进数量
     * 例如：start=22.5, step=45
     * [0 ~ 22.5)：索引 0
     * [22.5 ~ 67.5)：索引 1
     * [67.5 ~ 112.5)：索引 2
     */
    protected fun stepIndex(value: Float, start: Float, step: Float): Int {
        if (start == 0f) {
            return floor(value / step).toInt()
        }
        // 边界
        if (value < start || value >= 360 - start) {
            return 0
        }
        return 1 + floor((value - start) / step).toInt()
    }

    /**
     * For example, start 22.5, step 45 and value 100 give 32.5.
     */
    protected fun normalize(value: Float, start: Float, step: Float): Float {
        if (value < start) {
            return start + value
        }
        return (value - start) % step
    }
}
