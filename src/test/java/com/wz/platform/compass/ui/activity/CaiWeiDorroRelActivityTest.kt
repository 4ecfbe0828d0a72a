/*
 * Tests the 财位 wealth compass opened from Home's module key. A fake rotation-vector sensor is
 * registered first. The first-visit calibration guide is checked, then dismissed with back.
 * Quaternion readings then turn the phone to set headings, and the test reads the mountain from
 * towardText. It also checks the hour list against the lunar library's own luck label for the day.
 * Last, the unlock button must open the common pay page with product 103670020 as its only
 * product.
 */
package com.wz.platform.compass.ui.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.hardware.Sensor
import android.hardware.SensorManager
import android.widget.TextView
import app.pay.PayResultHandler
import com.alibaba.android.arouter.launcher.ARouter
import com.nlf.calendar.Solar
import com.talvavan.pay.model.PayParams
import com.wz.platform.compass.R
import com.wz.platform.base.pay.WzCommonPayActivity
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

@RunWith(RobolectricTestRunner::class)
class CaiWeiDorroRelActivityTest {

    /** Home's 财位 key opens the wealth compass: the heading's mountain, today's twelve hours, and an unlock that goes to the pay page. */
    @Test
    fun theWealthCompassNamesTheMountainAndTodaysHours() {
        LocalServer.start()
        LocalServer.reset()
        val phone = Phone()
        PayResultHandler.init(false, "app-key", "app-secret", null)
        val sensorManager = phone.app.getSystemService(Context.SENSOR_SERVICE) as SensorManager
        val rotation = ShadowSensor.newInstance(Sensor.TYPE_ROTATION_VECTOR)
        // The sensor is added before the screen opens, so the compass finds it when it registers
        // for readings.
        shadowOf(sensorManager).addSensor(rotation)
        ARouter.init(phone.app)
        phone.launch(Intent(phone.app, Activity::class.java))
        ContentJumper.instance.openModule(phone.top!!, "compass_caiwei", "")
        phone.settle()
        phone.pass(1000)
        assertTrue(phone.top is CaiWeiDorroRelActivity)
        // The first visit shows how to calibrate.
        assertTrue(phone.texts().toString(), phone.texts().contains("罗盘校准"))
        // Back dismisses the calibration guide while the compass stays on top; the later
        // towardText reads depend on that.
        phone.back()
        fun face(azimuth: Double) {
            // A rotation vector (0, 0, sin(θ/2), cos(θ/2)) is a turn of θ about z, and θ is
            // -azimuth because compass azimuth runs clockwise. For 90 the half angle is -45°,
            // giving about (0, 0, -0.707, 0.707).
            val half = Math.toRadians(-azimuth / 2)
            shadowOf(sensorManager).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(rotation).setTimestamp(1L)
                .setValues(floatArrayOf(0f, 0f, sin(half).toFloat(), cos(half).toFloat())).build())
            // Each reading is followed by 100 ms so the label can update before it is read.
            phone.pass(100)
        }
        // The 24 mountains span 15 degrees each, 子 centred on north: 90 is 卯, 20 is 癸, 355 is 子 again.
        fun toward() = phone.top!!.findViewById<TextView>(R.id.towardText).text.toString()
        face(90.0)
        assertEquals("卯", toward())
        face(20.0)
        assertEquals("癸", toward())
        // At 355 the heading is past 352.5, so it wraps into 子's span of 352.5 to 7.5.
        face(355.0)
        assertEquals("子", toward())
        // Today's hours from the almanac server, the current one by the clock.
        val hour = Solar.fromDate(java.util.Date()).lunar.times[0]
        // 子 and 亥 are checked alongside the luck text, so the list must show its first and last
        // hour names.
        assertTrue(phone.texts().toString(), phone.texts().containsAll(listOf("子", "亥", hour.tianShenLuck)))
        phone.tap("解锁全部吉神方位")
        // The cast fails the test if the unlock tap opened anything other than
        // WzCommonPayActivity.
        val page = phone.top as WzCommonPayActivity
        val params = page.intent.getSerializableExtra(PayParams.INTENT_PARAMS) as PayParams
        // single() also fails if the pay page was given more than one product.
        assertEquals("103670020", params.products.single().id)
    }
}
