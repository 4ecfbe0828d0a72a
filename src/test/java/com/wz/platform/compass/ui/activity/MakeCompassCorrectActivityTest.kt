/*
 * Tests the calibration screen by moving the main looper forward by hand. At 2.4 s the close
 * button b must be invisible and the text must read calibrating 48%. After 3 more seconds the text
 * must show completion, and clicking b must finish the activity.
 */
package com.wz.platform.compass.ui.activity

import android.view.View
import com.wz.platform.compass.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class MakeCompassCorrectActivityTest {
    @Test
    fun calibrationCountsUpThenOffersClose() {
        val activity = Robolectric.buildActivity(MakeCompassCorrectActivity::class.java).setup().get()
        val binding = activity.getViewBinding()
        ShadowLooper.idleMainLooper(2400, TimeUnit.MILLISECONDS)
        assertEquals(View.INVISIBLE, binding.b.visibility)
        // The percent sign is added after the formatted string resource, and the count is passed
        // as the string "48".
        assertEquals(activity.getString(R.string.compass_make_correct_calibrating, "48") + "%", binding.f.text.toString())
        // That is 5400 ms in all since setup, which is enough for the count to complete.
        ShadowLooper.idleMainLooper(3000, TimeUnit.MILLISECONDS)
        assertEquals(activity.getString(R.string.compass_make_correct_calibration_complete), binding.f.text.toString())
        binding.b.performClick()
        assertEquals(true, activity.isFinishing)
    }
}
