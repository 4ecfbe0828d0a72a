package com.wz.platform.bazi.ui

import androidx.fragment.app.FragmentActivity
import app.archive.ContactArchiveManager
import com.alibaba.android.arouter.launcher.ARouter
import com.nlf.calendar.Solar
import com.wz.platform.archive.bean.ContactArchive
import com.wz.platform.bazi.ui.activity.BaZiAnalysisMingShuActivity
import com.wz.platform.bazi.util.BaZiIntentHelper
import com.wz.platform.bazi.viewmodel.BaZiMingShuViewModel
import androidx.lifecycle.ViewModelProvider
import oms.mmc.weldano.gm.Phone
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import stub.server.LocalServer
import java.util.Calendar
import java.util.Date

@RunWith(RobolectricTestRunner::class)
class BaZiAnalysisScreensTest {
    private val phone = Phone()
    private val birth = Calendar.getInstance().apply { set(1990, Calendar.MAY, 17, 8, 30, 0) }.timeInMillis
    private val archive = ContactArchive("张三", birth, 1).apply { recordId = "r1" }
    private val host by lazy { Robolectric.buildActivity(FragmentActivity::class.java).setup().get() }

    init {
        ARouter.init(phone.app)
        LocalServer.start()
        LocalServer.reset()
        ContactArchiveManager.getInstance().contactArchives.add(archive)
    }

    private fun waitFor(text: String) = repeat(300) { if (phone.texts().none { it.contains(text) }) phone.pass(50) }

    /** 八字命书 of an unpaid archive: the chart server's 命书 of that birth (day 壬午, day master 壬), its paid parts locked. */
    @Test
    fun theMingShuShowsTheBirthsReadingWithItsPaidPartsLocked() {
        BaZiIntentHelper.goMingShu(host, archive)
        phone.settle()
        val screen = phone.top as BaZiAnalysisMingShuActivity
        val viewModel = ViewModelProvider(screen.currentFragment!!)[BaZiMingShuViewModel::class.java]
        repeat(300) { if (viewModel.analysisTotal.value == null) phone.pass(50) }
        val mingShu = viewModel.analysisTotal.value!!
        assertEquals("壬午", mingShu.mingPanZhenDuanZongJie!!.day)
        assertEquals("命宫在${Solar.fromYmdHms(1990, 5, 17, 8, 30, 0).lunar.eightChar.mingGong}，纳音${Solar.fromYmdHms(1990, 5, 17, 8, 30, 0).lunar.eightChar.mingGongNaYin}。",
            mingShu.mingGongJieXi.mingGongJieXi)
        assertTrue(mingShu.mingZhuXingGeTeDian.riZhu.content!!.first().startsWith("日主壬属水"))
        assertEquals(false, viewModel.dataReady.value)
        val texts = phone.texts()
        assertTrue(texts.toString(), texts.containsAll(listOf("张三 八字命书", "本命", "姻缘富贵", "运势", "解锁完整命书")))
    }

    /** 时辰吉凶 (Home's daily_hours_detail): today's twelve hours with their stem and branch and luck, by the calendar. */
    @Test
    fun theHourDetailListsTodaysTwelveHours() {
        BaZiIntentHelper.goDailyHours(host)
        phone.settle()
        waitFor("子时")
        val hours = Solar(Date()).lunar.times.take(12).map { "${it.zhi}时  ${it.ganZhi}  ${it.tianShenLuck}" }
        val texts = phone.texts()
        assertEquals(texts.toString(), hours.take(3), texts.filter { it in hours }.take(3))
    }

    /** 合盘 from the archive list: both people's four pillars and their zodiacs compared. */
    @Test
    fun theHePanShowsBothChartsAndTheirZodiacs() {
        val other = ContactArchive("李四", Calendar.getInstance().apply { set(1992, Calendar.OCTOBER, 3, 20, 0, 0) }.timeInMillis, 0)
        BaZiIntentHelper.openHePan(host, "rel1", archive, other)
        phone.settle()
        waitFor("生肖")
        val texts = phone.texts()
        val one = Solar.fromYmdHms(1990, 5, 17, 8, 30, 0).lunar.eightChar
        assertTrue(texts.toString(), texts.any { it.startsWith("张三") } && texts.any { it.startsWith("李四") })
        assertTrue(texts.toString(), texts.any { it.endsWith("\n${one.day.substring(0, 1)}\n${one.day.substring(1)}") })
        assertTrue(texts.toString(), "马" in texts || texts.any { it.contains("马") })
    }

    /** 干支关系 from the chart's 细盘: the relations the chart server finds among the pillars of 庚午 辛巳 壬午 甲辰 (甲庚 冲; no branch pair). */
    @Test
    fun theGanZhiRelationsListThoseOfTheChart() {
        BaZiIntentHelper.goGanZhiRelation(host, archive, "[]", "[]", "ganzhi")
        phone.settle()
        waitFor("天干关系")
        val texts = phone.texts()
        assertTrue(texts.toString(), texts.containsAll(listOf("干支关系", "流通", "宫位", "六亲", "年柱、时柱：庚甲 冲", "地支关系", "无")))
    }

    /** 八字排盘 index (Home's bazi_index): the saved archives; a tap opens that archive's chart. */
    @Test
    fun theIndexListsTheArchivesAndOpensTheChart() {
        BaZiIntentHelper.goIndex(host)
        phone.settle()
        waitFor("张三")
        phone.pass(600) // a tap within the first half second after the start counts as a repeat (Modifier.click)
        phone.tap("张三")
        assertEquals("BaZiPaiPanActivity", phone.top!!.javaClass.simpleName)
    }
}
