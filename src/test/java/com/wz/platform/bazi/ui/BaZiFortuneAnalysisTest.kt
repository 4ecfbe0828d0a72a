package com.wz.platform.bazi.ui

import androidx.fragment.app.FragmentActivity
import app.archive.ContactArchiveManager
import com.alibaba.android.arouter.launcher.ARouter
import com.wz.platform.archive.bean.ContactArchive
import com.wz.platform.bazi.util.BaZiIntentHelper
import oms.mmc.weldano.gm.Phone
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import stub.server.LocalServer
import java.util.Calendar

@RunWith(RobolectricTestRunner::class)
class BaZiFortuneAnalysisTest {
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

    /** 流年运势: the year analysis of an unpaid archive shows the chart server's 流年运程 opening lines and the unlock button. */
    @Test
    fun theYearAnalysisShowsTheYearsFortuneLockedToItsOpening() {
        BaZiIntentHelper.openYearAnalysis(host, archive)
        phone.settle()
        val year = Calendar.getInstance().get(Calendar.YEAR)
        repeat(300) { if ("整体运势" !in phone.texts()) phone.pass(50) }
        val texts = phone.texts()
        // 1990-05-17's day master is 壬; the preview is the first 30 characters of the server's 整体运势.
        assertTrue(texts.toString(), texts.any { it.startsWith("${year}年流年") && it.contains("日主壬") && it.endsWith("…") })
        assertTrue(texts.toString(), texts.containsAll(listOf("${year}年流年运势", "整体运势", "感情运势", "财富运势", "解锁流年运势")))
    }

    /** 流月运势: the month analysis of an unpaid archive shows this month's 流月运程 from the chart server, each section cut to its opening. */
    @Test
    fun theMonthAnalysisShowsThisMonthsFortuneLockedToItsOpening() {
        BaZiIntentHelper.openMonthAnalysis(host, archive)
        phone.settle()
        val now = Calendar.getInstance()
        repeat(300) { if ("整体运势" !in phone.texts()) phone.pass(50) }
        val texts = phone.texts()
        assertTrue(texts.toString(), texts.containsAll(listOf("${now.get(Calendar.YEAR)}年${now.get(Calendar.MONTH) + 1}月流月运势", "整体运势", "健康运势", "解锁流月运势")))
        assertTrue(texts.toString(), texts.any { it.startsWith("${now.get(Calendar.YEAR)}年${now.get(Calendar.MONTH) + 1}月流月") && it.contains("日主壬") && it.endsWith("…") })
    }
}
