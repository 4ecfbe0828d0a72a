/*
 * Covers two parts of the 财神 tools: the 麻将方位 screen's lock after a failed purchase, and the
 * compass view's placement of the day's 吉神 for a device heading. The lock test registers the
 * product on the local stub server before opening the module, walks through the app's pay page to
 * the failure dialog, then cancels and returns to check that the lock is still shown. The compass
 * test goes through the service held by ServiceHub rather than through an activity, feeding it a
 * heading directly.
 */
package com.wz.platform.tools.caishen

import android.content.Intent
import android.view.View
import androidx.fragment.app.FragmentActivity
import app.pay.PayResultHandler
import com.alibaba.android.arouter.launcher.ARouter
import com.nlf.calendar.Solar
import com.wz.platform.base.pay.WzCommonPayActivity
import com.wz.platform.common.view.BelneTorCompassView
import com.wz.platform.home.controler.ContentJumper
import com.wz.platform.tools.R
import com.wz.platform.tools.caishen.ui.MahJongActivity
import oms.mmc.weldano.gm.Phone
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import service.hub.ServiceHub
import stub.server.LocalServer
import java.net.HttpURLConnection
import java.net.URL
import java.util.Calendar

@RunWith(RobolectricTestRunner::class)
class MahJongActivityTest {
    private val phone = Phone()

    /** 麻将方位 (dapai_mahjong) stays locked while its purchase is unpaid. */
    @Test
    fun theMahjongSeatsStayLockedUnpaid() {
        ARouter.init(phone.app)
        // LocalServer.start returns the base address used below to register the product.
        val server = LocalServer.start()
        LocalServer.reset()
        PayResultHandler.init(false, "app-key", "app-secret", null)
        (URL("$server/order_app/products/103670019").openConnection() as HttpURLConnection).run {
            requestMethod = "POST"
            doOutput = true
            outputStream.use { it.write("""{"name":"麻将财神","amount":6,"service":"mahjong"}""".toByteArray()) }
            assertEquals(200, responseCode)
        }
        phone.launch(Intent(phone.app, FragmentActivity::class.java))
        ContentJumper.instance.openModule(phone.top!!, "dapai_mahjong", null)
        phone.pass(500)
        assertTrue(phone.top is MahJongActivity)
        assertTrue(phone.texts().toString(), phone.texts().contains("解锁后查看今日旺财座位"))

        phone.tap("立即解锁")
        assertTrue(phone.top is WzCommonPayActivity)
        // The pay page fills in asynchronously, so this waits up to about four seconds for the
        // 立即支付 button before tapping it.
        repeat(20) { if ("立即支付" !in phone.texts()) phone.pass(200) }
        phone.tap("立即支付")
        repeat(20) { if ("支付失败，可联系客服处理" !in phone.texts()) phone.pass(200) }
        // Dismissing the failure dialog and finishing the pay activity returns to MahJongActivity,
        // where the lock container must still be visible.
        phone.tap("取消")
        phone.top!!.finish()
        phone.pass(500)
        assertTrue(phone.top is MahJongActivity)
        assertEquals(View.VISIBLE, phone.top!!.findViewById<View>(R.id.lockContainer).visibility)
    }

    /** The compass puts today's 财神 at its direction less the heading: facing east (90°), 正北's 财神 stands at 270°. */
    @Test
    fun theCompassPutsTheJiShenAtTheirDirectionForAHeading() {
        ARouter.init(phone.app)
        phone.launch(Intent(phone.app, FragmentActivity::class.java))
        val service = ServiceHub.instance.belneTorService!!
        val view = service.createBelneTorView(phone.top!!) as BelneTorCompassView
        // Sets the heading to 90°, which the test's description treats as facing east.
        service.animateBelneTor(view, 90f, doubleArrayOf(0.0, 0.0))
        // The eight names run clockwise from north in 45° steps, so the index of today's 财神
        // direction times 45 gives its bearing: 正东, at index 2, gives 90°.
        val bearing = listOf("正北", "东北", "正东", "东南", "正南", "西南", "正西", "西北")
            .indexOf(Solar.fromCalendar(Calendar.getInstance()).lunar.dayPositionCaiDesc) * 45f // the phone's day, as the view takes it
        // The expected angle is the bearing minus the heading, wrapped into 0..360: 正北 (0°) gives
        // 0 − 90 + 360 = 270°, and 正东 (90°) gives 0°.
        assertEquals((bearing - 90f + 360f) % 360f, view.jiShenAngles().getValue("财"), 0.01f)
        service.setBelneTorColor(view, 2)
        // After setBelneTorColor(view, 2) the angles map must hold exactly the keys 财 and 喜; only
        // the key set is compared.
        assertEquals(setOf("财", "喜"), view.jiShenAngles().keys)
    }
}
