package com.velviria.chatroom.util

import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.text.SimpleDateFormat
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class CountDownTimeUIHelperTest {
    private fun format(millis: Long) = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(millis)

    /** An order's countdown shows the hours left, days counted in, two digits each; an end that passed or does not parse gives none. */
    @Test
    fun theCountdownShowsHoursMinutesAndSecondsLeft() {
        val ticks = mutableListOf<List<String>>()
        val end = System.currentTimeMillis() + ((26 * 60 + 3) * 60 + 5) * 1000L // 1 day, 2 h, 3 min and 5 s from now
        val timer = CountDownTimeUIHelper.setupTimer(format(end)) { h, m, s -> ticks += listOf(h, m, s) }
        shadowOf(Looper.getMainLooper()).idle() // the first tick
        timer!!.cancel()
        val (h, m, s) = ticks.first()
        assertEquals(listOf("26", "03"), listOf(h, m))
        assertTrue(s, s in listOf("03", "04", "05"))

        assertNull(CountDownTimeUIHelper.setupTimer(format(System.currentTimeMillis() - 60_000)) { _, _, _ -> })
        assertNull(CountDownTimeUIHelper.setupTimer("明天") { _, _, _ -> })
    }
}
