/*
 * Checks when MonthFortuneUpgradeSubDialog.showIfNeeded puts up its upgrade offer, in three calls
 * on one host activity. With no archive holding a monthly purchase, nothing shows. After an
 * archive with a month in baZiPaidServiceItemMonthList is added, the dialog shows, and tapping
 * 升级订阅 runs the callback and closes the dialog. A third call right after shows nothing. The
 * subscribe counter counts callback runs, so its value of 1 shows that neither the first call nor
 * the third fired it.
 */
package com.wz.platform.home.ui.dialog

import android.content.Intent
import androidx.fragment.app.FragmentActivity
import app.archive.ContactArchiveManager
import com.alibaba.android.arouter.launcher.ARouter
import com.wz.platform.archive.bean.ContactArchive
import oms.mmc.weldano.gm.Phone
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MonthFortuneUpgradeSubDialogTest {

    @Test
    fun aMonthlyBuyerIsOfferedTheSubscriptionOnceInThreeDays() {
        val phone = Phone()
        ARouter.init(phone.app)
        phone.launch(Intent(phone.app, FragmentActivity::class.java))
        var subscribe = 0
        MonthFortuneUpgradeSubDialog.showIfNeeded(phone.top!!) { subscribe++ }
        phone.settle()
        assertFalse(phone.texts().contains("升级订阅")) // no monthly package bought: nothing to upgrade

        // The archive goes into the shared ContactArchiveManager list, and this is the only state
        // that differs between the first call and the second.
        val archive = ContactArchive("张三", 631152000000L, 1).apply { baZiPaidServiceItemMonthList.add("2026-12") }
        ContactArchiveManager.getInstance().contactArchives.add(archive)
        MonthFortuneUpgradeSubDialog.showIfNeeded(phone.top!!) { subscribe++ }
        phone.settle()
        assertTrue(phone.texts().toString(), phone.texts().containsAll(listOf("升级订阅", "暂不升级")))
        phone.pass(1000) // the button ignores taps within its click interval of the clock's start
        phone.tap("升级订阅")
        assertEquals(1, subscribe)
        assertFalse(phone.texts().contains("升级订阅"))

        MonthFortuneUpgradeSubDialog.showIfNeeded(phone.top!!) { subscribe++ }
        phone.settle()
        assertFalse(phone.texts().contains("升级订阅")) // shown less than three days ago
        // This removes the archive from the singleton list, which outlives the test. The removal
        // runs only if every assertion above passed.
        ContactArchiveManager.getInstance().contactArchives.remove(archive)
    }
}
