/*
 * Opens a 锦囊 through CompassIntentHelper with its last argument false, which lands on the buy page
 * showing the bundle's three texts. Tapping 解锁锦囊 opens the common pay page, whose PayParams extra
 * must carry exactly one product with the expected id.
 */
package com.wz.platform.compass.modules.drasavan.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import app.pay.PayResultHandler
import com.alibaba.android.arouter.launcher.ARouter
import com.talvavan.pay.model.PayParams
import com.wz.platform.base.pay.WzCommonPayActivity
import com.wz.platform.compass.util.CompassIntentHelper
import oms.mmc.weldano.gm.Phone
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stub.server.LocalServer

@RunWith(RobolectricTestRunner::class)
class FenvoVelBuyActivityTest {

    /** A 锦囊 not bought yet opens the buy page with the reading; its unlock (dorrorel_tip) opens the pay page for its point. */
    @Test
    fun aLockedFenvoVelOpensTheBuyPageThenThePayPage() {
        LocalServer.start()
        val phone = Phone()
        ARouter.init(phone.app)
        PayResultHandler.init(false, "app-key", "app-secret", null)
        phone.launch(Intent(phone.app, Activity::class.java))
        // The three extras are shown as they stand on the buy page, as checked below.
        val bundle = Bundle().apply {
            putString("extra_data", "伏位")
            putString("extra_data_2", "正东：90")
            putString("extra_data_3", "震卦")
        }
        CompassIntentHelper.openFenvoVel(phone.top!!, bundle, false)
        phone.settle()
        assertTrue(phone.top is FenvoVelBuyActivity)
        assertTrue(phone.texts().toString(), phone.texts().containsAll(listOf("伏位", "正东：90", "震卦", "解锁锦囊")))
        phone.tap("解锁锦囊")
        val page = phone.top as WzCommonPayActivity
        // The pay page's intent carries its PayParams as a Serializable under
        // PayParams.INTENT_PARAMS; single() also fails if more than one product is sent.
        val params = page.intent.getSerializableExtra(PayParams.INTENT_PARAMS) as PayParams
        assertEquals("103670026", params.products.single().id)
    }
}
