/*
 * Tests the spirit level screen, built directly with a fake rotation-vector sensor registered
 * beforehand. It takes the activity's only fragment and sends one reading that raises the phone's
 * top edge by 30°. The pitch label must read " -30.0  °" and the bubble's second tilt component
 * must be -0.5. The event is sent synchronously, so the test reads the views without waiting.
 */
package com.wz.platform.compass.ui.activity

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorManager
import com.wz.platform.compass.ui.fragment.LevelFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.shadows.ShadowSensor
import kotlin.math.cos
import kotlin.math.sin

@RunWith(RobolectricTestRunner::class)
class LevelActivityTest {
    @Test
    fun tiltingThePhoneShowsPitchAndMovesTheBubble() {
        val app = RuntimeEnvironment.getApplication()
        val sensorManager = app.getSystemService(Context.SENSOR_SERVICE) as SensorManager
        val rotation = ShadowSensor.newInstance(Sensor.TYPE_ROTATION_VECTOR)
        shadowOf(sensorManager).addSensor(rotation)
        val activity = Robolectric.buildActivity(LevelActivity::class.java).setup().get()
        // single() fails the test if the activity holds any fragment besides the level one.
        val fragment = activity.supportFragmentManager.fragments.single() as LevelFragment
        // The top edge raised by 30 degrees (a turn about the x axis).
        val half = Math.toRadians(15.0)
        val event = SensorEventBuilder.newBuilder().setSensor(rotation).setTimestamp(1L)
            .setValues(floatArrayOf(sin(half).toFloat(), 0f, 0f, cos(half).toFloat())).build()
        shadowOf(sensorManager).sendSensorEventToListeners(event)
        // Raising the top edge reads as negative pitch, and the label includes its spaces around
        // the number and degree sign.
        assertEquals(" -30.0  °", fragment.binding.tvPitch.text.toString())
        // The 0.01 tolerance covers float rounding in the quaternion.
        assertEquals(-0.5, fragment.binding.levelView.tilt[1], 0.01)
    }
}
