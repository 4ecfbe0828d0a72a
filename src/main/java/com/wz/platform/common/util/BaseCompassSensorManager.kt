/*
 * Turns device motion sensors into compass angles and pushes them to listeners. initSensors picks
 * one source: a saved choice, or by default the rotation vector sensor with the
 * accelerometer-and-magnetometer pair as fallback. As a lifecycle observer it runs that on create,
 * registers on resume and unregisters on pause. onSensorChanged routes each event by type, and
 * every path fills azimuth, pitch and roll before notifying orientation and tilt listeners. The
 * companion stores the user's source choice in preferences, which is read on the next initSensors.
 */
package com.wz.platform.common.util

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
import app.pay.ToastHelper
import com.lxj.xpopup.impl.BottomListPopupView
import com.wz.platform.base.util.SpUtils
import kotlin.math.sin
import kotlin.math.sqrt

open class BaseCompassSensorManager(private val activity: Activity) :
    SensorEventListener,
    DefaultLifecycleObserver {
    private var sensorManager: SensorManager? = null
    private var rotationVectorSensor: Sensor? = null //全新的方向传感器类型
    private var orientationSensor: Sensor? = null //旧版的的方向传感器类型
    private var accelerometerSensor: Sensor? = null //加速传感器
    private var magnetometerSensor: Sensor? = null //磁场传感器

    private var lastUpdateTime = 0L
    private var rotationVector: FloatArray? = null
    private val mainHandler = Handler(Looper.getMainLooper())

    private var sensorType = -1


    private val isSensorDisabled get() = false


    private var sensorAvailable = false

    /**
     * Written only by updateOrientation and handleOrientationEvent, then read by the notify calls.
     */
    private var azimuth = 0f // 0-359.99, 单位:度
    private var pitch = 0f //-90～+90
    private var roll = 0f //-180～+180

    /**
     * Running low-pass averages that start at zero, so the first readings are pulled toward zero
     * until the filter settles.
     */
    private var accelerometerValues = FloatArray(3)
    private var magneticValues = FloatArray(3)

    private val orientationAngles = FloatArray(3)
    /**
     * Shared scratch array for copyEventValues when an event carries more than four values.
     */
    private val rotationVectorBuffer = FloatArray(4)
    private val rotationMatrix = FloatArray(9)

    //region 传感器类型定义
    enum class SensorType(val sName: String, val type: Int, val position: Int) {
        //默认传感器类型
        DEFAULT_SENSOR_TYPE("默认传感器类型", -1, 0),

        //水平传感器类型
        ORIENTATION_SENSOR_TYPE("水平传感器类型（旧版API）", 3, 1),

        //全新的旋转向量传感器类型
        ROTATION_VECTOR_SENSOR_TYPE("旋转向量传感器类型", 11, 2),

        //磁场传感器+加速度传感器，也就是常说的旧版指南针的传感器类型
        ACCELEROMETER_MAGNETIC_SENSOR_TYPE("加速度和磁场传感器类型", 1, 3)
    }
    //endregion

    companion object {
        /**
         * A stored -1 means no choice was saved, which initSensors treats as automatic selection.
         */
        fun getSavedSensorType(): Int =
            SpUtils.getInt("use_sensor_type", -1)

        fun saveSensorType(sensorType: Int) {
            SpUtils.putInt("use_sensor_type", sensorType)
        }

        /**
         * Maps a saved sensor type to its picker row. A type matching no entry gives row 0, the
         * default entry.
         */
        private fun getPositionByType(sensorType: Int): Int {
            val types = SensorType.values()
            var position = 0
            types.forEach {
                if (sensorType == it.type) {
                    position = it.position
                }
            }
            return position
        }

        /**
         * Rows are the four entry names in enum order, so each row index equals that entry's
         * position field, and the saved type is shown checked.
         */
        fun showSensorTypePicker(context: Context) {
            val listPopupView = BottomListPopupView(context, 0, 0)
            listPopupView.setStringData(
                "选择传感器类型",
                arrayOf(
                    SensorType.DEFAULT_SENSOR_TYPE.sName,
                    SensorType.ORIENTATION_SENSOR_TYPE.sName,
                    SensorType.ROTATION_VECTOR_SENSOR_TYPE.sName,
                    SensorType.ACCELEROMETER_MAGNETIC_SENSOR_TYPE.sName
                ),
                intArrayOf()
            )
            listPopupView.setOnSelectListener {
                    position, text ->
                applySelectedType(context, position, text)
            }
            listPopupView.setCheckedPosition(getPositionByType(getSavedSensorType()))
            listPopupView.show()
        }

        /**
         * Matches the exact display text; unknown text falls back to DEFAULT_SENSOR_TYPE, which
         * saves -1.
         */
        private fun findTypeByName(name: String): SensorType {
            var theSensorType = SensorType.DEFAULT_SENSOR_TYPE
            SensorType.values().forEach {
                if (name.equals(it.sName)) theSensorType = it
            }
            return theSensorType
        }

        /**
         * Only writes the preference. The running manager keeps its sensors until initSensors runs
         * again on a later onCreate.
         */
        private fun applySelectedType(context: Context, position: Int, text: String) {
            val sensorType = findTypeByName(text)
            saveSensorType(sensorType.type)
            ToastHelper.showToastText(
                context,
                "切换传感器类型成功，将会在重启软件之后生效"
            )
        }
    }

    private val orientationListeners = ArrayList<OrientationListener>()
    private val tiltListeners = ArrayList<TiltListener>()
    private val magnitudeListeners = ArrayList<MagnitudeListener>()

    fun interface OrientationListener {
        fun onOrientationChanged(azimuth: Float, pitch: Float, roll: Float)
    }

    fun interface MagnitudeListener {
        fun onMagnitudeChanged(magnitude: Double)
    }

    fun interface TiltListener {
        fun onTiltChanged(azimuth: Float, tilt: DoubleArray)
    }

    fun addOrientationListener(listener: OrientationListener) {
        orientationListeners.add(listener)
    }

    fun addMagnitudeListener(listener: MagnitudeListener) {
        magnitudeListeners.add(listener)
    }

    fun addTiltListener(listener: TiltListener) {
        tiltListeners.add(listener)
    }

    /**
     * Tilt is passed as the sines of roll, then pitch. For example, a pitch of 30° gives 0.5, and
     * a flat device gives 0 for both.
     */
    private fun notifyOrientationListeners() {
        orientationListeners.forEach { it.onOrientationChanged(azimuth, pitch, roll) }
        tiltListeners.forEach { t ->
            val arc = doubleArrayOf(
                sin(Math.toRadians(roll.toDouble())),
                sin(Math.toRadians(pitch.toDouble()))
            )
            t.onTiltChanged(azimuth, arc)
        }
    }

    /**
     * Returns false when no usable source was found, counting the accelerometer and magnetometer
     * only as a pair. In that case the unsupported tip is scheduled 1.5 s later.
     */
    open fun initSensors(): Boolean {
        sensorManager = activity.getSystemService(Context.SENSOR_SERVICE) as SensorManager
        sensorType = getSavedSensorType()
        // -1 means automatic: the rotation vector sensor is preferred, and the accelerometer and
        // magnetometer are fetched only when it is missing.
        if (sensorType == -1) {
            when {
                isSensorDisabled -> {
                    orientationSensor = sensorManager?.getDefaultSensor(Sensor.TYPE_ORIENTATION)
                }
                else -> {
                    rotationVectorSensor =
                        sensorManager?.getDefaultSensor(Sensor.TYPE_ROTATION_VECTOR)
                    if (rotationVectorSensor == null) {
                        //全新的旋转向量传感器类型如果不支持就换成旧版本加速器以及磁场传感器
                        accelerometerSensor =
                            sensorManager?.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)
                        magnetometerSensor =
                            sensorManager?.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD)
                    }
                }
            }
        } else {
            // The enum type numbers equal the framework Sensor constants, so a saved choice maps
            // straight onto loadSensorByType. Any other value loads nothing and is reported as
            // unsupported below.
            loadSensorByType(sensorType)
        }

        //说明这些类型全都不支持
        val notSupported =
            rotationVectorSensor == null && orientationSensor == null && (accelerometerSensor == null || magnetometerSensor == null)
        if (notSupported) scheduleSensorCheck()
        return !notSupported
    }

    /**
     * These accessors let subclasses read or replace the chosen sensors. Replacing them after
     * onCreate changes what onResume registers, because sensorAvailable is not recomputed.
     */
    protected fun getRotationVectorSensor() = rotationVectorSensor

    protected fun getAccelerometerSensor() = accelerometerSensor

    protected fun getSensorManager() = sensorManager

    protected fun getMagnetometerSensor() = magnetometerSensor

    protected fun getOrientationSensor() = orientationSensor

    protected fun setAccelerometerSensor(sensor: Sensor?) {
        this.accelerometerSensor = sensor
    }

    protected fun setMagnetometerSensor(sensor: Sensor?) {
        this.magnetometerSensor = sensor
    }

    protected fun setSensorManager(manager: SensorManager?) {
        this.sensorManager = manager
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {}

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        // This is false if only one sensor of the pair was found and no other source exists.
        sensorAvailable = initSensors()
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
        // One call unregisters every sensor this listener holds, covering both halves of the pair.
        if (sensorAvailable) sensorManager?.unregisterListener(this)
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)

        // When initSensors found no source, nothing is registered, and the scheduled tip is the
        // only feedback.
        if (!sensorAvailable) return
        sensorManager?.let {
            // Only one source kind is registered, checked in the order orientation, rotation
            // vector, then the pair.
            when {
                orientationSensor != null -> it.registerListener(
                    this,
                    orientationSensor,
                    SensorManager.SENSOR_DELAY_GAME
                )
                rotationVectorSensor != null -> it.registerListener(
                    this,
                    rotationVectorSensor,
                    SensorManager.SENSOR_DELAY_GAME
                )
                accelerometerSensor != null && magnetometerSensor != null -> {
                    it.registerListener(
                        this,
                        accelerometerSensor,
                        SensorManager.SENSOR_DELAY_GAME
                    )
                    it.registerListener(
                        this,
                        magnetometerSensor,
                        SensorManager.SENSOR_DELAY_GAME
                    )
                }
            }
        }
    }

    override fun onSensorChanged(event: SensorEvent) {
        when {
            event.sensor.type == Sensor.TYPE_ROTATION_VECTOR -> {
                // Once set, rotationVector makes updateOrientation ignore the accelerometer and
                // magnetometer readings.
                rotationVector = copyEventValues(event)
                updateOrientation()
            }
            event.sensor.type == Sensor.TYPE_ACCELEROMETER -> {
                // Orientation is then computed from these filtered values together with the latest
                // filtered magnetic values.
                accelerometerValues = lowPassFilter(copyEventValues(event), accelerometerValues)
                val now = SystemClock.elapsedRealtime()
                if (now < lastUpdateTime) {
                    lastUpdateTime = now + 50
                    return
                }
                updateOrientation()
            }
            event.sensor.type == Sensor.TYPE_MAGNETIC_FIELD -> {
                magneticValues = lowPassFilter(copyEventValues(event), magneticValues)
                val now = SystemClock.elapsedRealtime()
                if (now < lastUpdateTime) {
                    lastUpdateTime = now + 50
                } else {
                    updateOrientation()
                }
                // Magnitude comes from the raw event values, not the filtered ones.
                notifyMagnitudeListeners(event)
            }
            event.sensor.type == Sensor.TYPE_ORIENTATION -> handleOrientationEvent(event)
        }
    }


    /**
     * Handles the rotation vector, the orientation type and the two pair types. Choosing either
     * the accelerometer or the magnetometer type loads both, since the pair is only usable
     * together.
     */
    private fun loadSensorByType(sensorType: Int) { //从保存好的的传感器类型之中拿到具体的传感器
        when (sensorType) {
            Sensor.TYPE_ROTATION_VECTOR -> {
                rotationVectorSensor = sensorManager?.getDefaultSensor(sensorType)
            }
            Sensor.TYPE_ORIENTATION -> {
                orientationSensor = sensorManager?.getDefaultSensor(sensorType)
            }
            Sensor.TYPE_ACCELEROMETER, Sensor.TYPE_MAGNETIC_FIELD -> {
                accelerometerSensor = sensorManager?.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)
                magnetometerSensor = sensorManager?.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD)
            }
        }
    }

    /**
     * Keeps only the first four values when an event carries more, for example a rotation vector
     * with extra values. The same buffer is reused for every such event.
     */
    private fun copyEventValues(event: SensorEvent): FloatArray {
        var v = event.values
        if (event.values.size > 4) {
            v = rotationVectorBuffer
            System.arraycopy(event.values, 0, v, 0, 4)
        }
        return v
    }

    /**
     * Exponential smoothing with weight 0.2, done in place on values. For example, an old value of
     * 0 and a new value of 10 give 2, and another 10 then gives 3.6. It returns values itself, so
     * the field keeps the same array.
     */
    private fun lowPassFilter(newValues: FloatArray, values: FloatArray?): FloatArray {
        if (values == null) return newValues
        for (i in newValues.indices) {
            values[i] = values[i] + (newValues[i] - values[i]) * 0.2f
        }
        return values
    }

    /**
     * 检测传感器
     */
    private fun checkSensorAvailable() {
        // No tip is shown once the activity is finishing.
        if (!activity.isFinishing) {
            activity.runOnUiThread { showUnsupportedTip() }
        }
    }

    /**
     * 提示
     */
    protected fun scheduleSensorCheck() {
        // Runs on the main looper 1.5 s after initSensors reports no source.
        mainHandler.postDelayed({ checkSensorAvailable() }, 1500L)
    }

    /**
     * Subclasses can replace this toast, as CompassSensorManager does with a dialog.
     */
    protected open fun showUnsupportedTip() {
        ToastHelper.showToastText(
            activity,
            "您的设备不支持陀螺仪无法使用该功能，您可以用家人或者朋友的手机试试。"
        )
    }

    private fun notifyMagnitudeListeners(event: SensorEvent) {
        val x = event.values[0]
        val y = event.values[1]
        val z = event.values[2]
        // For example, readings of (30, 40, 0) give 50.
        val magnitude = sqrt((x * x + y * y + z * z).toDouble())
        magnitudeListeners.forEach { it.onMagnitudeChanged(magnitude) }
    }

    private fun updateOrientation() {
        // The rotation vector wins when present. Otherwise the matrix comes from the filtered
        // accelerometer and magnetic values.
        if (rotationVector != null) SensorManager.getRotationMatrixFromVector(
            rotationMatrix,
            rotationVector
        ) else SensorManager.getRotationMatrix(
            rotationMatrix,
            null,
            accelerometerValues,
            magneticValues
        )
        SensorManager.getOrientation(rotationMatrix, orientationAngles)
        var x = Math.toDegrees(orientationAngles[0].toDouble()).toFloat()
        val y = Math.toDegrees(orientationAngles[1].toDouble()).toFloat()
        val z = Math.toDegrees(orientationAngles[2].toDouble()).toFloat()
        // After conversion, getOrientation gives an azimuth from -180 to 180 degrees, so -90
        // becomes 270.
        if (x < 0) x += 360
        azimuth = x
        pitch = y
        roll = z
        notifyOrientationListeners()
    }

    /**
     * Orientation events already hold degrees, so no matrix step is needed. The azimuth is wrapped
     * into 0 to 360 inside the event's own array, so 370 becomes 10 and -10 becomes 350.
     */
    private fun handleOrientationEvent(event: SensorEvent) {
        val v = event.values
        if (v[0] < 0) v[0] = v[0] + 360
        if (v[0] > 360) v[0] = v[0] - 360
        azimuth = v[0]
        pitch = v[1]
        roll = v[2]
        // Notifies listeners in the same way as notifyOrientationListeners, using the unfiltered
        // event values.
        orientationListeners.forEach { it.onOrientationChanged(azimuth, pitch, roll) }
        tiltListeners.forEach { t ->
            val arc = doubleArrayOf(
                sin(Math.toRadians(roll.toDouble())),
                sin(Math.toRadians(pitch.toDouble()))
            )
            t.onTiltChanged(azimuth, arc)
        }
    }
}
