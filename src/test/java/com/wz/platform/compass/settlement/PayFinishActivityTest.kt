/*
 * Tests the pay-finish screen against BC page 55, seeded with four flagged blocks. The screen is
 * opened directly, and the test polls until the more-tools title shows. It then checks which
 * titles made it to the screen. The recommended entry without an extend shows with 查看, while the
 * one with an extend does not. The coupon shows its price from the extend JSON along with 去领取. The
 * more-tools block shows, but the more-services block and its title do not.
 */
package com.wz.platform.compass.settlement

import android.content.Intent
import com.wz.platform.compass.settlement.ui.activity.PayFinishActivity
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
class PayFinishActivityTest {

    /**
     * The pay-finish page shows BC page 55's rows: the recommended services (an entry with an «extend» is for another
     * ad position and stays out), the coupons with their price, and on the first load the more-tools block.
     */
    @Test
    fun showsTheRecommendedServicesCouponsAndMoreTools() {
        val server = LocalServer.start()
        LocalServer.reset()
        (URL("$server/bc/page_55").openConnection() as HttpURLConnection).run {
            requestMethod = "POST"
            doOutput = true
            outputStream.use {
                // In the coupon, the extend field is itself a JSON string holding the price "5元"
                // that the screen must show. In the recommend block, an extend is what marks an
                // entry as one to leave out.
                it.write("""[{"flag":"hw_pay_finish_recommend_function","adList":[{"title":"鲁班尺"},{"title":"别处的推荐","extend":"100350079"}]},
                    {"flag":"hw_pay_finish_random_coupon","adList":[{"title":"宅主分析","extend":"{\"price\":\"5元\",\"taskId\":\"t1\"}"}]},
                    {"flag":"hw_pay_finish_more_services","title":"更多服务","adList":[{"title":"八字精批"}]},
                    {"flag":"hw_pay_finish_more_tools","title":"更多工具","adList":[{"title":"寻龙尺"}]}]""".toByteArray())
            }
            assertEquals(200, responseCode)
        }
        val phone = Phone()
        phone.launch(Intent(phone.app, PayFinishActivity::class.java))
        // The test waits up to 50 × 100 ms for 更多工具, the block it polls on, before it reads every
        // text once.
        repeat(50) { if ("更多工具" !in phone.texts()) phone.pass(100) }
        val texts = phone.texts()
        assertTrue(texts.toString(), texts.containsAll(listOf("支付成功", "鲁班尺", "查看", "宅主分析", "5元", "去领取", "更多工具", "寻龙尺")))
        // 更多服务 is seeded with a title and an entry, yet it must not appear on this screen.
        assertFalse(texts.toString(), "别处的推荐" in texts || "更多服务" in texts)
    }
}
