package com.wz.platform.tools.decibel

import android.Manifest
import android.content.Intent
import oms.mmc.weldano.gm.Phone
import oms.mmc.weldano.gm.devices
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DecibelActivityTest {
    @Test
    fun asksForTheMicrophoneAndConvertsAmplitudeToDecibels() {
        val activity = Robolectric.buildActivity(DecibelActivity::class.java).setup().get()
        val request = shadowOf(activity).lastRequestedPermission
        assertTrue(request.requestedPermissions.contains(Manifest.permission.RECORD_AUDIO))
        // A full-scale square wave is about 90 dB, silence 0.
        assertEquals(90, DecibelActivity.toDecibel(ShortArray(100) { Short.MAX_VALUE }, 100))
        assertEquals(0, DecibelActivity.toDecibel(ShortArray(100), 100))
    }

    /** Allowed the microphone (允许), the meter shows the level of what it hears: a steady tone of amplitude 3000. */
    @Test
    fun showsTheLevelTheMicrophoneHears() {
        val phone = Phone().apply { realTime = true; devices() }
        phone.launch(Intent(phone.app, DecibelActivity::class.java))
        phone.pass(1000)
        assertTrue(phone.texts().toString(), "66 dB" in phone.texts())
    }
}
