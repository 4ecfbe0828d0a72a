/*
 * Builds the date picker view on the application context, sets a solar date and switches it to
 * lunar mode. It then reads back what deliver hands out twice: first with a known hour, then with
 * the unknown-hour option on and item 0 picked.
 */
package oms.mmc.widget

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class LunarDateTimeViewTest {
    @Test
    fun lunarModeShowsTheLeapMonthAndHandsOutTheSolarDate() {
        val view = LunarDateTimeView(RuntimeEnvironment.getApplication())
        // The solar date 2023-03-22 falls in a lunar leap month, so the expected text names 闰二月
        // while year, month and day stay the solar ones.
        view.setDate(LunarDateTimeView.TYPE_SOLAR, 2023, 3, 22, 10, 0)
        view.setLunarMode(true)
        var picked: List<Any?> = emptyList()
        view.deliver { _, type, year, month, day, hour, text, unknown -> picked = listOf(type, year, month, day, hour, text, unknown) }
        assertEquals(listOf(LunarDateTimeView.TYPE_LUNAR, 2023, 3, 22, 10, "农历癸卯年闰二月初一 巳时", false), picked)
        // An unknown hour hands out hour 0 and says so.
        view.setUnknownHourEnabled(true)
        (view.getChildAt(1) as android.view.ViewGroup).getChildAt(3).let { (it as WheelView).currentItem = 0 }
        // With the unknown-hour option on and item 0 picked, deliver gives hour 0, the 时辰未知 text
        // and unknown true.
        view.deliver { _, _, _, _, _, hour, text, unknown -> picked = listOf(hour, text, unknown) }
        assertEquals(listOf(0, "农历癸卯年闰二月初一 时辰未知", true), picked)
    }
}
