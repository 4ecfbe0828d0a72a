/*
 * Checks, under Robolectric with the local stub server running, that the other-settings screen
 * shows a text starting with 当前版本, and that tapping 每日运程提醒 puts YunChengSettingActivity on top.
 */
package com.talvavan.elrevan.lib.system.ui.activity

import android.content.Intent
import oms.mmc.fortunetelling.independent.elrevan.YunChengSettingActivity
import oms.mmc.weldano.gm.Phone
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stub.server.LocalServer

@RunWith(RobolectricTestRunner::class)
class OtherSettingActivityTest {
    /**
     * The stub server is started when the test object is built, before any screen is launched.
     */
    init {
        LocalServer.start()
    }

    /** The old app's other settings show the version and open the daily 运程 reminder's settings. */
    @Test
    fun theSettingsOpenTheDailyReminder() {
        val phone = Phone()
        phone.launch(Intent(phone.app, OtherSettingActivity::class.java))
        assertTrue(phone.texts().toString(), phone.texts().any { it.startsWith("当前版本") })

        phone.tap("每日运程提醒")

        assertTrue(phone.texts().toString(), phone.top is YunChengSettingActivity)
    }
}
