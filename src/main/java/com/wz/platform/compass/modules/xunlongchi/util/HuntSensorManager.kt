package com.wz.platform.compass.modules.xunlongchi.util

import android.app.Activity
import android.hardware.Sensor
import android.hardware.SensorManager

import com.wz.platform.common.util.BaseCompassSensorManager

/**
 * 寻龙尺传感器管理器
 * 继承自 BaseCompassSensorManager
 */
class HuntSensorManager(
    private val activity: Activity
) : BaseCompassSensorManager(activity) {

    override fun initSensors(): Boolean {
        setSensorManager(activity.getSystemService(Activity.SENSOR_SERVICE) as SensorManager)
        
        setAccelerometerSensor(getSensorManager()?.getDefaultSensor(Sensor.TYPE_ACCELEROMETER))
        setMagnetometerSensor(getSensorManager()?.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD))
        
        // Only the accelerometer and magnetometer are looked up here. If no usable source is
        // found (the pair counts only as a pair), a later recheck is scheduled and false is returned.
        if (getRotationVectorSensor() == null && getOrientationSensor() == null &&
            (getAccelerometerSensor() == null || getMagnetometerSensor() == null)) {
            scheduleSensorCheck()
            return false
        }
        return true
    }
}
