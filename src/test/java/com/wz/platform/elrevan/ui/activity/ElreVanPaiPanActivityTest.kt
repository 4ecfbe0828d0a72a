package com.wz.platform.elrevan.ui.activity

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.node.RootForTest
import androidx.fragment.app.FragmentActivity
import com.alibaba.android.arouter.launcher.ARouter
import app.archive.ContactArchiveManager
import com.wz.platform.archive.bean.ContactArchive
import com.wz.platform.archive.bean.HePanRelation
import com.wz.platform.elrevan.content.ElreVanChartTarget
import com.wz.platform.elrevan.util.ElreVanIntentHelper
import oms.mmc.numerology.LunarConverter
import oms.mmc.weldano.gm.Phone
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stub.server.LocalServer
import java.util.Calendar

@RunWith(RobolectricTestRunner::class)
class ElreVanPaiPanActivityTest {
    private val phone = Phone()

    init {
        LocalServer.start()
        LocalServer.reset()
        ARouter.init(phone.app)
        phone.launch(Intent(phone.app, FragmentActivity::class.java))
    }

    // 2000-02-05 10:00: lunar 2000 正月初一 巳时, 命宫 in 酉 with 武曲 and 七杀.
    private fun archive(name: String, id: String, year: Int = 2000) = ContactArchive(
        name, Calendar.getInstance().apply { set(year, Calendar.FEBRUARY, 5, 10, 0, 0) }.timeInMillis, 1
    ).apply { recordId = id }.also { ContactArchiveManager.getInstance().contactArchives.add(it) }

    private fun waitForPalaces(): List<String> {
        repeat(300) { if (phone.texts().none { it.startsWith("命宫") }) phone.pass(50) }
        return phone.texts()
    }

    private fun chartCalls(name: String) =
        LocalServer.requests().filter { it.path == "/algorithm/v2/elrevan/pan/sanhe" && it.query["name"] == listOf(name) }

    /** Opening an archive's chart: after the first-use guide, the 三合盘 shows the twelve palaces the chart server computed. */
    @Test
    @OptIn(ExperimentalComposeUiApi::class)
    fun paiPanShowsThePalacesOfTheArchivesChart() {
        ElreVanIntentHelper.goPaiPan(phone.top!!, archive("张三", "zw1"))
        phone.settle()
        phone.tap("我知道了")
        val texts = waitForPalaces()
        assertEquals(ElreVanPaiPanActivity::class.java, phone.top!!::class.java)
        assertTrue("$texts", texts.containsAll(listOf("三合盘", "四化盘", "飞星盘", "张三")))
        assertTrue("$texts ${LocalServer.requests()}", listOf("命宫", "兄弟", "夫妻", "子女", "财帛", "疾厄", "迁移", "交友", "事业", "田宅", "福德", "父母").all { it in texts })
        assertTrue("$texts", texts.any { it.startsWith("武曲 七杀") })
        // The 大限 row: the first decade's ages, then each later one's first year and age (水二局: 2-11, then 12 in 2011).
        // Its lazy items are composed when Compose lays out, which a phone does as it draws.
        fun views(v: View): List<View> = listOf(v) + if (v is ViewGroup) (0 until v.childCount).flatMap { views(v.getChildAt(it)) } else emptyList()
        views(phone.top!!.window.decorView).filterIsInstance<RootForTest>().forEach { it.measureAndLayoutForTest() }
        assertTrue("${phone.texts()}", phone.texts().containsAll(listOf("2-11", "2011\n12岁", "2021\n22岁")))
        assertTrue(chartCalls("张三").isNotEmpty())
        // Closed, so that its laid-out screen leaves the main dispatcher free for the next test's.
        phone.top!!.finish()
        phone.settle()
    }

    /** The chart opened with no archive to show (none chosen yet): the 三合盘 is not left loading. */
    @Test
    fun paiPanWithNoArchiveIsNotLeftLoading() {
        ContactArchiveManager.getInstance().javaClass.getDeclaredField("selectedArchive").apply { isAccessible = true }.set(ContactArchiveManager.getInstance(), null)
        ElreVanIntentHelper.goPaiPan(phone.top!!, null, target = ElreVanChartTarget())
        phone.settle()
        phone.pass(500)
        assertEquals(ElreVanPaiPanActivity::class.java, phone.top!!::class.java)
        assertFalse(phone.texts().toString(), "加载中…" in phone.texts())
    }

    /** 合盘's chart: the first person's 三合盘 first; choosing the second person shows theirs. */
    @Test
    fun hePanPaiPanShowsEachPersonsChart() {
        ElreVanIntentHelper.goHePanPaiPan(phone.top!!, "rel1", archive("王五", "zw2"), archive("赵六", "zw3", 1990), HePanRelation.SPOUSE)
        phone.settle()
        val texts = waitForPalaces()
        assertEquals(ElreVanHePanPaiPanActivity::class.java, phone.top!!::class.java)
        assertTrue("$texts", texts.containsAll(listOf("王五", "赵六", "三合盘", "事业")))
        assertTrue(chartCalls("赵六").isEmpty())
        phone.tap("赵六")
        repeat(100) { if (chartCalls("赵六").isEmpty()) phone.pass(50) }
        assertEquals(1, chartCalls("赵六").size)
    }

    /** 每日盘: the chart of today, in the decade and lunar year of today. */
    @Test
    fun dailyPanShowsTodaysChart() {
        ElreVanIntentHelper.goDailyPan(phone.top!!, archive("孙七", "zw4"))
        phone.settle()
        val texts = waitForPalaces()
        assertTrue("$texts", texts.containsAll(listOf("每日盘", "查看今日运势")))
        val calls = chartCalls("孙七")
        assertEquals(2, calls.size)
        val year = LunarConverter.solarToLunar(Calendar.getInstance()).lunarYear
        assertEquals(listOf("$year"), calls[1].query["liuNianYear"])
        // The decade that holds today (age ${year - 1999} of a 水二局 chart).
        assertEquals(listOf("${(year - 1999 - 2) / 10 + 1}"), calls[1].query["daXianIndex"])
    }

    /** 夫妻合盘: each one's 命宫 and 夫妻宫, each with the palace facing it and its trines, from the chart server. */
    @Test
    fun telsaTraPaiPanShowsBothPeoplesMingAndFuQiGong() {
        ElreVanIntentHelper.goTelsaTraPaiPan(phone.top!!, "rel2", archive("周八", "zw5"), archive("吴九", "zw6", 1990))
        phone.settle()
        repeat(300) { if ("开始合婚分析" !in phone.texts()) phone.pass(50) }
        val texts = phone.texts()
        assertEquals(ElreVanTelsaTraPaiPanActivity::class.java, phone.top!!::class.java)
        // 周八's 命宫: 乙酉 with 武曲、七杀; facing it 己卯 with 天府.
        assertTrue("$texts", texts.containsAll(listOf("夫妻合盘", "开始合婚分析", "乙酉", "武曲、七杀", "己卯", "天府")))
        assertEquals(2, LocalServer.requests().count { it.path == "/algorithm/v1/elrevan/doushu" })
    }
}
