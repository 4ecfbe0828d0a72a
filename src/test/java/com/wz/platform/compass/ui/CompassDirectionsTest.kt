package com.wz.platform.compass.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.hardware.Sensor
import android.hardware.SensorManager
import android.widget.TextView
import app.pay.PayResultHandler
import com.alibaba.android.arouter.launcher.ARouter
import com.wz.platform.compass.R
import com.wz.platform.compass.ui.activity.CaiWeiDorroRelActivity
import com.wz.platform.home.controler.ContentJumper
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
import kotlin.math.cos
import kotlin.math.sin

/** The 24 mountains that the compass screens name for a heading, on both sides of each boundary. */
@RunWith(RobolectricTestRunner::class)
class CompassDirectionsTest {

    private lateinit var phone: Phone
    private lateinit var rotation: Sensor

    private fun start() {
        LocalServer.start()
        LocalServer.reset()
        phone = Phone()
        PayResultHandler.init(false, "app-key", "app-secret", null)
        val sensorManager = phone.app.getSystemService(Context.SENSOR_SERVICE) as SensorManager
        rotation = ShadowSensor.newInstance(Sensor.TYPE_ROTATION_VECTOR)
        shadowOf(sensorManager).addSensor(rotation)
        // The routes start activities from the application ARouter was started with: this test's.
        ARouter.openDebug()
        runCatching { ARouter.getInstance().destroy() }
        ARouter.init(phone.app)
        phone.launch(Intent(phone.app, Activity::class.java))
    }

    /** The phone, level, turned to [azimuth]: a turn of -azimuth about the z axis. */
    private fun face(azimuth: Double) {
        val half = Math.toRadians(-azimuth / 2)
        val sensorManager = phone.app.getSystemService(Context.SENSOR_SERVICE) as SensorManager
        shadowOf(sensorManager).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(rotation).setTimestamp(1L)
            .setValues(floatArrayOf(0f, 0f, sin(half).toFloat(), cos(half).toFloat())).build())
        phone.pass(100)
    }

    /** The 财位 compass: each mountain spans 15 degrees, 子 centred on north, and changes right at the boundary. */
    @Test
    fun theWealthCompassChangesMountainAtEachBoundary() {
        start()
        ContentJumper.instance.openModule(phone.top!!, "compass_caiwei", "")
        phone.settle()
        phone.pass(1000)
        assertTrue(phone.top is CaiWeiDorroRelActivity)
        phone.back()
        fun toward() = phone.top!!.findViewById<TextView>(R.id.towardText).text.toString()
        // In an order where each reading moves a degree or more: the screen skips smaller moves.
        val expected = linkedMapOf(7.2 to "子", 352.2 to "壬", 7.8 to "癸", 352.8 to "子", 22.8 to "丑", 187.8 to "丁")
        val seen = expected.keys.associateWith { face(it); toward() }
        assertEquals(expected, seen)
    }
}
