/*
 * Turns sensor readings into compass azimuth, pitch and roll and hands them to two optional
 * callbacks, driven by a lifecycle owner. onCreate picks the sources once. It uses a saved sensor
 * type if one is stored. Otherwise it uses the legacy orientation sensor when remote config asks
 * for it, else the rotation vector, else accelerometer plus magnetometer. onResume registers the
 * first available source in that order and onPause unregisters it, both only if setup succeeded.
 * Fused and paired events go through computeOrientation, and legacy events through
 * handleOrientationEvent, so both paths feed the same callbacks. With no source at all, a toast
 * appears after a delay.
 */
package oms.mmc.fortunetelling.independent.base.utils

import android.app.Activity
import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import config.ApiClient
import org.json.JSONObject
import settings.SensorConfig
import toast.ToastUtil

open class BaseCompassSensorManager(private var activity: Activity) : SensorEventListener, DefaultLifecycleObserver {

    enum class SensorType(val sName: String, val type: Int, val position: Int) {
        DEFAULT_SENSOR_TYPE("默认传感器类型", -1, 0),
        ORIENTATION_SENSOR_TYPE("水平传感器类型（旧版API）", Sensor.TYPE_ORIENTATION, 1),
        ROTATION_VECTOR_SENSOR_TYPE("旋转向量传感器类型", Sensor.TYPE_ROTATION_VECTOR, 2),
        ACCELEROMETER_MAGNETIC_SENSOR_TYPE("加速度和磁场传感器类型", Sensor.TYPE_ACCELEROMETER, 3)
    }

    companion object {
        private const val USE_SENSOR_TYPE = "use_sensor_type"
        /**
         * Returns the stored type, or -1 when none is stored. initSensors treats -1 as automatic
         * selection and any other value as a Sensor type constant for selectSensor.
         */
        fun getSavedSensorType(): Int {
            return PreferenceHelper.getInt(USE_SENSOR_TYPE, -1)
        }
    }

    private var sOrientationCompass = false // 传感器是否初始化成功


    private var sensorManager: SensorManager? = null
    private var sensorType = -1  //保存当前的传感器类型
    private var orientationSensor: Sensor? = null // 方向传感器
    private var rotationVectorSensor: Sensor? = null //旋转矢量传感器 下一代的方向传感器
    private var accelerometerSensor: Sensor? = null  //加速度传感器
    private var magneticSensor: Sensor? = null  //地磁场传感器
    /**
     * Both arrays start as zeros and are updated in place by lowPassFilter, so each holds a
     * smoothed running value rather than the latest raw reading.
     */
    private var accelerometerValues = FloatArray(3) //用于存放加速度传感器的数值,最新的数据
    private var magneticValues = FloatArray(3) //用于存放地磁场传感器的数值,最新的数据
    private val orientationAngles = FloatArray(3) //存放经过计算后的方向角度数值
    private var azimuth = 0f//保存计算后的方向角
    private var pitch = 0f
    private var roll = 0f
    /**
     * Scratch array reused by copyEventValues for events with more than four values, so its
     * contents change with the next such event.
     */
    private val eventValuesBuffer = FloatArray(4)
    private val mainHandler = Handler(Looper.getMainLooper())
    private val rotationMatrix = FloatArray(9)
    /**
     * Set only by rotation-vector events. While it is null, computeOrientation builds the matrix
     * from the accelerometer and magnetic arrays instead.
     */
    private var rotationVectorValues: FloatArray? = null

    private var lastUpdateTime: Long = 0

    private var orientationCallback: ((azimuth: Float, pitch: Float, roll: Float) -> Unit)? = null
    private var sensorCallback: ((azimuth: Float, tiledata: DoubleArray) -> Unit)? = null

