/*
 * Checks the home's 明灯 tab against lamp data seeded on the stub server. The server holds two lamps
 * on offer and two orders, of which only order_1 is marked paid. Only the lamp record tied to the
 * paid order is accepted, so the 供灯阁 page must list 文昌灯 with its buy time and show no 平安灯 entry.
 */
package com.talvavan.elrevan.lib.system.ui.fragment

import com.talvavan.elrevan.lib.system.ui.activity.home.ElreVanHomeActivity
import oms.mmc.weldano.gm.Phone
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stub.server.LocalServer
import java.net.URLEncoder

@RunWith(RobolectricTestRunner::class)
class MDMainFragmentTest {
    init {
        LocalServer.start()
    }

    /** The old home's 明灯 tab lists the lamps on offer; its 供灯阁 page lists the lamp lit with a paid order only. */
    @Test
    fun theLampTabShowsTheLampsAndTheLitOne() {
        LocalServer.reset()
        LocalServer.post("/api/v2/lamp/list", """[{"lamp_id":"1","name":"平安灯","is_show":1,"end_time":0},{"lamp_id":"2","name":"文昌灯","is_show":1,"end_time":0}]""")
        LocalServer.post("/order_app/products/100001", """{"name":"明灯","amount":6,"originAmount":6}""")
        // The products list is URL-encoded because it travels inside a form-style body of
        // key=value pairs.
        val products = URLEncoder.encode("""[{"id":"100001"}]""", "UTF-8")
        LocalServer.post("/order_app/orders", "module=mingdeng&products=$products")
        LocalServer.post("/order_app/orders", "module=mingdeng&products=$products")
        // order_1 is marked paid before the lamp records are posted; the record for order_2, which
        // stays unpaid, is refused with 403.
        LocalServer.markPaid("order_1")
        assertEquals(200, LocalServer.post("/api/v2/user/lamp", "order_id=order_1&lamp_id=2&list_id=L1&type=create&user_id=&buy_time=2026-01-01"))
        assertEquals(403, LocalServer.post("/api/v2/user/lamp", "order_id=order_2&lamp_id=1&list_id=L2&type=create&user_id=&buy_time=2026-01-02"))

        val phone = Phone()
        phone.open(ElreVanHomeActivity::class.java.name)
        phone.tap("明灯")
        repeat(100) { if ("文昌灯" !in phone.texts()) phone.pass(50) }
        assertTrue(phone.texts().toString(), phone.texts().containsAll(listOf("请灯阁", "平安灯", "文昌灯")))

        phone.tap("供灯阁")
        // A lit entry's text is the lamp name, two spaces, then the buy_time given with its
        // record.
        repeat(100) { if ("文昌灯  2026-01-01" !in phone.texts()) phone.pass(50) }
        assertTrue(phone.texts().toString(), "文昌灯  2026-01-01" in phone.texts())
        assertFalse(phone.texts().toString(), phone.texts().any { it.startsWith("平安灯  ") })
    }
}
