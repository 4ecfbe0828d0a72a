package com.wz.platform.home.ui.activity

import android.content.Intent
import androidx.fragment.app.FragmentActivity
import app.archive.ContactArchiveManager
import com.alibaba.android.arouter.launcher.ARouter
import com.wz.platform.archive.bean.ContactArchive
import com.wz.platform.elrevan.ui.activity.ElreVanPanSettingActivity
import com.wz.platform.home.controler.ContentJumper
import oms.mmc.weldano.gm.Phone
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stub.server.LocalServer
import java.net.HttpURLConnection
import java.net.URL
import java.util.Calendar

@RunWith(RobolectricTestRunner::class)
class HomeFortuneActivityTest {
    private val phone = Phone()

    /** 运势 (ContentJumper's fortune_daily): the selected archive's name, the four tabs and today's fortune card of BC page 669. */
    @Test
    fun theFortuneScreenShowsTheArchivesDayFortune() {
        ARouter.init(phone.app)
        val server = LocalServer.start()
        LocalServer.reset()
        (URL("$server/bc/page_669").openConnection() as HttpURLConnection).run {
            requestMethod = "POST"
            doOutput = true
            outputStream.use { it.write("""[{"flag":"block_fortune_daily_summery_card"}]""".toByteArray()) }
            assertEquals(200, responseCode)
        }
        selectArchive("张三")
        phone.launch(Intent(phone.app, FragmentActivity::class.java))

        ContentJumper.instance.openModule(phone.top!!, "fortune_daily", null)
        phone.settle()
        assertEquals(HomeFortuneActivity::class.java, phone.top!!.javaClass)
        val today = Calendar.getInstance()
        val title = "${today.get(Calendar.MONTH) + 1}月${today.get(Calendar.DAY_OF_MONTH)}日运势"
        repeat(300) { if (title !in phone.texts()) phone.pass(50) }
        assertTrue(phone.texts().toString(), phone.texts().containsAll(listOf("张三", "今日", "明日", "流月", "流年", title)))
    }

    /** 运势 opened without extras (a launcher shortcut, `open:`): the selected archive's name above the four pages. */
    @Test
    fun theFortuneScreenOpenedWithoutExtrasShowsItsPages() {
        ARouter.init(phone.app)
        LocalServer.start()
        LocalServer.reset()
        selectArchive("张三")

        phone.open(HomeFortuneActivity::class.java.name)
        assertEquals(HomeFortuneActivity::class.java, phone.top!!.javaClass)
        assertTrue(phone.texts().toString(), phone.texts().containsAll(listOf("张三", "今日", "明日", "流月", "流年")))
    }

    /** Stores an archive of [name] (born 1990-05-17 08:30, male) as the selected one. */
    private fun selectArchive(name: String) {
        val birth = Calendar.getInstance().apply { set(1990, Calendar.MAY, 17, 8, 30, 0) }.timeInMillis
        val archive = ContactArchive(name, birth, 1).apply { recordId = "r1" }
        ContactArchiveManager.getInstance().contactArchives.add(archive)
        ContactArchiveManager.getInstance().setSelectedArchive(archive)
    }

    /** 档案详情 (ContentJumper's archive_detail): the archive's card, then its day (黄历 and fortune) once the chart servers answer. */
    @Test
    @Config(qualifiers = "h1600dp") // a screen tall enough for the list to place all its sections
    fun theArchiveDetailShowsTheArchivesBaZiSections() {
        ARouter.init(phone.app)
        LocalServer.start()
        LocalServer.reset()
        val birth = Calendar.getInstance().apply { set(1990, Calendar.MAY, 17, 8, 30, 0) }.timeInMillis
        val archive = ContactArchive("李四", birth, 0).apply { recordId = "r2" }
        ContactArchiveManager.getInstance().contactArchives.add(archive)
        phone.launch(Intent(phone.app, FragmentActivity::class.java))

        ContentJumper.instance.openModule(phone.top!!, "archive_detail", null, archive)
        phone.settle()
        assertEquals(HomeArchiveDetailActivity::class.java, phone.top!!.javaClass)
        repeat(300) { if ("宜" !in phone.texts()) phone.pass(50) }
        assertTrue(phone.texts().toString(), phone.texts().containsAll(listOf("李四", "八字运势", "宜", "忌", "命盘诊断", "八字排盘")))
        assertTrue(LocalServer.requests().any { it.path.endsWith("/fortune/new") })
    }

    /** 排盘设置: each row opens its module's chart settings. */
    @Test
    fun theChartSettingsOpenTheZiWeiSettings() {
        phone.open(TotalPaiPanSettingActivity::class.java.name)
        assertTrue(phone.texts().toString(), phone.texts().containsAll(listOf("排盘设置", "八字排盘设置", "罗盘设置")))
        phone.pass(600) // a row takes one tap in half a second
        phone.tap("紫微排盘设置")
        assertEquals(ElreVanPanSettingActivity::class.java, phone.top!!.javaClass)
    }
}
