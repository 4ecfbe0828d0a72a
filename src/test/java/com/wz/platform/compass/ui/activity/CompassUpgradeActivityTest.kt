/*
 * Tests the compass upgrade page reached from Home's upgrade notice, opened by module key. It
 * checks that the page mentions 高清罗盘. After waiting 600 ms, it clicks the page's button and checks
 * that the next activity started is an ACTION_VIEW intent, the hand-off to the app market.
 */
package com.wz.platform.compass.ui.activity

import android.app.Activity
import android.content.Intent
import com.alibaba.android.arouter.launcher.ARouter
import com.wz.platform.home.controler.ContentJumper
import oms.mmc.weldano.gm.Phone
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stub.server.LocalServer

@RunWith(RobolectricTestRunner::class)
class CompassUpgradeActivityTest {

    /** Home's upgrade notice opens the compass upgrade page; its button goes to the app market. */
    @Test
    fun theUpgradeNoticeLeadsToTheMarket() {
        LocalServer.start()
        val phone = Phone()
        ARouter.init(phone.app)
        phone.launch(Intent(phone.app, Activity::class.java))
        ContentJumper.instance.openModule(phone.top!!, "compass_upgrade_notice", "")
        phone.settle()
        assertTrue(phone.top is CompassUpgradeActivity)
        assertTrue(phone.texts().toString(), phone.texts().any { it.contains("高清罗盘") })
        // The click comes 600 ms after the page settled, not right after it opened.
        phone.pass(600)
        phone.top!!.findViewById<android.view.View>(com.wz.platform.compass.R.id.c).performClick()
        // Only the action is checked; the market address in the intent's data is not.
        assertEquals(Intent.ACTION_VIEW, shadowOf(phone.app).nextStartedActivity.action)
    }
}
