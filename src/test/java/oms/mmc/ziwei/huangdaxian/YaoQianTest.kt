/*
 * Tests the lot-drawing screens against the local server. The first two tests reset it and store
 * readings for lots 1 to 100 before any screen starts; the third sets the reading's playing state
 * directly. The first test walks the whole draw: shake, three throws of the blocks, then the
 * reading screen. The second opens the reading screen for lot 7 and checks that the play button
 * offers a price. All waits poll the visible texts rather than sleeping a fixed time.
 */
package oms.mmc.ziwei.huangdaxian

import android.content.Intent
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.android.billingclient.api.BillingClient
import oms.mmc.fortunetelling.independent.base.viewmodels.JieQianResultViewModel
import oms.mmc.weldano.gm.Phone
import oms.mmc.ziwei.huangdaxian.ui.activity.JieQianResultActivity
import oms.mmc.ziwei.huangdaxian.ui.activity.YaoQianMainActivity
import oms.mmc.ziwei.huangdaxian.ui.fragment.QianResultFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stub.server.LocalServer
import java.net.HttpURLConnection
import java.net.URL

@RunWith(RobolectricTestRunner::class)
class YaoQianTest {
    /**
     * Started once per test instance; the returned value is the base URL that storeLots posts to.
     */
    private val server = LocalServer.start()

    /**
     * For lot n it posts a subTitle and two qianCi lines; reading responseCode makes each request
     * complete before the next one.
     */
    private fun storeLots() = (1..100).forEach { n ->
        (URL("$server/algorithm/v2/hdx?gua=$n").openConnection() as HttpURLConnection).run {
            requestMethod = "POST"
            doOutput = true
            outputStream.use { it.write("""{"subTitle":"签题$n","qianCi":["签文$n 上句","签文$n 下句"]}""".toByteArray()) }
            responseCode
        }
    }

    /**
     * Polls at most 100 times, passing 100 ms while no visible text contains text, so it gives up
     * after about 10 s without failing; the assertions after it report the miss.
     */
    private fun Phone.waitFor(text: String) = repeat(100) { if (texts().none { text in it }) pass(100) }

    /** A lot is drawn, confirmed by three throws of the blocks, and its reading comes from the server. */
    @Test
    fun aDrawnLotOpensItsReading() {
        LocalServer.reset()
        storeLots()
        val phone = Phone()
        phone.launch(Intent(phone.app, YaoQianMainActivity::class.java))
        phone.pass(600) // the start button ignores a tap within 500 ms of the clock's start (ClickDebounceUtil)
        phone.tap("开始摇签")
        phone.waitFor("您求得")
        assertTrue(phone.texts().toString(), phone.texts().any { it.startsWith("您求得第") && it.endsWith("签") })
        // Each button is paired with the tip expected after it; the second and third throws both
        // use 再次掷筊.
        listOf("掷筊" to "已掷筊一次", "再次掷筊" to "已掷筊两次", "再次掷筊" to "三次圣筊").forEach { (button, tip) ->
            phone.tap(button)
            phone.waitFor(tip)
        }
        phone.tap("解签")
        // Read from the result screen's intent; the default 0 would fail the range check two lines
        // down.
        val lot = phone.top!!.intent.getIntExtra("qianIndex", 0)
        assertEquals(JieQianResultActivity::class.java, phone.top!!.javaClass)
        assertTrue(lot in 1..100)
        phone.waitFor("签文$lot")
        // The two qianCi lines stored for the lot are expected as one text joined by a newline.
        assertTrue(phone.texts().toString(), phone.texts().containsAll(listOf("第${lot}签", "签文$lot 上句\n签文$lot 下句")))
    }

    /** The master's spoken reading stays locked until it is bought: a tap offers the store's price instead of playing. */
    @Test
    fun theSpokenReadingIsSoldNotPlayed() {
        LocalServer.reset()
        storeLots()
        BillingClient.TestStore.reset()
        // The price is given in millionths, so 6_000_000 in CNY is shown as CNY6 in the unlock
        // text.
        BillingClient.TestStore.addProduct("huangdaxian_lingqian", "inapp", "黄大仙解签", 6_000_000, "CNY")
        val phone = Phone()
        phone.launch(Intent(phone.app, JieQianResultActivity::class.java).putExtra("qianIndex", 7))
        phone.waitFor("签文7")
        phone.tap("@id/play_button")
        phone.waitFor("CNY6解锁")
        assertTrue(phone.texts().toString(), "CNY6解锁" in phone.texts())
    }

    /** While the spoken reading plays, its button shows the playing image, not the loading spinner. */
    @Test
    fun thePlayingReadingShowsThePlayingImage() {
        val phone = Phone()
        phone.launch(Intent(phone.app, JieQianResultActivity::class.java).putExtra("qianIndex", 7))
        val screen = phone.top as FragmentActivity
        val result = screen.supportFragmentManager.fragments.single { it is QianResultFragment }
        // No wait follows, because setting a LiveData value on the main thread notifies the active
        // observers at once.
        ViewModelProvider(result)[JieQianResultViewModel::class.java].isPlaying.value = true // as togglePlay sets it
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.playing_image).visibility)
        assertEquals(View.GONE, screen.findViewById<View>(R.id.loading_view).visibility)
    }
}
