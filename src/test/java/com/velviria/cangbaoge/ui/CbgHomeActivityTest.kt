package com.velviria.cangbaoge.ui

import android.content.Intent
import androidx.fragment.app.FragmentActivity
import com.wz.platform.home.controler.ContentJumper
import com.wz.platform.home.manager.PreInitApplicationManager
import com.wz.platform.home.util.AppSettings
import oms.mmc.weldano.gm.Phone
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stub.server.LocalServer

@RunWith(RobolectricTestRunner::class)
class CbgHomeActivityTest {
    /**
     * The home's treasure-shop key ("cbg_plug") opens the shop: the goods types the shop's server lists, the first
     * type's goods; choosing another type shows its goods instead.
     */
    @Test
    fun theShopKeyOpensTheShopWithItsTypesAndAChosenTypesGoods() {
        val phone = Phone()
        LocalServer.start()
        LocalServer.reset()
        // As after the user agrees at the splash: the app's start (ARouter among it).
        AppSettings.getInstance().isAgreePrivacy = true
        PreInitApplicationManager.initializeAll(phone.app, false)
        phone.launch(Intent(phone.app, FragmentActivity::class.java))
        ContentJumper.instance.openModule(phone.top!!, "cbg_plug", null)
        phone.pass(1500)
        assertEquals(CbgHomeActivity::class.java, phone.top!!.javaClass)
        assertTrue(phone.texts().toString(), phone.texts().containsAll(listOf("藏宝阁", "灵符", "手串", "平安符", "文昌符")))
        phone.tap("手串")
        phone.pass(1000)
        assertTrue(phone.texts().toString(), phone.texts().contains("黑曜石手串"))
        assertFalse(phone.texts().contains("平安符"))
    }
}
