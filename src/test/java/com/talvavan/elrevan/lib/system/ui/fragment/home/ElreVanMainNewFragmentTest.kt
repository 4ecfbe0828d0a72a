/*
 * Runs the home's 紫微 tab with and without a selected person. Each test starts the stub server and
 * seeds the page_ configuration with a person block (home_user_message) and a 流月 banner
 * (home_banner_liuyue). It then clears the current contact, opens the home, taps 紫微, and polls for
 * the expected text. The first test also selects an archive named 赵六, whose name must appear in
 * the day's line.
 */
package com.talvavan.elrevan.lib.system.ui.fragment.home

import app.archive.ContactArchiveManager
import app.pay.PayResultHandler
import app.util.AppContextHolder
import com.talvavan.elrevan.lib.system.ui.activity.home.ElreVanHomeActivity
import com.wz.platform.archive.bean.ContactArchive
import oms.mmc.weldano.gm.Phone
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stub.server.LocalServer
import user.UserManager
import java.net.HttpURLConnection
import java.net.URL
import java.util.Calendar

@RunWith(RobolectricTestRunner::class)
class ElreVanMainNewFragmentTest {
    /** The old home's 紫微 tab shows the current person's card with the day's 运势 from the chart server, and the 流月 entries with this lunar month's span. */
    @Test
    fun theZiWeiTabShowsThePersonsDay() {
        val phone = Phone()
        AppContextHolder.getInstance().context = phone.app
        PayResultHandler.init(false, "app-key", "app-secret", null)
        val server = LocalServer.start()
        LocalServer.reset()
        (URL("$server/bc/page_").openConnection() as HttpURLConnection).run {
            requestMethod = "POST"
            doOutput = true
            outputStream.use { it.write("""[{"title":"今日运势","flag":"home_user_message","layoutType":6},{"title":"流月","flag":"home_banner_liuyue","layoutType":6}]""".toByteArray()) }
            // Reading responseCode sends the configuration and waits for the server's answer, as
            // LocalServer.post does in the second test.
            responseCode
        }
        // Calendar months start at zero, so the OCTOBER constant is used; seconds are zeroed, but
        // milliseconds keep the current clock's value.
        val birth = Calendar.getInstance().apply { set(1992, Calendar.OCTOBER, 3, 14, 0, 0) }.timeInMillis
        ContactArchiveManager.instance.setSelectedArchive(ContactArchive("赵六", birth, 0))
        UserManager.getInstance().setCurrentContact(null)

        phone.open(ElreVanHomeActivity::class.java.name)
        phone.tap("紫微")
        // Runs up to 200 rounds of 50 and stops passing time once a line starting with 综合运势 shows.
        repeat(200) { if (phone.texts().none { it.startsWith("综合运势") }) phone.pass(50) }
        val texts = phone.texts()
        // The score line is 综合运势, a space, digits and a percent sign, e.g. 综合运势 85%.
        assertTrue(texts.toString(), texts.any { it.matches(Regex("综合运势 \\d+%")) })
        assertTrue(texts.toString(), texts.any { it.startsWith("赵六，流日命宫在") })
        // A 流月 entry reads 农历, a month name and 月, then a bracketed span of two month.day pairs,
        // e.g. 农历八月 (9.3-10.2).
        assertTrue(texts.toString(), texts.any { it.matches(Regex("农历.+月 \\(\\d+\\.\\d+-\\d+\\.\\d+\\)")) } && "知天命" in texts)
    }

    /** With no person chosen yet (no archive), the 紫微 tab still shows its blocks: the 流月 entries. */
    @Test
    fun theZiWeiTabShowsItsBlocksWithNoPerson() {
        val phone = Phone()
        AppContextHolder.getInstance().context = phone.app
        PayResultHandler.init(false, "app-key", "app-secret", null)
        LocalServer.start()
        LocalServer.reset()
        LocalServer.post("/bc/page_", """[{"title":"今日运势","flag":"home_user_message","layoutType":6},{"title":"流月","flag":"home_banner_liuyue","layoutType":6}]""")
        UserManager.getInstance().setCurrentContact(null)

        phone.open(ElreVanHomeActivity::class.java.name)
        phone.tap("紫微")
        repeat(200) { if ("知天命" !in phone.texts()) phone.pass(50) }
        assertTrue(phone.texts().toString(), "知天命" in phone.texts())
    }
}
