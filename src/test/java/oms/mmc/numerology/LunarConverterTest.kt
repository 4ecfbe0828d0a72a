/*
 * Checks LunarConverter in both directions on fixed dates. It also checks two encodings its
 * readers rely on: a leap lunar month is given as its month number plus 12, and the solar month is
 * zero-based like Calendar's. The Robolectric runner supplies the application context that
 * getCyclicalString needs.
 */
package oms.mmc.numerology

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.Calendar

@RunWith(RobolectricTestRunner::class)
class LunarConverterTest {
    @Test
    fun springFestivalIsTheFirstDayOfTheLunarYear() {
        // Calendar.FEBRUARY is the zero-based month constant that CalendarUtils.getCalendar takes.
        val lunar = LunarConverter.solarToLunar(CalendarUtils.getCalendar(2024, Calendar.FEBRUARY, 10))
        assertEquals(listOf(2024, 1, 1), listOf(lunar.lunarYear, lunar.lunarMonth, lunar.lunarDay))
        assertEquals("甲辰", Lunar.getCyclicalString(RuntimeEnvironment.getApplication(), lunar.cyclicalYear))
    }

    @Test
    fun leapMonthCountsTwelveMoreAndConvertsBack() {
        // 2023 doubled its 2nd month; the leap 2nd month began on 22 March 2023.
        assertEquals(2, LunarConverter.getLeapMonth(2023))
        // This overload takes a one-based month: 3 here is the March date that the assertion below
        // expects back.
        val lunar = LunarConverter.solarToLunar(2023, 3, 22)
        // The leap 2nd month comes back as 2 + 12 = 14.
        assertEquals(listOf(2023, 14, 1), listOf(lunar.lunarYear, lunar.lunarMonth, lunar.lunarDay))
        // lunarToSolar accepts the same encoding: 14 selects the leap month and 2 the ordinary
        // one.
        val solar = LunarConverter.lunarToSolar(2023, 14, 1)
        assertEquals(listOf(2023, Calendar.MARCH, 22), listOf(solar[Calendar.YEAR], solar[Calendar.MONTH], solar[Calendar.DAY_OF_MONTH]))
        // The ordinary 2nd month came a month earlier.
        assertEquals(Calendar.FEBRUARY, LunarConverter.lunarToSolar(2023, 2, 1)[Calendar.MONTH])
    }

    @Test
    fun solarMonthCountsFromZeroAsItsReadersAddOne() {
        // 流日's header and the calendar pages show getSolarMonth() + 1: 31 December is month 12.
        val lunar = LunarConverter.solarToLunar(CalendarUtils.getCalendar(2024, Calendar.DECEMBER, 31))
        // solarMonth matches Calendar.DECEMBER, which is 11, so readers add one to show it.
        assertEquals(listOf(2024, Calendar.DECEMBER, 31), listOf(lunar.solarYear, lunar.solarMonth, lunar.solarDay))
        // On 31 December the lunar year is still 2024, in its 12th month.
        assertEquals(listOf(2024, 12, 1), listOf(lunar.lunarYear, lunar.lunarMonth, lunar.lunarDay))
    }
}
