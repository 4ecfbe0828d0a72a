package app.luban

import app.util.AppContextHolder
import java.math.BigDecimal
import java.math.RoundingMode

/**
 * 毫米到像素转换器
 */
object PixelConverter {
    /**
     * 获取尺寸4 十倍长度的像素值
     */
    val sizeOneTimesTenPx: Double
        get() = mmToPx(LubanSizes.getInstance().getSizeFour() * 10)

    val sizeOnePx: Double
        /**
         * 获取尺寸4 的像素值
         */
        get() = mmToPx(LubanSizes.getInstance().getSizeFour())

    /**
     * 获取尺寸5 八倍长度的像素值
     */
    val sizeTwoTimesEightPx: Double
        get() = mmToPx(LubanSizes.getInstance().getSizeFive() * 8)

    val sizeTwoPx: Double
        get() = mmToPx(LubanSizes.getInstance().getSizeFive())

    /**
     * 获取尺寸2 八倍长度的像素值
     */
    val sizeThreeTimesEightPx: Double
        get() = mmToPx(LubanSizes.getInstance().getSizeTwo() * 8)

    val sizeThreePx: Double
        get() = mmToPx(LubanSizes.getInstance().getSizeTwo())

    /**
     * 获取尺寸1 八倍长度的像素值
     */
    val sizeFourTimesEightPx: Double
        get() = mmToPx(LubanSizes.getInstance().getSizeOne() * 8)

    val sizeFourPx: Double
        get() = mmToPx(LubanSizes.getInstance().getSizeOne())

    /**
     * 获取当前鲁班尺寸 八倍长度的像素值
     */
    val sizeFiveTimesEightPx: Double
        get() = mmToPx(LubanSizes.getInstance().getRulerCunMm() * 8)

    val sizeFivePx: Double
        get() = mmToPx(LubanSizes.getInstance().getRulerCunMm())

    /**
     * 获取尺寸3 八倍长度的像素值
     */
    val rulerSizeThreeTimesEightPx: Double
        get() = mmToPx(LubanSizes.getInstance().getSizeThree() * 8)

    val rulerSizeThreePx: Double
        get() = mmToPx(LubanSizes.getInstance().getSizeThree())

    val onePx: Double
        /**
         * 获取1英寸对应的像素值
         */
        get() {
            return convertToMm(1f)
        }

    val tenPxFloor: Int
        /**
         * 获取10毫米对应的像素值（向下取整）
         */
        get() {
            val tenMm = getTenPx()
            return RoundingUtils.floorToInt(tenMm)
        }

    val onePxCeil: Int
        /**
         * 获取1英寸对应的像素值（向上取整）
         */
        get() {
            return RoundingUtils.ceilToInt(onePx)
        }

    /**
     * With 16 px/mm: (160 / 10) / 407 ≈ 0.0393.
     */
    val cmScale: Double
        /**
         * 每毫米像素值与每英寸像素值之比
         */
        get() = (tenPxFloor / 10.0f).toDouble() / onePxCeil

    /**
     * 毫米转像素
     */
    fun mmToPx(mm: Float): Double {
        // Reads display metrics on every call, so AppContextHolder must hold a context first.
        val context = AppContextHolder.getInstance().context
        val resources = context.getResources()
        val displayMetrics = resources.getDisplayMetrics()
        // 0.3937008 is 10/25.4, turning dots per inch into dots per cm. It is truncated to Int, so
        // a centimetre is a whole number of pixels, as tenPxFloor and the ruler scroll expect:
        // xdpi 420 gives 165 px/cm, so 16.5 px/mm. Only the horizontal density is used.
        val pxPerCm = (displayMetrics.xdpi * 0.3937008f).toInt()
        // With 165 px/cm, 10 mm gives 165.0.
        return mm.toDouble() * pxPerCm / 10
    }

    /**
     * 英寸转像素
     */
    private fun convertToMm(pixels: Float): Double {
        // Pixels per inch come from the px/mm value: 16.5 * 25.4 = 419.1, about the device's
        // 420.
        val oneMmToPx = mmToPx(1f)
        val totalMm = pixels * oneMmToPx
        return totalMm * 25.4f
    }

    /**
     * 获取10毫米对应的像素值
     */
    fun getTenPx(): Double {
        return mmToPx(10f)
    }

    /**
     * 向下保留两位小数
     */
    fun roundTo2Decimals(value: Double): Double {
        // BigDecimal.valueOf uses the shortest decimal form of the double, so 0.29 floors
        // to 0.29.
        val decimal = BigDecimal.valueOf(value)
        val rounded = decimal.setScale(2, RoundingMode.FLOOR)
        return rounded.toDouble()
    }

    /**
     * 按 cmScale 缩放
     */
    fun scaleByCm(value: Double): Double {
        // cmScale is recomputed from display metrics on each call.
        val scale = cmScale
        return value * scale
    }
}
