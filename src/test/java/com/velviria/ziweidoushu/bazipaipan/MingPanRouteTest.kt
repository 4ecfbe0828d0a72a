package com.velviria.ziweidoushu.bazipaipan

import app.archive.ContactArchiveManager
import app.util.AppContextHolder
import com.alibaba.android.arouter.launcher.ARouter
import com.nlf.calendar.Solar
import com.wz.platform.archive.bean.ContactArchive
import oms.mmc.weldano.gm.Phone
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stub.server.LocalServer
import java.util.Calendar

@RunWith(RobolectricTestRunner::class)
class MingPanRouteTest {
    /** The other edition's chart (`/bazipaipan/mingpan`) of the archive typed in: its four pillars, the analyses still to unlock. */
    @Test
    fun theMingPanShowsThePillarsOfTheSelectedArchive() {
        val phone = Phone()
        AppContextHolder.getInstance().context = phone.app
        ARouter.init(phone.app)
        LocalServer.start()
        LocalServer.reset()
        val birth = Calendar.getInstance().apply { set(1990, Calendar.JULY, 21, 9, 30, 0) }.timeInMillis
        ContactArchiveManager.instance.setSelectedArchive(ContactArchive("王五", birth, 1))
        val eightChar = Solar.fromYmdHms(1990, 7, 21, 9, 30, 0).lunar.eightChar
        val pillars = listOf(eightChar.year, eightChar.month, eightChar.day, eightChar.time).map { "${it[0]}\n${it[1]}" }

        ARouter.getInstance().build("/bazipaipan/mingpan").navigation(phone.app)
        phone.settle()
        repeat(400) { if (pillars[0] !in phone.texts()) phone.pass(50) }
        val texts = phone.texts()
        assertEquals(texts.toString(), pillars, texts.filter { it in pillars }.take(4))
        assertTrue(texts.toString(), texts.any { it.startsWith("姓名：王五") } && "解锁全部分析" in texts)
    }
}
