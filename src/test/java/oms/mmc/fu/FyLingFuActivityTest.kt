package oms.mmc.fu

import android.content.Intent
import android.view.View
import com.nineoldandroids.animation.ValueAnimator
import app.util.AppContextHolder
import data.LingFuDataManager
import oms.mmc.fu.utils.FuNavigator
import oms.mmc.fu.utils.FyUserUtils
import oms.mmc.weldano.gm.Phone
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stub.server.LocalServer
import java.net.HttpURLConnection
import java.net.URL

@RunWith(RobolectricTestRunner::class)
class FyLingFuActivityTest {

    private fun post(url: String, body: String) = (URL(url).openConnection() as HttpURLConnection).run {
        requestMethod = "POST"
        doOutput = true
        outputStream.use { it.write(body.toByteArray()) }
        assertEquals(200, responseCode)
    }

    /**
     * The 大德 home's 请符 (FuNavigator.openQing) opens the amulet screen on that amulet (from the amulet server): its
     * box opens to the amulet's paper and its 请符 button.
     */
    @Test
    fun theHomesQingOpensTheAmuletScreenOnThatAmulet() {
        AppContextHolder.getInstance().context = RuntimeEnvironment.getApplication()
        ValueAnimator.clearAllAnimations() // the endless animations of earlier tests' screens, which would hold up this one's
        val server = LocalServer.start()
        LocalServer.reset()
        post("$server/amulet/list", """[{"category_id":"1","name":"平安","list":[{"id":"2","name":"护身符","effect_short":"护身避邪"}]}]""")
        val phone = Phone()
        phone.launch(Intent(phone.app, FyHomeActivity::class.java))
        // The home loads the amulets (the data manager may still hold another screen's).
        val amulets = LingFuDataManager.getInstance(phone.app)
        repeat(300) { if (FyUserUtils.findLingFu(amulets.data, 0, 2)?.fuName != "护身符") phone.pass(100) }
        FuNavigator.openQing(phone.top!!, 1, 2) // the home's 请符 of an amulet (onQingClicked)
        phone.settle()
        val screen = phone.top as FyLingFuActivity
        // The amulet's box slides in and opens (animations of a few seconds), then its 请符 button shows and takes taps.
        repeat(300) {
            val open = FyLingFuActivity.getFuLayout(screen)?.isTouchEnabled == true
            if (!open || screen.findViewById<View>(R.id.fy_fu_operation_item_bottom_status_image)?.isShown != true) phone.pass(100)
        }
        assertTrue(phone.texts().contains("护身符"))
        assertEquals(2, screen.intent.getIntExtra("ext_data_1", 0))
        assertTrue(screen.findViewById<View>(R.id.fy_fu_operation_item_bottom_status_image).isShown)
    }
}
