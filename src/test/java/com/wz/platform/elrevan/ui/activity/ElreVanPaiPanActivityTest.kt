package com.wz.platform.elrevan.ui.activity

import android.content.Intent
import androidx.fragment.app.FragmentActivity
import com.alibaba.android.arouter.launcher.ARouter
import app.archive.ContactArchiveManager
import com.wz.platform.archive.bean.ContactArchive
import com.wz.platform.elrevan.util.ElreVanIntentHelper
import oms.mmc.weldano.gm.Phone
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stub.server.LocalServer
import java.util.Calendar

// Its own sandbox, as ElreVanIntentHelperTest's: Compose screens of earlier test classes leave its main dispatcher stuck.
@Config(instrumentedPackages = ["com.wz.platform.elrevan.ui.activity"])
@RunWith(RobolectricTestRunner::class)
class ElreVanPaiPanActivityTest {
    /** Opening an archive's chart: after the first-use guide, the 三合盘 shows the twelve palaces the chart server computed. */
    @Test
    fun paiPanShowsThePalacesOfTheArchivesChart() {
        LocalServer.start()
        LocalServer.reset()
        val phone = Phone()
        ARouter.init(phone.app)
        phone.launch(Intent(phone.app, FragmentActivity::class.java))
        // 2000-02-05 10:00: lunar 2000 正月初一 巳时, 命宫 in 酉 with 武曲 and 七杀.
        val birthday = Calendar.getInstance().apply { set(2000, Calendar.FEBRUARY, 5, 10, 0, 0) }.timeInMillis
        val archive = ContactArchive("张三", birthday, 1).apply { recordId = "zw1" }
        ContactArchiveManager.getInstance().contactArchives.add(archive)
        ElreVanIntentHelper.goPaiPan(phone.top!!, archive)
        phone.settle()
        phone.tap("我知道了")
        repeat(300) { if (phone.texts().none { it.startsWith("命宫") }) phone.pass(50) }
        val texts = phone.texts()
        assertEquals(ElreVanPaiPanActivity::class.java, phone.top!!::class.java)
        assertTrue("$texts", texts.containsAll(listOf("三合盘", "四化盘", "飞星盘", "张三")))
        assertTrue("$texts ${LocalServer.requests()}", listOf("命宫", "兄弟", "夫妻", "子女", "财帛", "疾厄", "迁移", "交友", "事业", "田宅", "福德", "父母").all { it in texts })
        assertTrue("$texts", texts.any { it.startsWith("武曲 七杀") })
        assertTrue(LocalServer.requests().any { it.path == "/algorithm/v2/elrevan/pan/sanhe" && it.query["name"] == listOf("张三") })
    }
}
