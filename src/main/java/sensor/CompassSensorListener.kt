package sensor

import androidx.fragment.app.FragmentActivity
import com.wz.platform.common.util.CompassSensorManager

/** What a compass screen hears from its sensor manager: the heading with pitch and roll, and the heading with the tilt. */
interface CompassSensorListener {
    fun onCompassStatus(status: String?, action: String?, errorCode: Int)

    fun onOrientationChanged(azimuth: Float, pitch: Float, roll: Float)

    fun onSensorDataChanged(action: Float, ds: DoubleArray?)

    /** A compass sensor manager on [activity]'s lifecycle whose readings come to this listener. */
    fun createSensorManager(activity: FragmentActivity): CompassSensorManager =
        CompassSensorManager(activity).also {
            it.addOrientationListener { azimuth, pitch, roll -> onOrientationChanged(azimuth, pitch, roll) }
            it.addTiltListener { azimuth, tilt -> onSensorDataChanged(azimuth, tilt) }
            activity.lifecycle.addObserver(it)
        }
}
