package com.wz.platform.bazi.ui.activity

import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.compose.ui.graphics.Color
import app.archive.ContactArchiveManager
import app.ganzhi.getGanzhiColor
import app.util.AppContextHolder
import com.alibaba.android.arouter.launcher.ARouter
import com.nlf.calendar.Solar
import com.wz.platform.archive.bean.ContactArchive
import com.wz.platform.bazi.bean.PaiPanDataLiuYueOrDayItemBean
import com.wz.platform.bazi.ui.fragment.paipan.BaZiPanXiPanFragment
import com.wz.platform.bazi.util.BaZiIntentHelper
import com.wz.platform.bazi.viewmodel.BaZiPanXiPanViewModel
import oms.mmc.weldano.gm.Phone
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import stub.server.LocalServer
import java.net.HttpURLConnection
import java.net.URL
import java.util.Calendar

@RunWith(RobolectricTestRunner::class)
class BaZiPaiPanActivityTest {
    /** The server stand-in answers one call at a time: this call returns once the calls asked before it are answered. */
    private fun waitForTheServer(server: String) = (URL("$server/none").openConnection() as HttpURLConnection).run { readTimeout = 120_000; responseCode }

    /** 李四 (born 1985-03-10 14:20) chosen as the archive, the server stand-in started; its address. */
    private fun chooseTheArchive(phone: Phone): String {
        AppContextHolder.getInstance().context = phone.app
        ARouter.init(phone.app)
        val server = LocalServer.start()
        LocalServer.reset()
        waitForTheServer(server)
        val birth = Calendar.getInstance().apply { set(1985, Calendar.MARCH, 10, 14, 20, 0) }.timeInMillis
        ContactArchiveManager.instance.setSelectedArchive(ContactArchive("李四", birth, 0))
        return server
    }

    /** The home tab's 八字排盘 on the 命盘 tab: the chart server's four pillars of the archive; a cell's explanation. */
    @Test
    fun thePaiPanShowsTheFourPillarsOfTheArchive() {
        val phone = Phone()
        val server = chooseTheArchive(phone)
        val pillars = Solar.fromYmdHms(1985, 3, 10, 14, 20, 0).lunar.eightChar.run { listOf(year, month, day, time) }

        BaZiIntentHelper.goPaiPan(Robolectric.setupActivity(ComponentActivity::class.java), ContactArchiveManager.instance.selectedArchive, "mingpan")
        phone.settle()
        repeat(2000) { if ("地支" !in phone.texts()) phone.pass(50) }
        val texts = phone.texts()
        fun row(title: String) = texts.indexOf(title).let { if (it < 0) texts else texts.subList(it, it + 5) }
        assertEquals(texts.toString(), listOf("年柱", "月柱", "日柱", "时柱"), row("年柱").take(4))
        assertEquals(listOf("天干") + pillars.map { it.substring(0, 1) }, row("天干"))
        assertEquals(listOf("地支") + pillars.map { it.substring(1, 2) }, row("地支"))
        // a tapped cell's explanation: the 纳音 of the year in PanInfoAnalysisDialog, with its heading
        val naYin = Solar.fromYmdHms(1985, 3, 10, 14, 20, 0).lunar.eightChar.yearNaYin
        phone.pass(500) // a phone is up longer than the click helper's 500 ms between taps
        phone.tap(naYin)
        assertEquals(phone.texts().toString(), listOf("纳音", "关闭", naYin), phone.texts().filter { it in listOf("纳音", naYin, "关闭") }.takeLast(3))
        phone.tap("关闭")
        phone.back()
        waitForTheServer(server)
    }

    /** Started without extras, as a launcher shortcut or `am start` does: the chart's pages on the chosen archive. */
    @Test
    fun thePaiPanStartedWithoutExtrasShowsItsPages() {
        val phone = Phone()
        val server = chooseTheArchive(phone)

        phone.open(BaZiPaiPanActivity::class.java.name)
        repeat(2000) { if ("公历：" !in phone.texts()) phone.pass(50) }
        val texts = phone.texts()
        val pages = listOf("基本", "命盘", "细盘", "大运", "流年")
        assertEquals(texts.toString(), pages, texts.filter { it in pages }.take(5))
        assertEquals("1985-03-10 14:20", texts[texts.indexOf("公历：") + 1])
        phone.back()
        waitForTheServer(server)
    }

    /** The 细盘 tab opened before any archive is chosen, then given one: it asks the server for that archive's chart. */
    @Test
    fun theXiPanPageLoadsAnArchiveGivenAfterItOpened() {
        val phone = Phone()
        AppContextHolder.getInstance().context = phone.app
        ARouter.init(phone.app)
        val server = LocalServer.start()
        LocalServer.reset()
        waitForTheServer(server)

        // no archive chosen yet, as before the first contacts load
        ContactArchiveManager.instance.javaClass.getDeclaredField("selectedArchive").apply { isAccessible = true }.set(ContactArchiveManager.instance, null)
        phone.launch(Intent(phone.app, BaZiPaiPanActivity::class.java).putExtra("tabIndex", 2).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        phone.pass(500)
        val activity = phone.top as BaZiPaiPanActivity
        val page = activity.getPagerItems()!![2].fragment as BaZiPanXiPanFragment
        assertTrue(page.isSupportVisible && page.getArchiveLiveData().value == null) // it was seen, and tried to load, with no archive
        assertTrue(LocalServer.requests().none { it.path.endsWith("/pan/xipan") })
        val birth = Calendar.getInstance().apply { set(1985, Calendar.MARCH, 10, 14, 20, 0) }.timeInMillis
        activity.updateArchive(ContactArchive("王五", birth, 0))
        phone.pass(500)
        waitForTheServer(server)
        assertTrue(LocalServer.requests().any { it.path.endsWith("/pan/xipan") })
        phone.back()
        waitForTheServer(server)
    }

    /** The 细盘's 流月 already chosen (this month, as the page opens) chosen again: its 流日 stay there to choose from. */
    @Test
    fun theXiPanPageKeepsTheDaysOfTheMonthChosenAgain() {
        val phone = Phone()
        val server = chooseTheArchive(phone)
        phone.launch(Intent(phone.app, BaZiPaiPanActivity::class.java).putExtra("tabIndex", 2).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        phone.pass(500)
        val page = (phone.top as BaZiPaiPanActivity).getPagerItems()!![2].fragment as BaZiPanXiPanFragment
        val model = page.getBaseViewModel() as BaZiPanXiPanViewModel
        repeat(400) { if (model.liuRiListLiveData.value == null) phone.pass(50) }
        // the month cell's tap handler, given the month chosen
        BaZiPanXiPanFragment::class.java.getDeclaredMethod("selectYear", PaiPanDataLiuYueOrDayItemBean::class.java)
            .apply { isAccessible = true }.invoke(page, model.liuYueLiveData.value!!)
        assertNotNull(model.liuRiListLiveData.value)
        phone.back()
        waitForTheServer(server)
    }

    /** The stem 壬 is drawn in the water colour, as 癸, 亥 and 子 are, while the stems' colours are on (the default). */
    @Test
    fun theStemRenIsDrawnInTheWaterColour() {
        assertEquals(Color(0xFF3A72CF), getGanzhiColor("壬"))
    }
}
