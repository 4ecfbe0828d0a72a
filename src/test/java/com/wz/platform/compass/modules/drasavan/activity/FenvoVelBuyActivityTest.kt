package com.wz.platform.compass.modules.drasavan.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.wz.platform.compass.util.CompassIntentHelper
import oms.mmc.weldano.gm.Phone
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FenvoVelBuyActivityTest {

    /** A 锦囊 not bought yet opens the buy page with the reading's star, degree and direction. */
    @Test
    fun aLockedFenvoVelOpensTheBuyPage() {
        val phone = Phone()
        phone.launch(Intent(phone.app, Activity::class.java))
        val bundle = Bundle().apply {
            putString("extra_data", "伏位")
            putString("extra_data_2", "正东：90")
            putString("extra_data_3", "震卦")
        }
        CompassIntentHelper.openFenvoVel(phone.top!!, bundle, false)
        phone.settle()
        assertTrue(phone.top is FenvoVelBuyActivity)
        assertTrue(phone.texts().toString(), phone.texts().containsAll(listOf("伏位", "正东：90", "震卦", "解锁锦囊")))
    }
}
