/*
 * Checks the 迎财神 screen's daily flow: the first blessing is free and raises the shown fortune, and
 * the second sends the user to the pay page, where a failed payment leaves the score unchanged.
 * The product is registered on the local stub server before the module opens, so the pay page has
 * something to show. The score read after the first tap is kept and compared with the text after
 * returning, which ties the two halves together.
 */
package com.wz.platform.tools.caishen

import android.content.Intent
import androidx.fragment.app.FragmentActivity
import app.pay.PayResultHandler
import com.alibaba.android.arouter.launcher.ARouter
import com.wz.platform.base.pay.WzCommonPayActivity
import com.wz.platform.home.controler.ContentJumper
import com.wz.platform.tools.caishen.ui.YingCaiShenActivity
import oms.mmc.weldano.gm.Phone
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stub.server.LocalServer
import java.net.HttpURLConnection
import java.net.URL

@RunWith(RobolectricTestRunner::class)
class YingCaiShenActivityTest {
    private val phone = Phone()

    /** 迎财神 (ying_cai_shen): the day's first is free and adds 10..30%; the next goes to the pay page and, unpaid, adds nothing. */
    @Test
    fun theFirstYingCaiShenIsFreeAndTheNextStaysUnpaid() {
        ARouter.init(phone.app)
        val server = LocalServer.start()
        LocalServer.reset()
        PayResultHandler.init(false, "app-key", "app-secret", null)
        (URL("$server/order_app/products/103670017").openConnection() as HttpURLConnection).run {
            requestMethod = "POST"
            doOutput = true
            outputStream.use { it.write("""{"name":"迎财神","amount":3,"service":"yingcaishen"}""".toByteArray()) }
            assertEquals(200, responseCode)
        }
        phone.launch(Intent(phone.app, FragmentActivity::class.java))
        ContentJumper.instance.openModule(phone.top!!, "ying_cai_shen", null)
        phone.pass(500)
        assertTrue(phone.top is YingCaiShenActivity)
        assertTrue(phone.texts().toString(), phone.texts().contains("今日财运 0%"))

        phone.tap("迎财神纳福")
        phone.pass(500)
        // Takes the number out of the "今日财运 +N%" text: for "今日财运 +18%", removing the prefix and
        // suffix leaves "18", and toInt gives 18. first() throws if no such text is shown, which
        // fails the test here.
        val score = phone.texts().first { it.startsWith("今日财运 +") }.removePrefix("今日财运 +").removeSuffix("%").toInt()
        assertTrue(score in 10..30)
        assertTrue(phone.texts().toString(), phone.texts().any { it.startsWith("财运秘籍：今日") })

        phone.tap("再迎一次")
        phone.pass(500)
        assertTrue(phone.top is WzCommonPayActivity)
        // Waits up to twenty rounds of 200 ms for the pay button before tapping it, then does the
        // same for the failure text.
        repeat(20) { if ("立即支付" !in phone.texts()) phone.pass(200) }
        phone.tap("立即支付")
        repeat(20) { if ("支付失败，可联系客服处理" !in phone.texts()) phone.pass(200) }
        phone.tap("取消")
        phone.top!!.finish()
        phone.pass(500)
        assertTrue(phone.top is YingCaiShenActivity)
        // The fortune now shows the earlier score with no plus sign, so the unpaid second blessing
        // added nothing.
        assertTrue(phone.texts().toString(), phone.texts().contains("今日财运 $score%"))
    }
}
