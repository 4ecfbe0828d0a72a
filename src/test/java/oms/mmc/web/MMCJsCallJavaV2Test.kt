/*
 * Opens the support browser with a page URL and finds the WebView inside its fragment. It then
 * calls the object registered under "MMCWKEventClient" directly, as page script would. The picture
 * is a 4×4 PNG sent as a data URL inside JSON. Robolectric's content resolver gets an output
 * stream for the first media URI to write the saved image into. After the looper drains, the last
 * evaluated script holds the callback's answer.
 */
package oms.mmc.web

import android.graphics.Bitmap
import android.net.Uri
import android.os.Looper
import android.util.Base64
import android.webkit.WebView
import oms.mmc.app.WebBrowserSupportActivity
import oms.mmc.web.jscall.BaseSimJsCallJavaImpl
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.ByteArrayOutputStream

@RunWith(RobolectricTestRunner::class)
class MMCJsCallJavaV2Test {

    /** The page's savePictureWithBase64 (window.MMCWKEventClient) saves the picture and answers the page's callback. */
    @Test
    fun aPageSavesItsPictureThroughTheBridge() {
        // The bridge implementation is set before the browser opens.
        WebBrowserSupportActivity.setupJsCallJava(BaseSimJsCallJavaImpl())
        val app = RuntimeEnvironment.getApplication()
        // goBrowser only starts an intent; the test takes that intent and builds the activity from
        // it, so the URL reaches it. use() closes the controller at the end.
        WebBrowserSupportActivity.goBrowser(app, WebIntentParams().apply { url = "https://h5.example/poster" }, WebBrowserSupportActivity::class.java)
        Robolectric.buildActivity(WebBrowserSupportActivity::class.java, shadowOf(app).nextStartedActivity).setup().use { controller ->
            val page = controller.get().supportFragmentManager.findFragmentById(oms.mmc.R.id.oms_mmc_support_frame_container)!!
            val webView = (page.view as android.view.ViewGroup).getChildAt(0) as WebView
            val png = ByteArrayOutputStream().also { Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
            // NO_WRAP keeps the base64 on one line inside the data URL.
            val json = JSONObject().put("data", "data:image/png;base64," + Base64.encodeToString(png.toByteArray(), Base64.NO_WRAP)).put("name", "poster")
            (shadowOf(webView).getJavascriptInterface("MMCWKEventClient") as MMCJsCallJavaV2).savePictureWithBase64(json.toString(), "onSaved")
            val gallery = ByteArrayOutputStream()
            // The stream is in place before the looper drains, which is when the save's work runs
            // in this test.
            shadowOf(app.contentResolver).registerOutputStream(Uri.parse("content://media/external/images/media/1"), gallery)
            shadowOf(Looper.getMainLooper()).idle()

            val script = shadowOf(webView).lastEvaluatedJavascript
            // The script has the form onSaved(<string literal>). Wrapping that literal as the
            // value of "a" lets getString unquote it, and the text that results is itself JSON.
            // For example, onSaved("{\"status\":1}") becomes {"status":1}.
            val sent = JSONObject(JSONObject("{\"a\":${script.removePrefix("onSaved(").removeSuffix(")")}}").getString("a"))
            assertEquals(1, sent.getInt("status"))
            assertTrue(gallery.size() > 0)
        }
    }
}
