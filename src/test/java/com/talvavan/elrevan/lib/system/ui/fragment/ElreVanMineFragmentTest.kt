/*
 * Drives the home's 我的 tab and the online-order screen on a simulated phone. The screens show a
 * user session built from parsed user info, and web order records written to the mmc_web_user
 * preferences. signOut clears the session after each test so it does not carry over. The first
 * test follows 我的 into OnlineOrderActivity; the second opens that screen directly with an empty
 * record list.
 */
package com.talvavan.elrevan.lib.system.ui.fragment

import app.util.AppContextHolder
import com.talvavan.elrevan.lib.system.ui.activity.OnlineOrderActivity
import com.talvavan.elrevan.lib.system.ui.activity.home.ElreVanHomeActivity
import oms.mmc.fortunetelling.independent.elrevan.WebBrowserActivity
import oms.mmc.weldano.gm.Phone
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stub.server.LocalServer
import com.velviria.talvavan.login.http.TalvavanUserParser
import user.UserSession

@RunWith(RobolectricTestRunner::class)
class ElreVanMineFragmentTest {
    private val phone = Phone()

    @After
    fun signOut() = UserSession.getInstance().clear()

    /**
     * Replaces the users entry in private-mode preferences; commit writes synchronously, so the
     * records are in place before any screen opens.
     */
    private fun webRecords(json: String) =
        phone.app.getSharedPreferences("mmc_web_user", 0).edit().putString("users", json).commit()

    /**
     * The 我的 tab shows the signed-in user's name and VIP term; its 在线测算订单 entry lists the web pages' orders of both
     * kinds, leaving out a record with no order (unpaid).
     */
    @Test
    fun theMineTabShowsTheUserAndOpensTheOnlineOrders() {
        // The context holder is pointed at this phone's app before anything that reads it runs.
        AppContextHolder.getInstance().context = phone.app
        LocalServer.start()
        val info = TalvavanUserParser.parseUserInfo("""{"user_id":"u-mine","nickname":"小紫","vip":true,"vip_end_date":1798804800000}""")
        UserSession.getInstance().saveUserSession(phone.app, """{"access_token":"t-mine","user_id":"u-mine"}""", info)
        webRecords("""[{"name":"张三","birthday":"1990-05-01","type":0,"orderId":"W100"},
            {"name":"李四","birthday":"1991-06-02","type":1,"orderId":"W200"},{"name":"王五","birthday":"1992-07-03","type":0}]""")

        phone.open(ElreVanHomeActivity::class.java.name)
        phone.tap("我的")
        phone.pass(700)
        val mine = phone.texts()
        assertTrue(mine.toString(), "小紫" in mine && "VIP有效期至2027-01-01" in mine)

        phone.tap("在线测算订单")
        // Waits, in at most 100 steps of 50, for 张三 to appear before checking which screen is on
        // top.
        repeat(100) { if (phone.texts().none { it == "张三" }) phone.pass(50) }
        assertEquals(OnlineOrderActivity::class.java, phone.top!!.javaClass)
        val orders = phone.texts()
        assertTrue(orders.toString(), "张三" in orders && "订单号：W100" in orders && "李四" in orders && "订单号：W200" in orders)
        // 王五's record has no orderId, so it must be left out of the list.
        assertFalse(orders.toString(), "王五" in orders)
    }

    /** With no web order kept, the page offers 测运势, which opens the edition's list of online readings. */
    @Test
    fun anEmptyOrderListOffersTheOnlineReadings() {
        AppContextHolder.getInstance().context = phone.app
        LocalServer.start()
        webRecords("[]")
        phone.open(OnlineOrderActivity::class.java.name)
        // The empty-list prompt may appear only after the screen opens, so the test polls for 测运势
        // before tapping it.
        repeat(100) { if (phone.texts().none { it == "测运势" }) phone.pass(50) }
        phone.tap("测运势")
        assertEquals(WebBrowserActivity::class.java, phone.top!!.javaClass)
    }
}
