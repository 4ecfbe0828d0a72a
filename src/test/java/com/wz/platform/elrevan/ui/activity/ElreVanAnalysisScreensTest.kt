package com.wz.platform.elrevan.ui.activity

import androidx.fragment.app.FragmentActivity
import app.archive.ContactArchiveManager
import app.pay.PayResultHandler
import com.alibaba.android.arouter.launcher.ARouter
import com.nlf.calendar.Lunar
import com.wz.platform.archive.bean.ContactArchive
import com.wz.platform.archive.bean.RelationArchive
import androidx.lifecycle.ViewModelProvider
import com.wz.platform.elrevan.util.ElreVanIntentHelper
import com.wz.platform.bazi.ui.fragment.BaZiFortuneDailyFragment
import com.wz.platform.elrevan.viewmodel.ElreVanMingShuViewModel
import oms.mmc.numerology.LunarConverter
import oms.mmc.weldano.gm.Phone
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import stub.server.LocalServer
import java.util.Calendar

@RunWith(RobolectricTestRunner::class)
class ElreVanAnalysisScreensTest {
    private val phone = Phone()
    // 1990-05-17 08:30: 命宫 and the flow years' palaces come from the chart server stand-in.
    private val birth = Calendar.getInstance().apply { set(1990, Calendar.MAY, 17, 8, 30, 0) }.timeInMillis
    private val archive = ContactArchive("张三", birth, 1).apply { recordId = "r1" }
    private val host by lazy { Robolectric.buildActivity(FragmentActivity::class.java).setup().get() }

    init {
        ARouter.init(phone.app)
        LocalServer.start()
        LocalServer.reset()
        // As the app's start does once the user agreed (PreInitApplicationManager): the pay service's signing keys.
        PayResultHandler.init(false, "app-key", "app-secret", null)
        ContactArchiveManager.getInstance().contactArchives.add(archive)
    }

    private fun waitFor(text: String): List<String> {
        repeat(300) { if (phone.texts().none { it.startsWith(text) }) phone.pass(50) }
        return phone.texts()
    }

    /** A person's tap, not within the half second after the screen came (Modifier.click drops such taps). */
    private fun tap(text: String) {
        phone.pass(500)
        phone.tap(text)
    }

    private fun doushuCalls() = LocalServer.requests().filter { it.path == "/algorithm/v1/elrevan/doushu" }

    /** 流年运势 from Home's card: the year's readings per theme, cut to their openings until the year is unlocked. */
    @Test
    fun theYearFortuneShowsTheYearsReadingsLocked() {
        val year = Calendar.getInstance().get(Calendar.YEAR)
        ElreVanIntentHelper.goYearFortune(host, archive)
        phone.settle()
        val texts = waitFor("${year}年整体运势看")
        assertTrue(texts.toString(), texts.containsAll(listOf("张三 流年运势", "${year}年流年运势", "整体运势", "事业运势", "财运运势", "感情运势", "健康运势")))
        assertTrue(texts.toString(), texts.any { it.startsWith("${year}年整体运势看") && it.endsWith("…") })
        assertEquals(listOf("$year"), doushuCalls().last().query["year"])
    }

    /** The years run from the birth year on: ‹ stops at it, › asks for the next year. */
    @Test
    fun theYearsStartAtTheBirthYear() {
        ElreVanIntentHelper.goYearFortune(host, archive, 1990)
        phone.settle()
        waitFor("1990年整体运势看")
        tap("‹")
        assertTrue(waitFor("1990年流年运势").contains("1990年流年运势"))
        tap("›")
        assertTrue(waitFor("1991年整体运势看").contains("1991年流年运势"))
        assertEquals(listOf("1991"), doushuCalls().last().query["year"])
    }

