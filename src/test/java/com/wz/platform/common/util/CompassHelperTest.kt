/*
 * Checks that CompassHelper.register installs a sensor registrar whose callback turns
 * rotation-vector events into an azimuth. A rotation vector sensor is added to the shadow sensor
 * manager, one event is sent to its listeners, and the azimuth passed to the callback is compared
 * with the expected heading.
 */
package com.wz.platform.common.util

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorManager
import androidx.fragment.app.FragmentActivity
import app.util.AppContextHolder
import com.wz.platform.base.impl.SensorRegistrarHolder
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSensor
import org.robolectric.shadows.SensorEventBuilder
import kotlin.math.cos
import kotlin.math.sin

@RunWith(RobolectricTestRunner::class)
class CompassHelperTest {
    @Test
    fun registeredCompassTurnsRotationVectorIntoAzimuth() {
        AppContextHolder.getInstance().context = RuntimeEnvironment.getApplication()
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val sensorManager = activity.getSystemService(Context.SENSOR_SERVICE) as SensorManager
        val rotation = ShadowSensor.newInstance(Sensor.TYPE_ROTATION_VECTOR)
        shadowOf(sensorManager).addSensor(rotation)
        CompassHelper.register()
        var azimuth: Float? = null
        SensorRegistrarHolder.instance.registrar!!.registerSensorCallback(activity) { a, _, _ -> azimuth = a }
        // A turn of 90 degrees about the vertical axis: the azimuth is 360 - 90.
        val half = Math.toRadians(45.0)
        val event = SensorEventBuilder.newBuilder().setSensor(rotation).setTimestamp(1L)
            .setValues(floatArrayOf(0f, 0f, sin(half).toFloat(), cos(half).toFloat())).build()
        shadowOf(sensorManager).sendSensorEventToListeners(event)
        // Allows half a degree of float error around 270.
        assertEquals(270f, azimuth!!, 0.5f)
    }
}
