/*
 * Drives the 择日 flow from its main screen: picking 祈福 lists matching days, and a day can be
 * collected, opened in detail and shared as a picture. One test clears both stores' singletons and
 * seeds the old database to check that its rows move to the new store. Another checks that
 * confirming the start-date picker unchanged leaves the listed dates alone. Each UI test makes its
 * own Phone and initialises ARouter before launching.
 */
package com.wz.platform.belnetor

import almanac.data.CollectStore
import android.content.Intent
import android.database.sqlite.SQLiteDatabase
import com.alibaba.android.arouter.launcher.ARouter
import com.nlf.calendar.Solar
import com.wz.platform.belnetor.database.CollectDaoProvider
import com.wz.platform.belnetor.ui.activity.ZeriCollectActivity
import com.wz.platform.belnetor.ui.activity.ZeriDateActivity
import com.wz.platform.belnetor.ui.activity.ZeriDetailActivity
import com.wz.platform.belnetor.ui.activity.ZeriShareActivity
import com.wz.platform.belnetor.ui.activity.ZeRiMainActivity
import oms.mmc.weldano.gm.Phone
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import android.provider.MediaStore

@RunWith(RobolectricTestRunner::class)
class ZeRiTest {

    @Test
    fun findsTheDaysThatSuitAMatterAndCollectsOne() {
        val phone = Phone()
        ARouter.init(phone.app)
        phone.launch(Intent(phone.app, ZeRiMainActivity::class.java))
        phone.tap("祈福")
        assertTrue(phone.top is ZeriDateActivity)

        // Every day listed has 祈福 among its 宜 (the first row is the earliest such day from today).
        phone.pass(100)
        // Rows are dated like 2024.5.20 星期一: a four-digit year, then month and day without
        // padding, then the weekday.
        val first = phone.texts().first { it.matches(Regex("\\d{4}\\.\\d+\\.\\d+ 星期.")) }
        val (y, m, d) = first.substringBefore(' ').split('.').map { it.toInt() }
        // Solar.fromYmd turns the shown solar date into its lunar day, whose dayYi list must hold
        // the matter picked.
        assertTrue(Solar.fromYmd(y, m, d).lunar.dayYi.contains("祈福"))

        phone.tap("@id/alc_zeri_item_collect")
        phone.pass(100)
        assertTrue(phone.texts().contains("已收藏"))
        phone.back()
        phone.tap("我的收藏")
        assertTrue(phone.top is ZeriCollectActivity)
        // The collect list loads in an AsyncTask, off the main thread.
        phone.realTime = true
        // Polls up to 200 × 50 ms until a dated row appears; the first one must be the day
        // collected above.
        repeat(200) { if (phone.texts().none { it.contains("星期") }) phone.pass(50) }
        assertEquals(first, phone.texts().first { it.contains("星期") })
    }

    /** The older version's collections move to the new store on its first start, past one that cannot be read. */
    @Test
    fun theOlderCollectionsMoveOverPastOneThatCannotBeRead() {
        val app = RuntimeEnvironment.getApplication()
        // A fresh start of the app: neither store is open yet.
        for (holder in listOf(CollectStore::class.java, CollectDaoProvider::class.java)) {
            // The fields are static, so set(null, null) drops any instance kept from an earlier
            // test and the next getInstance builds afresh.
            holder.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        }
        // Called before the insert so that the collect table exists in zeri.db when the rows are
        // written; flag 0 below is OPEN_READWRITE.
        CollectDaoProvider.getInstance(app)
        SQLiteDatabase.openDatabase(app.getDatabasePath("zeri.db").path, null, 0).use { db ->
            for (year in listOf("", "2024")) {
                db.execSQL("INSERT INTO collect (JIAZI, YI, YEAR, MONTH, DAY, WEEK, LUNAR, SOLAR, XINGSHEN, JIANCHU, XINGXIU, EXT, ZIRITYPE, TADD) " +
                    "VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, 0)",
                    arrayOf("甲辰年 己巳月 丙子日", "祈福", year, "5", "20", "星期一", "农历四月十三", "2024年5月20", "", "", "", "[]", """{"name":"祈福","id":1}"""))
            }
        }
        val store = CollectStore.getInstance(app)
        // The move runs in an AsyncTask, off the main thread.
        repeat(300) { if (store.all.isEmpty()) Thread.sleep(10) }
        assertEquals(listOf("2024"), store.all.map { it.year })
    }

    /** The start date's picker opens at the start date: confirmed as it opened, the dates stay as they were. */
    @Test
    fun theDatePickerOpensAtTheDateItChanges() {
        val phone = Phone()
        ARouter.init(phone.app)
        phone.launch(Intent(phone.app, ZeRiMainActivity::class.java))
        phone.tap("祈福")
        phone.pass(100)
        fun dates() = phone.texts().filter { it.matches(Regex("\\d{4}-\\d{2}-\\d{2}")) }
        val before = dates()
        assertTrue(before.toString(), before.isNotEmpty())
        // Opens the start date's picker and confirms it at once, with no date changed.
        phone.tap("@id/alc_zeri_result_start")
        phone.tap("确定")
        phone.pass(100)
        assertEquals(before, dates())
    }

    @Test
    fun showsADaysDetailAndSharesItAsAPicture() {
        val phone = Phone()
        ARouter.init(phone.app)
        phone.launch(Intent(phone.app, ZeRiMainActivity::class.java))
        phone.tap("祈福")
        phone.pass(100)
        phone.tap(phone.texts().first { it.matches(Regex("\\d{4}\\.\\d+\\.\\d+ 星期.")) })
        assertTrue(phone.top is ZeriDetailActivity)
        val shown = phone.texts()
        assertTrue(shown.toString(), shown.containsAll(listOf("祈福 建议", "吉时", "方位", "吉神", "相冲")))
        assertTrue(shown.toString(), shown.any { it.startsWith("财神") })

        phone.tap("分享")
        assertTrue(phone.top is ZeriShareActivity)
        assertTrue(phone.texts().contains("祈福吉日"))
        // Clicked on the view directly; the saved picture shows up as the last insert into the
        // shadow content resolver, under MediaStore's external images URI.
        phone.top!!.findViewById<android.view.View>(R.id.almanac_zeri_share_btn).performClick()
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, shadowOf(phone.app.contentResolver).insertStatements.last().uri)
    }
}
