package datekeys

import oms.mmc.numerology.LunarConverter
import java.util.Calendar

/** The first days of the lunar months of one lunar year, as DateKeyFormatter keys. */
object MonthKeyGenerator {
    /** Months [fromMonth] to 12 (leap months left out) of the lunar year that [firstDay] falls in. */
    fun generate(fromMonth: Int, firstDay: Calendar): List<String> {
        val lunarYear = LunarConverter.solarToLunar(firstDay).lunarYear
        return (fromMonth..12).map { DateKeyFormatter.format(LunarConverter.lunarToSolar(lunarYear, it, 1)) }
    }
}
