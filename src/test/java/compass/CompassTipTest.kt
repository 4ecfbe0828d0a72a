/*
 * Checks that choosing a compass tip type fetches that type's rules from the local stub server,
 * exposes them through CompassTip and keeps them in CompassSmartStore. The server is primed with a
 * 金锁玉关 rule whose two entries start at 0 with a step of 180, and the test expects an angle of 200°
 * to fall into the second entry. The app context is set before the store and CompassTip are used.
 */
package compass

import android.os.Looper
import app.compass.store.CompassSmartStore
import app.util.AppContextHolder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stub.server.LocalServer
import java.net.HttpURLConnection
import java.net.URL

@RunWith(RobolectricTestRunner::class)
class CompassTipTest {

    /** As the settings screen does on a new tip type: the type's rules come from the server and are kept for later. */
    @Test
    fun refreshingFetchesTheChosenTipTypesRules() {
        val server = LocalServer.start()
        LocalServer.reset()
        (URL("$server/dorrorel/smart/tips?type=jin_suo_yu_guan").openConnection() as HttpURLConnection).run {
            requestMethod = "POST"
            doOutput = true
            outputStream.use {
                it.write("""{"title":"金锁玉关","rule":{"identifier":"jsyg","start":0,"step":180,
                    "data":[{"tip":"北半：吉"},{"tip":"南半：凶","detail":{"title":"南","abstract":"","content":"宜避"}}]}}""".toByteArray())
            }
            assertEquals(200, responseCode)
        }
        AppContextHolder.getInstance().context = RuntimeEnvironment.getApplication()
        CompassSmartStore.getInstance().setTipType("jin_suo_yu_guan")
        val compassTip = CompassTip.instance
        compassTip.refreshTip()
        // Polls up to 300 times, sleeping 10 ms and then running pending main-looper tasks, so a
        // result delivered on the main thread can arrive; about three seconds at most.
        repeat(300) {
            if (compassTip.tip == null) {
                Thread.sleep(10)
                shadowOf(Looper.getMainLooper()).idle()
            }
        }
        val tip = compassTip.tip!!
        assertEquals("金锁玉关", tip.title)
        // With start 0 and step 180, 200° lies past the first 180°, so the expected entry is the
        // second, 南半：凶.
        assertEquals("南半：凶", compassTip.getTipData(200f, tip.rule)?.tip)
        assertTrue(CompassSmartStore.getInstance().getTipData("jin_suo_yu_guan").contains("金锁玉关"))
    }
}
