/*
 * Drives a level screen. Sensor callbacks pass the azimuth and angle array to levelView to rotate
 * it, while the rotation callback formats pitch and roll for two labels. The fragment declares
 * itself not payable and inflates its own binding.
 */
package com.wz.platform.compass.ui.fragment

import com.wz.platform.compass.common.fragment.AbsOeientationPositionFragmentWithoutPayable
import com.wz.platform.compass.databinding.FragmentLevelBinding

class LevelFragment : AbsOeientationPositionFragmentWithoutPayable<FragmentLevelBinding>() {


    override fun initViews() {
    }


    override fun onSensorChanged(azimuthDegree: Float, angles: DoubleArray) {
        setLevelAngles(azimuthDegree, angles)
    }

    override fun onCompassRotated(magnitude: Float, pitch: Float, roll: Float) {
        updateAngleText(pitch, roll)
    }

    private fun setLevelAngles(azimuthDegree: Float, angles: DoubleArray?) {
        binding.levelView.rotate(azimuthDegree, angles)
    }

    private fun updateAngleText(pitchDegree: Float, rollDegree: Float) {
        // Formats with the default locale, so the separator may be a comma; 3.14159 becomes " 3.1
        // °".
        val pitchInclination = String.format(" %.1f  ", pitchDegree)
        val rollInclination = String.format(" %.1f  ", rollDegree)
        binding.tvPitch.text = "${pitchInclination}°"
        binding.tvRoll.text = "${rollInclination}°"
    }

    override val isPayable = false

    override fun inflateBinding() = FragmentLevelBinding.inflate(layoutInflater)
}
