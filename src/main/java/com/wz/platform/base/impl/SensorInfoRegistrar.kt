/*
 * Contract for delivering three nullable float sensor readings from an activity to a callback.
 */
package com.wz.platform.base.impl

import androidx.fragment.app.FragmentActivity

interface SensorInfoRegistrar {
    fun registerSensorCallback(activity: FragmentActivity?, callback: Function3<Float?, Float?, Float?, Unit>)
}
