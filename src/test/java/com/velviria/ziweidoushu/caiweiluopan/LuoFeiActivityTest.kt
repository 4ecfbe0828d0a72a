/*
 * Tests the compass screens with a stub product price, the Phone's sensors and ARouter routes.
 * setUp stores product 102150024 on the local server at 12, turns on the sensors and initialises
 * ARouter. It then launches a bare Activity, from which every route is opened. The heading test
 * moves the heading and reads the dial's angle and the two direction texts. The pay test walks
 * from the buy page to the common pay page and back without paying.
 */
package com.velviria.ziweidoushu.caiweiluopan

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.RadioGroup
import android.widget.TextView
import app.pay.PayResultHandler
import com.alibaba.android.arouter.launcher.ARouter
import com.talvavan.pay.model.PayParams
import com.velviria.ziweidoushu.caiweiluopan.activity.BuyDorroRelActivity
import com.velviria.ziweidoushu.caiweiluopan.activity.LuoFeiActivity
import com.velviria.ziweidoushu.caiweiluopan.view.PositionCompassView
import com.wz.platform.base.pay.WzCommonPayActivity
import helper.UnlockHelper
import oms.mmc.weldano.gm.Phone
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stub.server.LocalServer
import java.net.HttpURLConnection
import java.net.URL

@RunWith(RobolectricTestRunner::class)
class LuoFeiActivityTest {
    private val phone = Phone()

    @Before
    fun setUp() {
        // Reset clears what earlier tests stored, so the product is posted again before each test.
        val server = LocalServer.start()
        LocalServer.reset()
        PayResultHandler.init(false, "app-key", "app-secret", null)
        (URL("$server/order_app/products/102150024").openConnection() as HttpURLConnection).run {
            requestMethod = "POST"
            doOutput = true
            outputStream.use { it.write("""{"name":"财位罗盘","amount":12,"originAmount":12}""".toByteArray()) }
            assertEquals(200, responseCode)
        }
        // Sensors are set up before any screen opens; heading() later drives them.
        phone.sensors()
        ARouter.init(phone.app)
        // This bare Activity is the top screen that open() navigates from.
        phone.launch(Intent(phone.app, Activity::class.java))
    }

    private fun open(route: String) {
        ARouter.getInstance().build(route).navigation(phone.top)
        phone.settle()
        // The extra simulated second lets the screen finish loading before the assertions.
        phone.pass(1000)
    }

    private fun text(id: Int) = phone.top!!.findViewById<TextView>(id).text.toString()

    /**
     * The route opens the compass on today's 阳贵神 (the one position open without the unlock); the dial turns with
     * the heading, and the heading's mountain (24 of 15 degrees, 子 centred on north) and direction are named.
     */
    @Test
    fun theCompassOpensByItsRouteAndItsDialFollowsTheHeading() {
        open("/belnetor/caiwei_compass")
        val screen = phone.top as LuoFeiActivity
        val dial = screen.findViewById<PositionCompassView>(R.id.alc_dorrorel_compass)
        // positionIndex 0 goes with the checked 阳贵 radio button and an analysis text that begins
        // with 阳贵人.
        assertEquals(0, dial.positionIndex)
        assertEquals(R.id.alc_dorrorel_yangui_rb, screen.findViewById<RadioGroup>(R.id.alc_dorrorel_item_opt_layout).checkedRadioButtonId)
        assertTrue(text(R.id.alc_dorrorel_fangwei_analysis), text(R.id.alc_dorrorel_fangwei_analysis).startsWith("阳贵人"))
        // 财神值 is polled for, up to 50 steps of 100 ms, before it is checked.
        repeat(50) { if (phone.texts().none { it.startsWith("财神值") }) phone.pass(100) }
        assertTrue(phone.texts().toString(), phone.texts().any { it.startsWith("财神值") })

        // The dial turns by the negative heading, 90 giving about -90 degrees, so its marks keep
        // their compass directions as the phone turns.
        phone.heading(90f)
        assertEquals(-90f, dial.rotationAngle, 1f)
        // Each of the 24 mountains is 15 degrees wide and 子 spans 352.5 to 7.5. A heading of 90
        // falls in 卯's slice, 82.5 to 97.5, whose direction is 东.
        assertEquals("卯", text(R.id.alc_dorrorel_fangwei))
        assertTrue(text(R.id.alc_dorrorel_fangxiang), text(R.id.alc_dorrorel_fangxiang).startsWith("东 "))
        phone.heading(200f)
        assertEquals(-200f, dial.rotationAngle, 1f)
        // A heading of 200 falls in 187.5 to 202.5, the slice just past the one centred on south,
        // which is 丁; its direction text starts with 南.
        assertEquals("丁", text(R.id.alc_dorrorel_fangwei))
        assertTrue(text(R.id.alc_dorrorel_fangxiang), text(R.id.alc_dorrorel_fangxiang).startsWith("南 "))
        phone.heading(10f)
        // A heading of 10 is past 子's edge at 7.5, in the next slice (7.5 to 22.5), which is 癸. A
        // heading of 355 is still inside 子.
        assertEquals("癸", text(R.id.alc_dorrorel_fangwei))
        assertTrue(text(R.id.alc_dorrorel_fangxiang), text(R.id.alc_dorrorel_fangxiang).startsWith("北 "))
        phone.heading(355f)
        assertEquals("子", text(R.id.alc_dorrorel_fangwei))
    }

