/*
 * Connects the shared sensor registrar to the compass. register installs a registrar that handles
 * each request with a non-null activity: it builds a new CompassSensorManager, forwards its
 * orientation updates to the callback and ties it to the activity lifecycle.
 */
package com.wz.platform.common.util

import androidx.fragment.app.FragmentActivity
import com.wz.platform.base.impl.SensorInfoRegistrar
import com.wz.platform.base.impl.SensorRegistrarHolder

object CompassHelper {

  private fun startCompass(activity: FragmentActivity, callback: Function3<Float?, Float?, Float?, Unit>) {
    val compassSensorManager = CompassSensorManager(activity)
    compassSensorManager.addOrientationListener { azimuth, pitch, roll ->
      invokeCallback(callback, azimuth, pitch, roll)
    }
    // Adding the observer replays the lifecycle events already passed, so onCreate runs
    // initSensors and onResume registers even when the activity is already running.
    activity.lifecycle.addObserver(compassSensorManager)
  }

  private fun invokeCallback(callback: Function3<Float?, Float?, Float?, Unit>, azimuth: Float, pitch: Float, roll: Float) {
    callback.invoke(azimuth, pitch, roll)
  }

  fun register() {
    SensorRegistrarHolder.instance.registrar = object : SensorInfoRegistrar {
      override fun registerSensorCallback(activity: FragmentActivity?, callback: Function3<Float?, Float?, Float?, Unit>) {
        if (activity != null) startCompass(activity, callback)
      }
    }
  }
}
