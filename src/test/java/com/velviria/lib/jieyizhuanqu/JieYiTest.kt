/*
 * Drives the 解疑 screens against the local stub server. Each test resets the server, stores orders
 * through storeOrder, launches a screen on a fresh Phone and waits for text before asserting.
 * Orders are posted as raw JSON, so the fields the list and answer screens read are set here
 * directly: order_id, ask_title, created_at, testing_people, testing_result and result_url. The
 * server and the user manager outlive a single test, so each test clears what it relies on before
 * it starts.
 */
package com.velviria.lib.jieyizhuanqu

import android.content.Intent
import android.view.View
import android.webkit.WebView
import androidx.recyclerview.widget.RecyclerView
import api.ApiUrls
import com.velviria.lib.jieyizhuanqu.ui.activity.JieYiDetailActivity
import com.velviria.lib.jieyizhuanqu.ui.activity.JieYiHomeActivity
import com.velviria.lib.jieyizhuanqu.ui.activity.OrderRecordActivity
import com.velviria.lib.jieyizhuanqu.ui.activity.ResultTabActivity
import oms.mmc.weldano.gm.Phone
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stub.server.LocalServer
import user.UserManager
import java.net.HttpURLConnection
import java.net.URL
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class JieYiTest {
    /**
     * Started once per test instance; the returned value is the base of the order URL in
     * storeOrder.
     */
    private val server = LocalServer.start()

    /**
     * POSTs one order's JSON to the stub server and returns the HTTP status. Reading responseCode
     * waits for the server's answer, so the order is stored before any screen is launched. Callers
     * ignore the returned status.
     */
    private fun storeOrder(json: String) = (URL("$server/jieyi/orders").openConnection() as HttpURLConnection).run {
        requestMethod = "POST"
        doOutput = true
        outputStream.use { it.write(json.toByteArray()) }
        responseCode
    }

    /**
     * Polls in 50 ms steps, at most 100 times (5 s of simulated time), until some shown text
     * contains the given text. On timeout it returns silently, so the following assertion is what
     * fails.
     */
    private fun Phone.waitFor(text: String) = repeat(100) { if (texts().none { text in it }) pass(50) }

    /** The 解疑 home shows its page for the example person and opens the order list. */
    @Test
    fun theHomeLoadsItsPageAndOpensTheOrders() {
        LocalServer.reset()
        // no person chosen yet (an earlier test's choice stays in the user manager)
        UserManager.getInstance().setCurrentContact(null)
        val phone = Phone()
        phone.launch(Intent(phone.app, JieYiHomeActivity::class.java))
        // Gives the page load 200 ms before the WebView's last loaded URL is read.
        phone.pass(200)
        val web = phone.top!!.findViewById<WebView>(R.id.jieyi_webview)
        assertEquals(ApiUrls.jieyiHomeUrl, shadowOf(web).lastLoadedUrl)
        assertEquals(View.VISIBLE, phone.top!!.findViewById<View>(R.id.baZiUserExample).visibility)
        phone.tap("我的订单")
        assertTrue(phone.top is OrderRecordActivity)
    }

    /** The order list shows the user's orders; a long press deletes one on the server, a tap opens its answer: by tabs, or its page. */
    @Test
    fun theOrdersAreListedDeletedAndAnswered() {
        LocalServer.reset()
        // Kept in seconds, as the orders store it; the formatted day below multiplies by 1000
        // because Date takes milliseconds.
        val birth = 645_000_000L // 1990-06-10, seconds
        storeOrder("""{"order_id":"A1","user_id":"","ask_title":"事业何时有转机","created_at":"1714500000",
            "testing_people":[{"name":"张三","gender":"1","birthday":"$birth","has_hour":0}],
            "testing_result":[{"tab_name":"事业","data":[{"title":"运势","description":["明年转好"],"score":0},{"title":"评分","description":[],"score":86}]},
                              {"tab_name":"财运","data":[{"title":"财","description":["守成为上"],"score":0}]}]}""")
        // C3 has a result_url and no testing_result; tapping it must open JieYiDetailActivity on
        // that URL instead of the tab screen.
        storeOrder("""{"order_id":"C3","user_id":"","ask_title":"婚期","created_at":"1714550000","zxcs_id":"9","result_url":"https://jieyi.example/zxcs/9"}""")
        storeOrder("""{"order_id":"B2","user_id":"","ask_title":"感情","created_at":"1714600000","testing_people":[]}""")
        val phone = Phone()
        phone.launch(Intent(phone.app, OrderRecordActivity::class.java))
        phone.waitFor("感情")
        // The person row shows gender "1" as 男 and the birthday in yyyy年MM月dd日 form, so the
        // expected row text is built the same way.
        val day = SimpleDateFormat("yyyy年MM月dd日", Locale.CHINA).format(Date(birth * 1000))
        assertTrue(phone.texts().toString(), phone.texts().containsAll(listOf("感情", "订单号：B2", "婚期")))

        val list = phone.top!!.findViewById<RecyclerView>(R.id.bazi_jieyi_order_list)
        // Position 0 must hold B2, whose created_at is the largest of the three orders. Deleting
        // that row is what removes 感情 and sends the delete request for B2.
        list.findViewHolderForAdapterPosition(0)!!.itemView.performLongClick()
        phone.tap("删除")
        // Waits while 感情 is still shown, up to 100 steps of 50 ms.
        repeat(100) { if ("感情" in phone.texts()) phone.pass(50) }
        assertFalse(phone.texts().toString(), "感情" in phone.texts())
        assertTrue(LocalServer.requests().any { it.path == "/jieyi/order/delete/B2" })
        assertTrue(phone.texts().toString(), phone.texts().containsAll(listOf("事业何时有转机", "张三 男 $day", "订单号：A1")))

        // A1 has two result tabs. Its screen must show the title, the person's name and gender,
        // both tab names, the first tab's item title, and the score 86 from the item whose
        // description is empty.
        phone.tap("事业何时有转机")
        assertTrue(phone.top is ResultTabActivity)
        phone.waitFor("明年转好")
        assertTrue(phone.texts().toString(), phone.texts().containsAll(listOf("事业何时有转机", "姓名：张三", "性别：男", "事业", "财运", "运势", "86")))

        // Back returns to the order list, where 婚期 is still listed after B2's deletion.
        phone.back()
        phone.tap("婚期")
        assertTrue(phone.top is JieYiDetailActivity)
        phone.pass(200)
        assertEquals("https://jieyi.example/zxcs/9", shadowOf(phone.top!!.findViewById<WebView>(R.id.jieyi_webview)).lastLoadedUrl)
    }

    /** The order list, its view built again while the screen keeps it, lists each order once. */
    @Test
    fun anOrderListBuiltAgainListsEachOrderOnce() {
        LocalServer.reset()
        storeOrder("""{"order_id":"E5","user_id":"","ask_title":"流年","created_at":"1714800000","testing_people":[]}""")
        val phone = Phone()
        phone.launch(Intent(phone.app, OrderRecordActivity::class.java))
        phone.waitFor("流年")
        val screen = phone.top as OrderRecordActivity
        // The adapter's first page is the order-list fragment. Detaching and attaching it with
        // commitNow destroys and rebuilds its view at once, while the fragment and its screen stay
        // alive.
        val orders = screen.tabAdapter.getItem(0)
        val list = orders.requireView().findViewById<RecyclerView>(R.id.bazi_jieyi_order_list)
        val count = list.adapter!!.itemCount
        screen.supportFragmentManager.beginTransaction().detach(orders).commitNow()
        screen.supportFragmentManager.beginTransaction().attach(orders).commitNow()
        // Waits up to 5 s for the count to change, so a second load that adds the same orders
        // again has time to show before the count is compared.
        repeat(100) { if (list.adapter!!.itemCount == count) phone.pass(50) }
        assertEquals(count, list.adapter!!.itemCount)
    }

    /** An order that names no persons opens its answer. */
    @Test
    fun anOrderWithoutPersonsOpensItsAnswer() {
        LocalServer.reset()
        storeOrder("""{"order_id":"D4","user_id":"","ask_title":"今年运势","created_at":"1714700000","testing_people":[],
            "testing_result":[{"tab_name":"运势","data":[{"title":"总论","description":["稳中有进"],"score":0}]}]}""")
        val phone = Phone()
        phone.launch(Intent(phone.app, OrderRecordActivity::class.java))
        phone.waitFor("今年运势")
        phone.tap("今年运势")
        assertTrue(phone.top is ResultTabActivity)
        phone.waitFor("稳中有进")
        // The description is matched as a substring, because its text can be part of a longer
        // shown string.
        assertTrue(phone.texts().toString(), phone.texts().containsAll(listOf("今年运势", "总论")) && phone.texts().any { "稳中有进" in it })
    }
}
