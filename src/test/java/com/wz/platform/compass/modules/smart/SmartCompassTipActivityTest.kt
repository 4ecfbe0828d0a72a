package com.wz.platform.compass.modules.smart

import android.app.Activity
import android.content.Intent
import com.alibaba.android.arouter.launcher.ARouter
import com.wz.platform.compass.modules.smart.ui.activity.SmartCompassTipActivity
import com.wz.platform.home.controler.ContentJumper
import compass.SmartCompass
import oms.mmc.weldano.gm.Phone
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stub.server.LocalServer
import java.net.HttpURLConnection
import java.net.URL

@RunWith(RobolectricTestRunner::class)
class SmartCompassTipActivityTest {

    /** Home's smart compass tip key opens the compass whose info names the heading's 卦 as the phone turns. */
    @Test
    fun theInfoFollowsTheHeading() {
        val phone = openTheTip()
        assertTrue(phone.top is SmartCompassTipActivity)
        repeat(3) { phone.heading(90f); phone.pass(500) }
        assertTrue(phone.texts().toString(), phone.texts().contains("震"))
        repeat(3) { phone.heading(180f); phone.pass(500) }
        assertTrue(phone.texts().toString(), phone.texts().contains("离"))
    }

    /** Facing east (震), the opposite label names the 卦 behind the phone, 兑 in the west, beside its bearing. */
    @Test
    fun theOppositeLabelNamesTheOppositeGua() {
        val phone = openTheTip()
        repeat(3) { phone.heading(90f); phone.pass(500) }
        assertTrue(phone.texts().toString(), phone.texts().contains("兑  270°"))
    }

    /** The server's 八卦 directions, then Home's smart compass tip key on a phone with a compass. */
    private fun openTheTip(): Phone {
        val server = LocalServer.start()
        LocalServer.reset()
        (URL("$server/dorrorel/smart/disk").openConnection() as HttpURLConnection).run {
            requestMethod = "POST"
            doOutput = true
            outputStream.use {
                it.write("""[{"identifier":"bagua","title":"八卦","rule":"step","start":22.5,"step":45,
                    "items":["坎","艮","震","巽","离","坤","兑","乾"]}]""".toByteArray())
            }
            assertEquals(200, responseCode)
        }
        val phone = Phone()
        phone.sensors()
        ARouter.init(phone.app)
        // The direction rules are kept app-wide once fetched: this test's are fetched afresh.
        SmartCompass.instance.infos = null
        SmartCompass.instance.tipShown = false
        phone.launch(Intent(phone.app, Activity::class.java))
        ContentJumper.instance.openModule(phone.top!!, "compass_smart_tip", "")
        phone.settle()
        return phone
    }
}
