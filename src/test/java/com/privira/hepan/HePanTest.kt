/*
 * Drives the 合盘 flow on a simulated phone against the local stub server. It seeds a product priced
 * 28 and two contact archives, opens the start screen through the ARouter service and picks both
 * archives. An unlock is then tried and ends unpaid at the pay page. Afterwards the order is
 * marked paid on the stub and the report is opened. The setup goes through singletons (ARouter,
 * PayResultHandler, ContactArchiveManager, LocalServer), all done before the first screen is
 * launched.
 */
package com.privira.hepan

import android.content.Intent
import androidx.fragment.app.FragmentActivity
import app.archive.ContactArchiveManager
import app.pay.PayResultHandler
import com.alibaba.android.arouter.launcher.ARouter
import com.privira.hepan.ui.activity.HePanResultActivity
import com.privira.hepan.ui.activity.HePanStartActivity
import com.wz.platform.archive.bean.ContactArchive
import com.wz.platform.base.pay.WzCommonPayActivity
import oms.mmc.weldano.gm.Phone
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import service.HePanService
import stub.server.LocalServer
import java.net.HttpURLConnection
import java.net.URL
import java.util.Calendar

@RunWith(RobolectricTestRunner::class)
class HePanTest {
    private val phone = Phone()

    /**
     * Polls up to 30 times, passing 200 ms whenever no on-screen text contains the given string
     * (about 6 s at most); it never asserts, so a missing text only fails at the caller's next tap
     * or assert.
     */
    private fun waitFor(text: String) = repeat(30) { if (phone.texts().none { it.contains(text) }) phone.pass(200) }

    /**
     * 合盘 (`/hepan/main`): two archives picked, its unlock ends unpaid and no report opens; once the order is paid,
     * the pair's record opens the report that the chart server computed for the two births.
     */
    @Test
    fun hePanStaysLockedUntilPaidThenShowsTheReport() {
        ARouter.init(phone.app)
        val server = LocalServer.start()
        LocalServer.reset()
        (URL("$server/order_app/products/102150013").openConnection() as HttpURLConnection).run {
            requestMethod = "POST"
            doOutput = true
            outputStream.use { it.write("""{"name":"合盘分析","amount":28}""".toByteArray()) }
            assertEquals(200, responseCode)
        }
        PayResultHandler.init(false, "app-key", "app-secret", null)
        // The month is 1-based here and turned into Calendar's 0-based month, with minute 30 and
        // second 0; e.g. birth(1990, 5, 17, 8) is 17 May 1990 08:30:00 in the default time zone.
        // Milliseconds keep the value of the clock at getInstance.
        fun birth(y: Int, m: Int, d: Int, h: Int) = Calendar.getInstance().apply { set(y, m - 1, d, h, 30, 0) }.timeInMillis
        ContactArchiveManager.getInstance().contactArchives.addAll(listOf(
            ContactArchive("张三", birth(1990, 5, 17, 8), 1).apply { recordId = "r1" },
            ContactArchive("李四", birth(1992, 10, 3, 20), 0).apply { recordId = "r2" }
        ))
        // A plain FragmentActivity is launched so that phone.top exists as the host passed to
        // openHePanStart.
        phone.launch(Intent(phone.app, FragmentActivity::class.java))
        val service = ARouter.getInstance().build("/hepan/main").navigation() as HePanService
        service.openHePanStart(phone.top!!)
        phone.settle()
        assertTrue(phone.top is HePanStartActivity)
        // For each side: tap the prompt, wait until the archive's name is listed, then tap that
        // name.
        for ((tip, name) in listOf("选择你的档案" to "张三", "选择对方的档案" to "李四")) {
            phone.tap(tip)
            waitFor(name)
            // A person's tap, not within the half second after the screen came (Modifier.click drops such taps).
            phone.pass(500)
            phone.tap(name)
            phone.pass(500)
        }
        assertTrue(phone.texts().toString(), phone.texts().containsAll(listOf("张三", "李四")))

        phone.tap("开始合盘")
        assertTrue(phone.texts().toString(), phone.texts().containsAll(listOf("情侣合盘", "立即解锁")))
        phone.tap("立即解锁")
        phone.pass(500)
        assertTrue(phone.top is WzCommonPayActivity)
        waitFor("立即支付")
        phone.tap("立即支付")
        // The stub pay ends with this failure text; 取消 closes its dialog and finishing the pay
        // activity should bring back the start screen.
        waitFor("支付失败，可联系客服处理")
        phone.tap("取消")
        phone.top!!.finish()
        phone.pass(500)
        assertTrue(phone.top is HePanStartActivity)

        // The last POST to /order_app/orders is the unlock's order; the body is also the assert
        // message, so a failure shows what was sent.
        val order = LocalServer.requests().last { it.path == "/order_app/orders" && it.method == "POST" }
        assertTrue(order.body, order.body.contains("name_a") && order.body.contains("hepan"))
        // order_1 is the first order the freshly reset stub issued, which here is the unlock's
        // order.
        LocalServer.markPaid("order_1")
        service.refreshHePanList(phone.top!!)
        // The list refresh is given 1000 ms before the pair's record is opened.
        phone.pass(1000)
        service.goHePanResult(phone.top!!, "1")
        phone.pass(500)
        assertTrue(phone.top is HePanResultActivity)
        waitFor("互动分析")
        val texts = phone.texts()
        assertTrue(texts.toString(), texts.containsAll(listOf("情侣合盘报告", "个性特点", "互动分析", "命宫")))
        // The pair's palace line must appear exactly once, naming 张三's 命宫 first and 李四's after it.
        assertEquals(1, texts.count { it.startsWith("张三命宫在") && it.contains("李四命宫在") })
    }
}
