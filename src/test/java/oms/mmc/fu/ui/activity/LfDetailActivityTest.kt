/*
 * Tests the amulet detail screen, LfDetailActivity, against a local server that each test seeds by
 * POSTing JSON to /amulet/list and /amulet/user. Some tests build the activity directly with an
 * extra_amulet_id and poll the main looper until its content appears. Others drive a simulated
 * Phone from the home list into the detail and back. The last test reaches the pay page through
 * the screen's LfDetailViewModel, so the pay handler and PayResultHandler are set up before it
 * calls payWithKaiguang.
 */
package oms.mmc.fu.ui.activity

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.home.paytabs.AmuletPayService
import app.pay.PayResultHandler
import app.util.AppContextHolder
import com.talvavan.pay.model.PayParams
import com.wz.platform.base.pay.WzCommonPayActivity
import oms.mmc.fu.DaDeManager
import oms.mmc.weldano.gm.Phone
import oms.mmc.fu.R
import oms.mmc.fu.bean.AmuletDetailDataBean
import oms.mmc.fu.viewmodel.LfDetailViewModel
import androidx.lifecycle.ViewModelProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stub.server.LocalServer
import java.net.HttpURLConnection
import java.net.URL

@RunWith(RobolectricTestRunner::class)
class LfDetailActivityTest {
    /**
     * Base URL of the local server, set in setUp and prefixed to every seeded path.
     */
    private lateinit var server: String

    @Before
    fun setUp() {
        AppContextHolder.getInstance().context = RuntimeEnvironment.getApplication()
        server = LocalServer.start()
        // Each test seeds what it needs after this reset.
        LocalServer.reset()
    }

    private fun post(path: String, json: String) = (URL("$server$path").openConnection() as HttpURLConnection).run {
        requestMethod = "POST"
        doOutput = true
        outputStream.use { it.write(json.toByteArray()) }
        // Every seed must be accepted with HTTP 200, or the test fails before any screen opens.
        assertEquals(200, responseCode)
    }

    /**
     * Collects the text of every TextView under the view, depth first in child order; other leaf
     * views add nothing.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** As LfIntentHelper.openDetail opens it: the amulet's name heads the page and the user's signed wish is on its card. */
    @Test
    fun theDetailShowsTheAmuletAndTheWishSigned() {
        post("/amulet/list", """[{"category_id":"1","name":"平安","list":[{"id":"7","name":"平安符","effect":"保平安"}]}]""")
        post("/amulet/user", """{"list_id":"L1","amulet_id":"7","status":2,"wish_name":"张三"}""")
        val intent = Intent(RuntimeEnvironment.getApplication(), LfDetailActivity::class.java).putExtra("extra_amulet_id", "7")
        Robolectric.buildActivity(LfDetailActivity::class.java, intent).setup().use { controller ->
            val root = controller.get().findViewById<ViewGroup>(R.id.fy_fu_operation)!!
            // Polls up to 300 times, sleeping 10 ms and running the main looper, until the detail
            // content has any child: about 3 seconds at most before the asserts run.
            repeat(300) {
                if (root.childCount == 0) {
                    Thread.sleep(10)
                    shadowOf(Looper.getMainLooper()).idle()
                }
            }
            val shown = texts(root)
            // The collected texts are the failure message, so a miss shows what the screen did
            // hold.
            assertTrue(shown.toString(), shown.contains("平安符"))
            assertTrue(shown.toString(), shown.any { it.contains("张三") })
        }
    }

    /** Back on an amulet's detail, opened from the amulet list, puts the layout back and returns to the list. */
    @Test
    fun backLeavesTheDetailForTheList() {
        post("/amulet/list", """[{"category_id":"1","name":"平安","list":[{"id":"7","name":"平安符","effect":"保平安"}]}]""")
        val phone = Phone()
        phone.launch(Intent(phone.app, LfHomeActivity::class.java))
        // Fixed waits let the home load the list, the category open and the detail appear before
        // each next step.
        phone.pass(1500)
        phone.tap("平安")
        phone.pass(1500)
        phone.tap("平安符")
        phone.pass(3000)
        assertTrue(phone.top is LfDetailActivity)
        phone.back()
        phone.pass(2000)
        assertTrue(phone.top.toString(), phone.top is LfHomeActivity)
    }

    /** Back on a detail whose amulet did not load (the server has no such amulet) still leaves the detail. */
    @Test
    fun backLeavesADetailWhoseAmuletDidNotLoad() {
        val phone = Phone()
        // Id 404 was never seeded, so the amulet cannot load; back must still finish the detail.
        phone.launch(Intent(phone.app, LfDetailActivity::class.java).putExtra("extra_amulet_id", "404"))
        val detail = phone.top as LfDetailActivity
        phone.pass(1500)
        phone.back()
        assertTrue(detail.isFinishing)
    }

    /** 开光 for the user's amulet: the app's pay handler (AmuletPayService) opens the pay page for the amulet's kaiguang point. */
    @Test
    fun openingTheAmuletsLightOpensThePayPage() {
        PayResultHandler.init(false, "app-key", "app-secret", null)
        DaDeManager.instance.config.withEventHandler(AmuletPayService())
        post("/amulet/list", """[{"category_id":"1","name":"平安","list":[{"id":"7","name":"平安符",
            "pay_points":{"kaiguang":[{"pay_point_id":"103600002","price":6,"type":"kaiguang"}]}}]}]""")
        post("/amulet/user", """{"list_id":"L1","amulet_id":"7","status":1}""")
        val phone = Phone()
        phone.launch(Intent(phone.app, LfDetailActivity::class.java).putExtra("extra_amulet_id", "7"))
        val host = phone.top as LfDetailActivity
        // ViewModelProvider on the host gives the view model scoped to that activity.
        val model = ViewModelProvider(host)[LfDetailViewModel::class.java]
        var detail: AmuletDetailDataBean? = null
        model.getAmuletDetailInfo("7") { detail = it }
        // Waits up to 100 passes of 100 ms for the detail callback, then pays with its only user
        // record.
        repeat(100) { if (detail == null) phone.pass(100) }
        model.payWithKaiguang(host, detail, detail!!.amuletUsers!!.single()) {}
        phone.settle()
        val page = phone.top as WzCommonPayActivity
        val params = page.intent.getSerializableExtra(PayParams.INTENT_PARAMS) as PayParams
        // The pay page receives the kaiguang pay point seeded above as its single product.
        assertEquals("103600002", params.products.single().id)
    }
}
