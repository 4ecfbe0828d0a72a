package com.wz.platform.base.util

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.webkit.WebView
import com.wz.platform.base.bean.JumpContentBean
import com.wz.platform.base.ui.activity.WzWebBrowserActivity
import oms.mmc.app.WebBrowserSupportActivity
import oms.mmc.web.MMCJsCallJava
import oms.mmc.web.WebIntentParams
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowWebView

@RunWith(RobolectricTestRunner::class)
class WebJumpHelperTest {
    private val app = RuntimeEnvironment.getApplication()
    private val jumps = ArrayList<JumpContentBean>()

    @Before
    fun setUp() {
    }

    /** Opens the 古籍 page through WebJumpHelper, with the app's jumps kept in [jumps]; answers the browser's intent. */
    private fun openGuji(): Intent {
        WebJumpHelper.setJumpCallback { _: Context, bean: JumpContentBean -> jumps.add(bean) }
        WebJumpHelper.openWebUrlWithTitle(app, "https://h5.example/bazisuanming/guji", "古籍")
        return shadowOf(app).nextStartedActivity
    }

    /** Runs [block] on the web view of the in-app browser that [intent] opens. */
    private fun onPage(intent: Intent, block: (ShadowWebView) -> Unit) =
        Robolectric.buildActivity(WzWebBrowserActivity::class.java, intent).setup().use { controller ->
            val page = controller.get().supportFragmentManager.findFragmentById(oms.mmc.R.id.oms_mmc_support_frame_container)!!
            block(shadowOf((page.view as android.view.ViewGroup).getChildAt(0) as WebView))
        }

    /** The page's bridge to the app (window.lingjiWebApp). */
    private val ShadowWebView.bridge get() = getJavascriptInterface("lingjiWebApp") as MMCJsCallJava

    /** A web link opens the in-app browser on the page with the app's web params; the page's MMCGoto reaches the app's jump. */
    @Test
    fun opensThePageWithItsParamsAndThePageJumpsIntoTheApp() {
        val intent = openGuji()
        assertEquals(WzWebBrowserActivity::class.java.name, intent.component!!.className)
        val params = intent.getParcelableExtra<WebIntentParams>(WebBrowserSupportActivity.EXTRA_PARAMS)!!
        assertEquals("古籍", params.title)
        assertEquals("cn_ziweidoushu_cbg", params.channel)
        assertTrue(params.isgm() && params.isNeedHead)

        onPage(intent) { webView ->
            assertEquals("https://h5.example/bazisuanming/guji", webView.lastLoadedUrl)

            webView.bridge.MMCGoto(JSONObject().put("controller", "vip").put("gotoParams", "{\"data\":\"from_h5\"}").toString(), "onGoto")
            assertEquals(JumpContentBean.TYPE_MODULE, jumps.single().contentType)
            val module = JSONObject(jumps.single().content)
            assertEquals("vip", module.getString("modulename"))
            assertEquals("from_h5", module.getString("data"))
        }
    }

    /** A page's MMCGoto with a module and no gotoParams opens that module with no data. */
    @Test
    fun thePageJumpsToAModuleWithoutGotoParams() {
        onPage(openGuji()) { it.bridge.MMCGoto(JSONObject().put("controller", "vip").toString(), "onGoto") }
        assertEquals(listOf("vip" to ""), jumps.map { JSONObject(it.content).run { getString("modulename") to optString("data") } })
    }

    /** The customer-service and rating entries open the app's page in the phone's market. */
    @Test
    fun marketPageOpensTheAppsStoreListing() {
        WebJumpHelper.openMarketPage(app)
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals(Uri.parse("market://details?id=${app.packageName}"), intent.data)
    }
}
