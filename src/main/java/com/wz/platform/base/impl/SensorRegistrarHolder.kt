/*
 * A single shared instance holds a nullable SensorInfoRegistrar; while it is null,
 * WzSimJsCallJavaImpl adds no extra sensor callback.
 */
package com.wz.platform.base.impl

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
class SensorRegistrarHolder {
    var registrar: SensorInfoRegistrar? = null

    companion object {
        val instance: SensorRegistrarHolder = SensorRegistrarHolder()
    }
}
