package oms.mmc.fortunetelling.independent.base.utils

import java.math.BigDecimal

/** A store price in micros as plain text: 6000000 is "6", 6500000 is "6.5". */
object PriceFormatter {

    @JvmStatic
    fun format(micros: Long): String =
        BigDecimal.valueOf(micros).movePointLeft(6).stripTrailingZeros().toPlainString()

    /** A store price in micros as an amount: 6500000 is 6.5. */
    @JvmStatic
    fun microsToPrice(micros: Long): Float = BigDecimal.valueOf(micros).movePointLeft(6).toFloat()
}
