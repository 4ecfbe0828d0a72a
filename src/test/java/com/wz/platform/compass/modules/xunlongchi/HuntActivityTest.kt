/*
 * Tests the 寻龙尺 hunt screen from Home's key through to the unlocked rod. The test first seeds the
 * local server's disk rules with a single eight-item bagua rule, adds a fake accelerometer and
 * magnetometer, and clears the compass rules that SmartCompass keeps app-wide. Only then does it
 * open the screen, so the screen finds both sensors and fetches these rules. Three rounds of flat,
 * east-facing readings must show 震, a heading near 90° and the 锁定 label. Then a search word is
 * set, 寻找 is tapped, and one more reading must bring 解锁 and 50 on screen.
 */
package com.wz.platform.compass.modules.xunlongchi

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.hardware.Sensor
import android.hardware.SensorManager
import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import com.wz.platform.compass.R
import com.wz.platform.compass.modules.xunlongchi.ui.activity.HuntActivity
import com.wz.platform.home.controler.ContentJumper
import compass.SmartCompass
import oms.mmc.weldano.gm.Phone
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.shadows.ShadowSensor
import stub.server.LocalServer
import java.net.HttpURLConnection
import java.net.URL

@RunWith(RobolectricTestRunner::class)
class HuntActivityTest {

    /** Home's 寻龙尺 key opens the rod: the magnetometer names the direction, and a search unlocks the swinging rod. */
    @Test
    fun theRodNamesTheHeadingAndASearchUnlocksIt() {
        val server = LocalServer.start()
        LocalServer.reset()
        (URL("$server/dorrorel/smart/disk").openConnection() as HttpURLConnection).run {
            requestMethod = "POST"
            doOutput = true
            outputStream.use {
                // Sectors are 45 wide and start from 22.5, so a heading of 90 falls between 67.5
                // and 112.5, which the test expects to be named 震, the third item.
                it.write("""[{"identifier":"bagua","title":"八卦","rule":"step","start":22.5,"step":45,
                    "items":["坎","艮","震","巽","离","坤","兑","乾"]}]""".toByteArray())
            }
            assertEquals(200, responseCode)
        }
        val phone = Phone()
        val sensorManager = phone.app.getSystemService(Context.SENSOR_SERVICE) as SensorManager
        val accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER)
        val magnetometer = ShadowSensor.newInstance(Sensor.TYPE_MAGNETIC_FIELD)
        shadowOf(sensorManager).addSensor(accelerometer)
        shadowOf(sensorManager).addSensor(magnetometer)
        ARouter.init(phone.app)
        // The direction rules are kept app-wide once fetched: this test's are fetched afresh.
        SmartCompass.instance.infos = null
        // The tip flag is cleared along with the rules, so each run starts from a compass that has
        // shown no tip.
        SmartCompass.instance.tipShown = false
        phone.launch(Intent(phone.app, Activity::class.java))
        // The module key is "compass_xunlong" with an empty extra, the same call Home's key makes;
        // the next assert checks that the route lands on HuntActivity.
        ContentJumper.instance.openModule(phone.top!!, "compass_xunlong", "")
        phone.settle()
        assertTrue(phone.top is HuntActivity)
        // Lying flat and facing east: magnetic north (and the field's dip) lies to the phone's left.
        fun feed(sensor: Sensor, vararg values: Float) = shadowOf(sensorManager).sendSensorEventToListeners(
            SensorEventBuilder.newBuilder().setSensor(sensor).setTimestamp(1L).setValues(values).build())
        // The first reading fetches the direction rules; the next ones are named by them.
        repeat(3) {
            feed(accelerometer, 0f, 0f, 9.81f)
            // The horizontal part (-30, 0) puts north on the phone's -x side, so the top edge (+y)
            // is turned 90° clockwise from north, which is east.
            feed(magnetometer, -30f, 0f, -40f)
            // The 1000 ms after each pair gives the rules request time to answer before the next
            // round, so the later rounds are the ones named by it.
            phone.pass(1000)
        }
        assertTrue(phone.texts().toString(), phone.texts().contains("震"))
        // Only the start and end of the degree text are pinned, so small rounding in the computed
        // heading does not break the check.
        assertTrue(phone.texts().toString(), phone.texts().any { it.startsWith("90") && it.endsWith("°") })
        assertTrue(phone.texts().contains("锁定"))
        // The search word is written straight into the field instead of being typed, so no
        // keyboard or input events are involved.
        phone.top!!.findViewById<TextView>(R.id.tvSearchText).text = "钥匙"
        phone.tap("寻找")
        // After the tap the test feeds one more reading from the same direction, then waits 300 ms
        // before looking for the unlocked texts.
        feed(magnetometer, -30f, 0f, -40f)
        phone.pass(300)
        assertTrue(phone.texts().toString(), phone.texts().containsAll(listOf("解锁", "50")))
    }
}