    /** A locked position (the 财神) sends a user who has not unlocked the compass to its buy page. */
    @Test
    fun aLockedPositionOpensTheBuyPage() {
        open("/belnetor/caiwei_compass")
        // RadioGroup.check fires the group's change listener as a tap would, so the lock check
        // runs without a touch event.
        phone.top!!.findViewById<RadioGroup>(R.id.alc_dorrorel_item_opt_layout).check(R.id.alc_dorrorel_cai_rb)
        phone.settle()
        assertTrue(phone.top is BuyDorroRelActivity)
    }

    /** The buy page lists the positions; its pay ends at the pay page with the price, and leaving it unpaid unlocks nothing. */
    @Test
    fun theBuyPageShowsItsPriceAndEndsUnpaid() {
        open("/belnetor/buy_caiwei")
        val buy = phone.top as BuyDorroRelActivity
        assertTrue(phone.texts().toString(), phone.texts().containsAll(listOf("财位", "喜位", "立即解锁")))
        // The first 立即解锁 opens an order sheet that names the product; its 立即支付 then opens
        // WzCommonPayActivity.
        phone.tap("立即解锁")
        assertTrue(phone.texts().toString(), phone.texts().containsAll(listOf("财位罗盘", "立即支付")))
        phone.tap("立即支付")
        phone.settle()
        val page = phone.top as WzCommonPayActivity
        // The pay intent must carry exactly one product, the one posted in setUp.
        assertEquals("102150024", (page.intent.getSerializableExtra(PayParams.INTENT_PARAMS) as PayParams).products.single().id)
        repeat(100) { if (!phone.texts().contains("¥12.00")) phone.pass(100) }
        assertTrue(phone.texts().toString(), phone.texts().containsAll(listOf("财位罗盘", "¥12.00")))
        // A second 立即支付 on the pay page ends in the 支付失败，可联系客服处理 message. The test then cancels
        // it, leaves the page and confirms the leave dialog.
        phone.tap("立即支付")
        repeat(100) { if (!phone.texts().contains("支付失败，可联系客服处理")) phone.pass(100) }
        phone.tap("取消")
        page.onBackPressed()
        phone.settle()
        phone.tap("确定")
        // Waits up to 5 s for the buy screen to be on top again.
        repeat(50) { if (phone.top !== buy) phone.pass(100) }
        assertTrue(phone.top === buy)
        // Leaving unpaid keeps the compass locked and the buy button shown.
        assertFalse(UnlockHelper().isUnlocked)
        assertEquals(View.VISIBLE, buy.findViewById<Button>(R.id.alc_dorrorel_buy).visibility)
    }

    /** The route asking for the second tab (飞星) opens the compass screen on it. */
    @Test
    fun theRouteOpensTheSecondTab() {
        // ext_data_1 set to 1 asks for the second tab; currentTab counts from 0.
        ARouter.getInstance().build("/belnetor/caiwei_compass").withInt("ext_data_1", 1).navigation(phone.top)
        phone.settle()
        phone.pass(1000)
        val screen = phone.top as LuoFeiActivity
        assertFalse(screen.isFinishing)
        assertEquals(1, screen.currentTab)
    }
}
