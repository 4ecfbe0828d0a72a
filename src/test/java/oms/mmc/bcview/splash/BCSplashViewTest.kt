/*
 * Checks BCSplashView against a local stub server. load passes a BcSplashConfig titled wz_splash,
 * polls until onDataCallback fires and calls whenShown once when the splash image first appears.
 * With a model entry posted under /bc/wz_splash, a tap on the image ends the splash with that
 * entry and the last request went to that path. With nothing posted, the callback still comes,
 * with null data.
 */
package oms.mmc.bcview.splash

import android.os.Looper
import android.view.View
import androidx.fragment.app.FragmentActivity
import app.quatebex.config.BcSplashConfig
import app.util.AppContextHolder
import oms.mmc.bcview.R
import oms.mmc.repository.dto.model.BCData
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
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
class BCSplashViewTest {
    /**
     * Base URL returned by LocalServer.start, used to post what the splash will be served.
     */
    private lateinit var server: String

    @Before
    fun setUp() {
        AppContextHolder.getInstance().context = RuntimeEnvironment.getApplication()
        server = LocalServer.start()
        LocalServer.reset()
    }

    /** Loads the splash as the launcher does (BcSplashConfig titled "wz_splash") and waits for its callback. */
    private fun load(activity: FragmentActivity, view: BCSplashView, whenShown: () -> Unit = {}): Pair<Boolean, BCData?> {
        // Both are set only by onDataCallback, so done stays false if the splash never ends.
        var done = false
        var data: BCData? = null
        view.load(activity, BcSplashConfig().apply {
            title = "wz_splash"
            onDataCallback = { done = true; data = it }
        })
        var shown = false
        // Up to 300 rounds of a 10 ms sleep and a main-looper idle; once done is set, the
        // remaining rounds do nothing.
        repeat(300) {
            if (!done) {
                Thread.sleep(10)
                shadowOf(Looper.getMainLooper()).idle()
                // whenShown fires once, in the first round where the image view exists.
                if (!shown && view.findViewById<View>(R.id.vBCSplashImage) != null) {
                    shown = true
                    whenShown()
                }
            }
        }
        return done to data
    }

    @Test
    fun theConfiguredSplashIsShownAndATapHandsItsEntryOn() = Robolectric.buildActivity(FragmentActivity::class.java).setup().use { c ->
        (URL("$server/bc/wz_splash").openConnection() as HttpURLConnection).run {
            requestMethod = "POST"
            doOutput = true
            // content is itself a JSON object held as an escaped string inside the posted array.
            outputStream.use { it.write("""[{"title":"开运","contentType":"model","content":"{\"modulename\":\"vip\"}"}]""".toByteArray()) }
            assertEquals(200, responseCode)
        }
        val view = BCSplashView(c.get())
        val (done, data) = load(c.get(), view) { view.findViewById<View>(R.id.vBCSplashImage)!!.performClick() }
        assertTrue(done)
        assertEquals("model", data?.contentType)
        assertEquals("{\"modulename\":\"vip\"}", data?.content)
        // The splash asks the server under /bc for its config title.
        assertEquals("/bc/wz_splash", LocalServer.requests().last().path)
    }

    @Test
    fun withNothingConfiguredTheSplashEndsWithoutAnEntry() = Robolectric.buildActivity(FragmentActivity::class.java).setup().use { c ->
        val (done, data) = load(c.get(), BCSplashView(c.get()))
        assertTrue(done)
        assertNull(data)
    }
}
