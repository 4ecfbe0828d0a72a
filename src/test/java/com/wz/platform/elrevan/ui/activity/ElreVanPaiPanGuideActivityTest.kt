/*
 * Launches the first-use guide on its own and checks that it mentions 三合盘; tapping 我知道了 must
 * finish it with RESULT_OK, which is what a screen that started the guide for a result would
 * receive.
 */
package com.wz.platform.elrevan.ui.activity

import android.app.Activity
import android.content.Intent
import oms.mmc.weldano.gm.Phone
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ElreVanPaiPanGuideActivityTest {
    /** Closing the first-use guide with its button tells the chart it was read. */
    @Test
    fun confirmingTheGuideAnswersOk() {
        val phone = Phone()
        phone.launch(Intent(phone.app, ElreVanPaiPanGuideActivity::class.java))
        // Kept before the tap, since a finished screen may no longer be phone.top afterwards.
        val activity = phone.top!!
        assertTrue(phone.texts().any { it.contains("三合盘") })
        phone.tap("我知道了")
        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
    }
}
