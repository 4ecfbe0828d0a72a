/*
 * A Robolectric test of the compass picker. It seeds the stub server's face list with one category
 * of three faces: two of type 0 and one of type 1 whose content JSON has a colorType. It then
 * opens the picker through CompassIntentHelper.goCompassSelect and waits for the faces to load.
 * Finally it checks the HD and ordinary sections, each face's title, the HD face's colour label,
 * and that the pack stays locked.
 */
package com.wz.platform.compass.modules.smart

import android.content.Intent
import androidx.fragment.app.FragmentActivity
import app.pay.PayResultHandler
import com.alibaba.android.arouter.launcher.ARouter
import com.wz.platform.compass.modules.smart.ui.activity.ChooseCompassActivity
import com.wz.platform.compass.util.CompassIntentHelper
import com.wz.platform.pay.user.SettlementManager
import oms.mmc.weldano.gm.Phone
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stub.server.LocalServer
import java.net.HttpURLConnection
import java.net.URL

@RunWith(RobolectricTestRunner::class)
class ChooseCompassActivityTest {
    /**
     * Started when the test class is constructed, so the address is ready for post before any test
     * body runs.
     */
    private val server = LocalServer.start()

    /**
     * Writes the JSON as a POST body, then fails the test unless the server answers 200.
     */
    private fun post(path: String, json: String) = (URL("$server$path").openConnection() as HttpURLConnection).run {
        requestMethod = "POST"
        doOutput = true
        outputStream.use { it.write(json.toByteArray()) }
        assertEquals(200, responseCode)
    }

    /** My compasses (CompassIntentHelper.goCompassSelect) lists the server's HD and ordinary faces, with the HD face's colour; unpaid, the pack stays locked. */
    @Test
    fun listsTheServersHdAndOrdinaryFaces() {
        LocalServer.reset()
        val phone = Phone()
        ARouter.init(phone.app)
        PayResultHandler.init(false, "app-key", "app-secret", null)
        // The HD face's content is a JSON string inside the JSON, hence the escaped quotes; its
        // colorType 1 is what the assertion expects shown as 金色.
        post("/dorrorel/pic/v2", """{"data":[{"category_id":1,"category_name":"罗盘","list":[
            {"id":1,"title":"普通盘","type":"0","img":"https://img.example/1.png","tag":"putongluopan","thumbnail":"","sort":1},
            {"id":2,"title":"八卦盘","type":"0","img":"https://img.example/2.png","tag":"bagualuopan","thumbnail":"","sort":2},
            {"id":4,"title":"高清三合盘","type":"1","img":"https://img.example/4.png","tag":"hd","thumbnail":"","sort":4,"content":"{\"isHaveDetail\":1,\"colorType\":1}"}]}]}""")
        // A FragmentActivity host is launched because goCompassSelect takes one.
        phone.launch(Intent(phone.app, FragmentActivity::class.java))
        CompassIntentHelper.goCompassSelect(phone.top as FragmentActivity, 0)
        // Polls at most 100 times, 50 each pass, and stops passing time once 高清三合盘 appears; if it
        // never appears, the assertions below fail.
        repeat(100) { if ("高清三合盘" !in phone.texts()) phone.pass(50) }
        assertTrue(phone.top is ChooseCompassActivity)
        assertTrue(phone.texts().toString(), phone.texts().containsAll(listOf("高清罗盘", "普通罗盘", "普通盘", "八卦盘", "高清三合盘", "金色")))
        // Nothing was bought, so the pack's key weldano_dorrorel must not be unlocked.
        assertFalse(SettlementManager.getInstance().isUnlocked("weldano_dorrorel"))
    }
}
