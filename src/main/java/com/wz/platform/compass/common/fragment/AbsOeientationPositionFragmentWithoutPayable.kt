package com.wz.platform.compass.common.fragment

import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.viewbinding.ViewBinding
import com.wz.platform.common.util.CompassSensorManager
import oms.mmc.actresult.launcher.RequestPermissionLauncher
import oms.mmc.fast.base.BaseFastFragment

/**
 * Base of the compass screens' fragments: shows [inflateBinding]'s binding and, while its view is resumed, hands
 * the phone's orientation from the compass sensor ([orientationHelper]) to [onCompassRotated] (azimuth, pitch,
 * roll in degrees) and [onSensorChanged] (azimuth and the tilt, the sines of roll and pitch).
 * No purchase gates the sensor here; [isPayable] tells whether the screen is a paid one.
 */
abstract class AbsOeientationPositionFragmentWithoutPayable<VB : ViewBinding> : BaseFastFragment<VB>() {

    val binding: VB
        get() = getViewBinding()

    val mActivity: FragmentActivity
        get() = _mActivity ?: requireActivity()

    lateinit var orientationHelper: CompassSensorManager

    open val isPayable: Boolean
        get() = false

    /** The host's permission launcher, for screens that ask for a permission (screenshots). */
    open val permissionLauncher: RequestPermissionLauncher?
        get() = null

    abstract fun inflateBinding(): VB

    open fun initViews() {}

    open fun onCompassRotated(azimuth: Float, pitch: Float, roll: Float) {}

    open fun onSensorChanged(degrees: Float, direction: DoubleArray) {}

    override fun createViewBinding(): VB = inflateBinding()

    override fun initView() {
        initViews()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        orientationHelper = CompassSensorManager(requireActivity())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        orientationHelper.addOrientationListener { azimuth, pitch, roll -> onCompassRotated(azimuth, pitch, roll) }
        orientationHelper.addTiltListener { azimuth, tilt -> onSensorChanged(azimuth, tilt) }
        viewLifecycleOwner.lifecycle.addObserver(orientationHelper)
    }
}