    /**
     * 传感器发生变化时候的回调
     */
    override fun onSensorChanged(event: SensorEvent) {
        when {
            event.sensor.type == Sensor.TYPE_ROTATION_VECTOR -> {
                rotationVectorValues = copyEventValues(event)
                computeOrientation()
            }

            // An event that arrives before lastUpdateTime recomputes the orientation. One at or
            // after it only opens a new 50 ms window without recomputing. Example: an event at
            // t=1000 ms sets the window end to 1050 and skips, an event at 1020 recomputes, and
            // one at 1060 sets 1110 and skips.
            event.sensor.type == Sensor.TYPE_ACCELEROMETER -> {
                accelerometerValues = lowPassFilter(copyEventValues(event), accelerometerValues)
                val now = SystemClock.elapsedRealtime()
                if (now < lastUpdateTime) {
                    computeOrientation()
                    return
                }
                lastUpdateTime = now + 50L
            }

            // Uses the same window logic and shares lastUpdateTime with the accelerometer branch,
            // so an event of either kind can open or use the window.
            event.sensor.type == Sensor.TYPE_MAGNETIC_FIELD -> {
                magneticValues = lowPassFilter(copyEventValues(event), magneticValues)
                val now = SystemClock.elapsedRealtime()
                if (now < lastUpdateTime) {
                    computeOrientation()
                    return
                }
                lastUpdateTime = now + 50L
            }

            event.sensor.type == Sensor.TYPE_ORIENTATION -> {
                handleOrientationEvent(event)
            }
        }
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) = Unit

