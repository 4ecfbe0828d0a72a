package liuyue

import oms.mmc.numerology.Lunar

/** The lunar months bought as 流月 services: [count] months from [lunar]'s month on, each as yyyyMM of its lunar year and month. */
object MonthDescHelper {

    @JvmStatic
    fun getMonthDescs(lunar: Lunar, count: Int): Array<String> = Array(count) {
        val month = (lunar.lunarMonth - 1) % 12 + it
        String.format("%d%02d", lunar.lunarYear + month / 12, month % 12 + 1)
    }
}
