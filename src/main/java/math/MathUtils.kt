package math

/** Small number helpers of the pay and chart screens. */
object MathUtils {

    /** [value], at most [max]. */
    @JvmStatic
    fun limit(value: Float, max: Float): Float = if (value > max) max else value

    @JvmStatic
    fun min(a: Int, b: Int): Int = if (a < b) a else b

    @JvmStatic
    fun max(a: Int, b: Int): Int = if (a > b) a else b
}
