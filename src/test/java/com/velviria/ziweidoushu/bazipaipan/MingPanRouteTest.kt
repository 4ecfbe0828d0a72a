/*
 * Opens screens through ARouter paths from a Phone and checks what the chart route shows and what
 * an unknown path does. startRouter must run before any navigation, because it sets the app
 * context holder and initialises ARouter. The chart test works out the expected pillars itself
 * with the lunar library's Solar and EightChar, so the screen is compared with an independent
 * calculation for the same birth.
 */
package com.velviria.ziweidoushu.bazipaipan

import android.content.Intent
import androidx.fragment.app.FragmentActivity
import app.archive.ContactArchiveManager
import app.util.AppContextHolder
import com.alibaba.android.arouter.launcher.ARouter
import com.nlf.calendar.Solar
import com.wz.platform.archive.bean.ContactArchive
import oms.mmc.weldano.gm.Phone
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import router.RouterNavigator
import stub.server.LocalServer
import java.util.Calendar

@RunWith(RobolectricTestRunner::class)
class MingPanRouteTest {
    private val phone = Phone()

    private fun startRouter() {
        AppContextHolder.getInstance().context = phone.app
        ARouter.init(phone.app)
    }

    /**
     * The other edition's chart (`/bazipaipan/mingpan`) of the archive typed in: its four pillars; its analyses (命理分析)
     * read off that chart, and locked behind the unpaid stand-in.
     */
    @Test
    fun theMingPanShowsThePillarsOfTheSelectedArchive() {
        startRouter()
        LocalServer.start()
        LocalServer.reset()
        // Calendar months start at 0, so JULY here is the same month as the 7 passed to Solar
        // below. The seconds are set to 0, but the milliseconds keep the current clock's value.
        val birth = Calendar.getInstance().apply { set(1990, Calendar.JULY, 21, 9, 30, 0) }.timeInMillis
        ContactArchiveManager.instance.setSelectedArchive(ContactArchive("王五", birth, 1))
        val eightChar = Solar.fromYmdHms(1990, 7, 21, 9, 30, 0).lunar.eightChar
        // Each pillar's text is its stem and its branch on two lines, as the chart draws them.
        val pillars = listOf(eightChar.year, eightChar.month, eightChar.day, eightChar.time).map { "${it[0]}\n${it[1]}" }

        ARouter.getInstance().build("/bazipaipan/mingpan").navigation(phone.app)
        phone.settle()
        // Up to 400 waits of 50 ms, 20 s of simulated time, for the year pillar to appear.
        repeat(400) { if (pillars[0] !in phone.texts()) phone.pass(50) }
        val texts = phone.texts()
        // The first four shown texts that are pillars must be year, month, day and hour, in that
        // order.
        assertEquals(texts.toString(), pillars, texts.filter { it in pillars }.take(4))
        assertTrue(texts.toString(), texts.any { it.startsWith("姓名：王五") } && "解锁全部分析" in texts)

        phone.tap("命理分析")
        repeat(400) { if (phone.texts().none { it.startsWith("日主") }) phone.pass(50) }
        val analysis = phone.texts()
        assertTrue(analysis.toString(), "财运分析" in analysis && analysis.any { it.startsWith("日主${eightChar.dayGan}属") } && "解锁全部分析" in analysis)
    }

    /** A page asked for with a result callback at a path no route names: nothing opens, and the asking screen goes on. */
    @Test
    fun aPathWithoutARouteAskedForWithAResultCallbackOpensNothing() {
        startRouter()
        phone.launch(Intent(phone.app, FragmentActivity::class.java))
        val host = phone.top!!
        var answered = false
        RouterNavigator.navigation(host, "/bazipaipan/nowhere", null) { _, _ -> answered = true }
        phone.settle()
        assertSame(host, phone.top)
        assertFalse(answered)
    }
}
