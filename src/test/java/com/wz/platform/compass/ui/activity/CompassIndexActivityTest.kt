/*
 * Tests that the smart compass, opened through CompassIntentHelper, names the phone's direction
 * using the server's disk rules. The local server is seeded with an eight-item bagua rule, and a
 * fake rotation-vector sensor is added before the screen opens. One reading turns the phone to
 * azimuth 100. With sectors of 45 from 22.5, 100 lies between 67.5 and 112.5. The test expects a
 * text that starts with 震 and ends with a degree sign.
 */
package com.wz.platform.compass.ui.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.hardware.Sensor
import android.hardware.SensorManager
import com.alibaba.android.arouter.launcher.ARouter
import com.wz.platform.compass.util.CompassIntentHelper
import oms.mmc.weldano.gm.Phone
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
import kotlin.math.cos
import kotlin.math.sin

@RunWith(RobolectricTestRunner::class)
class CompassIndexActivityTest {

    /** The home screens' compass entry opens the smart compass, which names the direction the phone faces. */
    @Test
    fun theSmartCompassNamesTheDirectionTheSensorReports() {
        val server = LocalServer.start()
        LocalServer.reset()
        (URL("$server/dorrorel/smart/disk").openConnection() as HttpURLConnection).run {
            requestMethod = "POST"
            doOutput = true
            outputStream.use {
                // This is the only rule seeded, so the direction name on screen must come from
                // this rule's items.
                it.write("""[{"identifier":"bagua","title":"八卦","rule":"step","start":22.5,"step":45,
                    "items":["坎","艮","震","巽","离","坤","兑","乾"]}]""".toByteArray())
            }
            assertTrue(responseCode == 200)
        }
        val phone = Phone()
        val sensorManager = phone.app.getSystemService(Context.SENSOR_SERVICE) as SensorManager
        val rotation = ShadowSensor.newInstance(Sensor.TYPE_ROTATION_VECTOR)
        // The sensor must be registered before the compass opens, or the screen has nothing to
        // listen to.
        shadowOf(sensorManager).addSensor(rotation)
        ARouter.init(phone.app)
        phone.launch(Intent(phone.app, Activity::class.java))
        CompassIntentHelper.openCompassIndex(phone.top!!)
        phone.settle()
        assertTrue(phone.top is CompassIndexActivity)
        // The phone turned to face east (azimuth 100): a turn of -100 degrees about the z axis.
        val half = Math.toRadians(-50.0)
        val event = SensorEventBuilder.newBuilder().setSensor(rotation).setTimestamp(1L)
            .setValues(floatArrayOf(0f, 0f, sin(half).toFloat(), cos(half).toFloat())).build()
        shadowOf(sensorManager).sendSensorEventToListeners(event)
        // The wait covers the rules fetch that the first reading starts and the label update that
        // follows.
        phone.pass(1000)
        // Only the name at the start and the degree sign at the end are pinned, so the exact
        // number shown does not matter.
        assertTrue(phone.texts().toString(), phone.texts().any { it.startsWith("震") && it.endsWith("°") })
    }
}