    /**
     * 初始化传感器
     */
    private fun initSensors(): Boolean {
        val sensorManager = activity.getSystemService(Context.SENSOR_SERVICE) as SensorManager
        this@BaseCompassSensorManager.sensorManager = sensorManager

        val sensorType = getSavedSensorType()
        this.sensorType = sensorType
        var isSensorsReady = true
        // -1 means nothing was saved. Remote config then decides between the legacy sensor and the
        // rotation vector, and the accelerometer/magnetometer pair is requested only when no
        // rotation vector sensor exists.
        if (sensorType == -1) {
            val isOldSensor = isOldSensor()
            if (isOldSensor) {
                //如果系统配置中标记为OldSensor，使用旧版的方向传感器
                orientationSensor = sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION)
            } else {
                rotationVectorSensor = sensorManager.getDefaultSensor(Sensor.TYPE_ROTATION_VECTOR)
                if (rotationVectorSensor == null) {
                    //如果无法获取旋转矢量传感器，那么使用 加速度传感器和磁场传感器
                    accelerometerSensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)
                    magneticSensor = sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD)
                }
            }
        } else selectSensor(sensorType)

        // Reached when no usable source was found (the pair counts only as a pair); onResume then
        // registers nothing and a toast follows.
        if (rotationVectorSensor == null && orientationSensor == null && (accelerometerSensor == null || magneticSensor == null)) {
            scheduleFallback()
            isSensorsReady = false
        }
        return isSensorsReady
    }

    /**
     * Accelerometer and magnetic-field types both select the pair. Any other value selects
     * nothing, which leads to the fallback in initSensors. sensorManager must already be set by
     * initSensors.
     */
    private fun selectSensor(sensorType: Int) {
        when (sensorType) {
            Sensor.TYPE_ORIENTATION -> {
                orientationSensor = sensorManager?.getDefaultSensor(Sensor.TYPE_ORIENTATION)
            }

            Sensor.TYPE_ROTATION_VECTOR -> {
                rotationVectorSensor = sensorManager?.getDefaultSensor(Sensor.TYPE_ROTATION_VECTOR)
            }

            Sensor.TYPE_ACCELEROMETER, Sensor.TYPE_MAGNETIC_FIELD -> {
                accelerometerSensor = sensorManager?.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)
                magneticSensor = sensorManager?.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD)
            }
        }
    }

    /**
     * Returns at most four values. Longer arrays are copied into eventValuesBuffer, and shorter
     * ones are returned as the event's own array.
     */
    private fun copyEventValues(event: SensorEvent): FloatArray {
        return if (event.values.size > 4) {
            event.values.copyInto(eventValuesBuffer, 0, 0, 4)
            eventValuesBuffer
        } else event.values
    }

    /**
     * Exponential smoothing with factor 0.2: each output element moves a fifth of the way toward
     * the input, so output 10 and input 20 give 12. A null output returns the input unchanged.
     */
    private fun lowPassFilter(input: FloatArray, output: FloatArray?): FloatArray {
        if (output == null) {
            return input
        }
        for (i in input.indices) {
            output[i] = output[i] + 0.2f * (input[i] - output[i])
        }
        return output
    }

    open fun showUnsupportedToast() {
        ToastUtil.show(
            activity,
            "您的设备不支持陀螺仪无法使用该功能，您可以用家人或者朋友的手机试试。"
        )
    }

    /**
     * Waits 1.5 s on the main looper and shows the toast only if the activity is not finishing by
     * then.
     */
    private fun scheduleFallback() {
        val manager = this
        mainHandler.postDelayed({
            if (!manager.activity.isFinishing) {
                manager.activity.runOnUiThread {
                    manager.showUnsupportedToast()
                }
            }
        }, 1500L)
    }

    /**
     * Builds the rotation matrix from the rotation vector once one has arrived, else from the
     * smoothed accelerometer and magnetic values. It then converts the radian angles to degrees.
     * Azimuth from getOrientation lies in -180..180 and is shifted into 0..360, so -90 becomes
     * 270. Pitch and roll keep their sign.
     */
    private fun computeOrientation() {
        val vectorValues = rotationVectorValues
        if (vectorValues != null) {
            SensorManager.getRotationMatrixFromVector(rotationMatrix, vectorValues)
        } else {
            SensorManager.getRotationMatrix(
                rotationMatrix,
                null,
                accelerometerValues,
                magneticValues
            )
        }

        SensorManager.getOrientation(rotationMatrix, orientationAngles)
        var az = Math.toDegrees(orientationAngles[0].toDouble()).toFloat()
        var pt = Math.toDegrees(orientationAngles[1].toDouble()).toFloat()
        var rl = Math.toDegrees(orientationAngles[2].toDouble()).toFloat()
        if (az < 0) {
            az += 360.0f
        }
        azimuth = az
        pitch = pt
        roll = rl
        notifyCallbacks()
    }

    /**
     * Both callbacks get the same azimuth. tiledata is the sine of roll and pitch, so roll 30° and
     * pitch 0° give [0.5, 0.0].
     */
    private fun notifyCallbacks() {
        this.orientationCallback?.invoke(azimuth, pitch, roll)
        val tiledata = doubleArrayOf(
            Math.sin(Math.toRadians(roll.toDouble())),
            Math.sin(Math.toRadians(pitch.toDouble()))
        )
        this.sensorCallback?.invoke(azimuth, tiledata)
    }

    /**
     * Legacy events already carry degrees, so only azimuth is wrapped into 0..360, turning 370
     * into 10. The wrapped values are also written back into event.values before the callbacks
     * run.
     */
    private fun handleOrientationEvent(event: SensorEvent) {
        var az = event.values[0]
        var pt = event.values[1]
        var rl = event.values[2]
        if (az < 0) {
            az += 360.0f
        }
        if (az > 360) {
            az -= 360.0f
        }
        event.values[0] = az
        event.values[1] = pt
        event.values[2] = rl
        azimuth = event.values[0]
        pitch = event.values[1]
        roll = event.values[2]
        this.orientationCallback?.invoke(azimuth, pitch, roll)
        
        val tiledata = doubleArrayOf(
            Math.sin(Math.toRadians(roll.toDouble())),
            Math.sin(Math.toRadians(pitch.toDouble()))
        )
        this.sensorCallback?.invoke(azimuth, tiledata)
    }

    //是否是老版的传感器
    private fun isOldSensor(): Boolean {
        // Reads a JSON config string and its isOldSensor flag. A missing flag or unparsable text
        // yields false.
        val config = ApiClient.getInstance().getString(SensorConfig.getKey(), SensorConfig.getDefaultValue())
        return try {
            JSONObject(config).optBoolean("isOldSensor", false)
        } catch (e: Exception) {
            false
        }
    }

    /**
     * Sensor choice happens only here, so it must precede onResume. Its result gates both
     * registration and unregistration.
     */
    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        sOrientationCompass = initSensors()
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        if (sOrientationCompass) {
            val sensorManager = sensorManager ?: return
            // Only one branch registers, in the order legacy, rotation vector, pair. The pair
            // registers only when both of its sensors exist.
            when {
                orientationSensor != null -> sensorManager.registerListener(
                    this,
                    orientationSensor,
                    SensorManager.SENSOR_DELAY_GAME
                )

                rotationVectorSensor != null -> sensorManager.registerListener(
                    this,
                    rotationVectorSensor,
                    SensorManager.SENSOR_DELAY_GAME
                )

                accelerometerSensor != null && magneticSensor != null -> {
                    sensorManager.registerListener(
                        this,
                        accelerometerSensor,
                        SensorManager.SENSOR_DELAY_GAME
                    )
                    sensorManager.registerListener(
                        this,
                        magneticSensor,
                        SensorManager.SENSOR_DELAY_GAME
                    )
                }
            }
        }
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
        if (sOrientationCompass) {
            // unregisterListener(this) drops every sensor this listener is registered for, so one
            // call also covers the pair.
            sensorManager?.unregisterListener(this)
        }
    }
}
