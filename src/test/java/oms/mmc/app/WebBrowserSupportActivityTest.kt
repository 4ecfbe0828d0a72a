/*
 * Checks the path from goBrowser to a loaded page: the intent it starts opens
 * WebBrowserSupportActivity, whose web fragment's WebView loads the url from the params. The
 * JavaScript interface named lingjiWebApp answers getAppInfo twice, as a JSON return value and by
 * evaluating a call to the named page callback.
 */
package oms.mmc.app

import android.content.Intent
import android.webkit.WebView
import oms.mmc.web.MMCJsCallJava
import oms.mmc.web.WebIntentParams
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class WebBrowserSupportActivityTest {

    /** goBrowser's intent opens the page; the page's getAppInfo call is answered through its callback. */
    @Test
    fun thePageLoadsItsUrlAndAJsCallIsAnsweredToThePage() {
        val params = WebIntentParams().apply {
            url = "https://h5.example/fortune?id=1"
            title = "运势"
            setChannel("gm")
        }
        val app = RuntimeEnvironment.getApplication()
        // goBrowser only starts an activity, so the intent is read back from the application's
        // recorded starts.
        WebBrowserSupportActivity.goBrowser(app, params, WebBrowserSupportActivity::class.java)
        val intent: Intent = shadowOf(app).nextStartedActivity
        // use closes the activity controller when the block ends.
        Robolectric.buildActivity(WebBrowserSupportActivity::class.java, intent).setup().use { controller ->
            val webView = controller.get().webFragment.view!!.let { it as android.view.ViewGroup }.getChildAt(0) as WebView
            val shadow = shadowOf(webView)
            assertEquals("https://h5.example/fortune?id=1", shadow.lastLoadedUrl)

            val bridge = shadow.getJavascriptInterface("lingjiWebApp") as MMCJsCallJava
            // The return value carries the package name and the channel set on the params.
            val answer = JSONObject(bridge.getAppInfo("onAppInfo"))
            assertEquals(app.packageName, answer.getString("packagename"))
            assertEquals("gm", answer.getString("channel"))
            val script = shadow.lastEvaluatedJavascript
            assertTrue(script, script.startsWith("onAppInfo("))
            // The callback argument is a JSON string literal that itself holds JSON, so wrapping
            // it as the value of key a lets JSONObject unquote it before the inner object is
            // parsed.
            val sent = JSONObject(script.removePrefix("onAppInfo(").removeSuffix(")").let { JSONObject("{\"a\":$it}").getString("a") })
            // The object passed to the page wraps the same app info under data, together with
            // status 1.
            assertEquals(1, sent.getInt("status"))
            assertEquals(app.packageName, sent.getJSONObject("data").getString("packagename"))
        }
    }
}
