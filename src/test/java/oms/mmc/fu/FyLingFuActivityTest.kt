package oms.mmc.fu

import android.content.Intent
import android.view.View
import app.home.paytabs.AmuletPayService
import app.pay.PayResultHandler
import app.util.AppContextHolder
import com.talvavan.pay.model.PayParams
import com.wz.platform.base.pay.WzCommonPayActivity
import oms.mmc.fu.utils.FuNavigator
import oms.mmc.weldano.gm.Phone
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stub.server.LocalServer
import java.net.HttpURLConnection
import java.net.URL

@RunWith(RobolectricTestRunner::class)
class FyLingFuActivityTest {

    private fun post(url: String, body: String) = (URL(url).openConnection() as HttpURLConnection).run {
        requestMethod = "POST"
        doOutput = true
        outputStream.use { it.write(body.toByteArray()) }
        assertEquals(200, responseCode)
    }

    /**
     * The 大德 home's 请符 (FuNavigator.openQing) opens the amulet screen on that amulet (from the amulet server); its 请符 button pays for it
     * on the 大德 pay screen at the amulet's 请符 pay point, and left unpaid the order ends cancelled: the screen asks why.
     */
    @Test
    fun anAmuletOpensFromTheHomeAndItsQingEndsUnpaid() {
        AppContextHolder.getInstance().context = RuntimeEnvironment.getApplication()
        val server = LocalServer.start()
        LocalServer.reset()
        PayResultHandler.init(false, "app-key", "app-secret", null)
        DaDeManager.instance.config.withEventHandler(AmuletPayService())
        post("$server/amulet/list", """[{"category_id":"1","name":"平安","list":[{"id":"2","name":"护身符","effect_short":"护身避邪"}]}]""")
        val phone = Phone()
        phone.launch(Intent(phone.app, FyHomeActivity::class.java))
        phone.pass(1500)
        FuNavigator.openQing(phone.top!!, 1, 2) // the home's 请符 of an amulet (onQingClicked)
        phone.settle()
        val screen = phone.top as FyLingFuActivity
        // The amulet's box slides in and opens (animations of a few seconds), then its 请符 button shows.
        repeat(300) {
            if (screen.findViewById<View>(R.id.fy_fu_operation_item_bottom_status_image)?.isShown != true) phone.pass(100)
        }
        assertTrue(phone.texts().contains("护身符"))
        assertEquals(2, screen.intent.getIntExtra("ext_data_1", 0))

        phone.tap("@id/fy_fu_operation_item_bottom_status_image")
        val page = phone.top as WzCommonPayActivity
        // 护身符 (id 2) is the second row of the pay point table, 请符 its first column.
        assertEquals("0601001", (page.intent.getSerializableExtra(PayParams.INTENT_PARAMS) as PayParams).products.single().id)

        phone.back()
        phone.tap("@id/PayDialog_tvConfirm") // the pay page asks whether to leave unpaid
        phone.pass(500)
        assertTrue(phone.top is FyLingFuActivity)
        assertEquals(1, screen.getSharedPreferences("od_setting", 0).getInt("od_cancel", 0))
        assertTrue(phone.texts().contains(screen.getString(R.string.fy_cancel_count_title)))
    }
}