    /** 流月运势: this lunar month's readings, locked; each month tab asks for the first day of that lunar month. */
    @Test
    fun theMonthFortuneAsksForEachLunarMonthFromItsFirstDay() {
        val lunar = LunarConverter.solarToLunar(Calendar.getInstance())
        ElreVanIntentHelper.goMonthFortune(host, archive)
        phone.settle()
        val texts = waitFor("农历${lunar.lunarYear}年")
        assertTrue(texts.toString(), texts.containsAll(listOf("张三 流月运势", "农历${lunar.lunarYear}年流月运势", "整体运势", "健康运势", "解锁流月运势")))
        assertTrue(texts.toString(), texts.any { it.contains("整体运势看") && it.endsWith("…") })
        tap("3月")
        waitFor("农历${lunar.lunarYear}年三月")
        val third = Lunar.fromYmd(lunar.lunarYear, 3, 1).solar
        assertEquals(listOf("%04d%02d%02d".format(third.year, third.month, third.day)), doushuCalls().last().query["yunshi_time"])
    }

    /** 紫微命书: the twelve palaces from the server in the book's order; 命宫 is free, 财帛宫 waits for the unlock. */
    @Test
    fun theMingShuListsThePalacesInTheBooksOrder() {
        ElreVanIntentHelper.goMingShu(host, archive)
        phone.settle()
        assertTrue(waitFor("解锁紫微命书").contains("张三 紫微命书"))
        val fragment = (phone.top as ElreVanAnalysisMingShuActivity).getFragment()!!
        val details = ViewModelProvider(fragment)[ElreVanMingShuViewModel::class.java].detailsLiveData
        repeat(100) { if (details.value.isNullOrEmpty()) phone.pass(50) }
        val order = listOf("命宫", "财帛宫", "夫妻宫", "事业宫", "交友宫", "疾厄宫", "迁移宫", "田宅宫", "子女宫", "兄弟宫", "父母宫", "福德宫")
        assertEquals(order, details.value!!.map { it.elreVanMingPanDetailBean.title })
        assertEquals(listOf(false, true), details.value!!.take(2).map { it.isNeedVip })
    }

    /** 紫微分析 from Home's analysis card (tab 1): 命书, 每日 (BaZi's daily page through the /baziPan/service provider, asking the day's fortune of the archive), 流月, 流年. */
    @Test
    fun theAnalysisOpensOnTheDailyTabWithTheDayFortune() {
        ContactArchiveManager.getInstance().setSelectedArchive(archive)
        ElreVanIntentHelper.goAnalysis(host, null, tabIndex = 1)
        phone.settle()
        val screen = phone.top as ElreVanAnalysisActivity
        assertEquals(listOf("命书", "每日", "流月", "流年"), screen.getPagerItems()!!.map { it.title })
        assertEquals(1, screen.getViewPager()!!.currentItem)
        assertTrue(screen.getPagerItems()!![1].fragment is BaZiFortuneDailyFragment)
        // The day's fortune is asked for the selected archive's birth.
        repeat(300) { if (LocalServer.requests().none { it.path == "/algorithm/v2/bazi/fortune/new" }) phone.pass(50) }
        assertEquals(listOf("1990-05-17 08:30:00"), LocalServer.requests().last { it.path == "/algorithm/v2/bazi/fortune/new" }.query["birthday"])
        assertTrue(phone.texts().toString(), "张三" in phone.texts())
    }

    /** 紫微合婚 from the 合婚 chart: the two births' 婚配鉴定; 婚后生活 stays locked and its unlock ends unpaid. */
    @Test
    fun theMarriageResultShowsTheMatchAndKeepsTheLifeLocked() {
        val wife = ContactArchive("李四", Calendar.getInstance().apply { set(1992, Calendar.APRIL, 8, 20, 0, 0) }.timeInMillis, 0)
        ContactArchiveManager.getInstance().relationArchives.add(RelationArchive(archive, wife, "spouse").apply { recordId = "rel1" })
        ElreVanIntentHelper.goTelsaTraResult(host, "rel1", archive, wife)
        phone.settle()
        val texts = waitFor("婚配指数：")
        assertTrue(texts.toString(), texts.any { it.startsWith("男方命宫在") })
        assertEquals(listOf("张三", "李四"), LocalServer.requests().last { it.path == "/algorithm/v1/elrevan/hunpei" }
            .let { call -> listOf(call.query["male_name"]!![0], call.query["female_name"]!![0]) })
        tap("婚后生活")
        tap("解锁合婚分析")
        repeat(3) { if (phone.top !is ElreVanTelsaTraResultActivity) phone.back() }
        assertTrue(waitFor("解锁合婚分析").toString(), phone.texts().none { it.startsWith("幸福指数：") })
    }
}
