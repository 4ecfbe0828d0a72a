/*
 * Builds the chart settings screen with Robolectric and drives its entry-style switches, which act
 * as a single-choice group. Checking the 飞星 entry unchecks 三合 and writes show_pan_type to
 * PanSettings at once. A second tap on the chosen entry leaves it on, and Back finishes the screen
 * with RESULT_OK.
 */
package com.wz.platform.elrevan.ui.activity

import android.app.Activity
import android.widget.CompoundButton
import com.tencent.mmkv.MMKV
import com.velviria.elrevan.professionalpanlib.config.PanSettings
import com.wz.platform.elrevan.R
import com.wz.platform.elrevan.view.ElreVanPanCommonSettingView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ElreVanPanSettingActivityTest {
    /**
     * Each setting row is an ElreVanPanCommonSettingView holding its own CommonSettingItemSwitch,
     * so clicking that CompoundButton is the same as the user's tap on the row's toggle.
     */
    private fun Activity.switchOf(id: Int) =
        findViewById<ElreVanPanCommonSettingView>(id).findViewById<CompoundButton>(R.id.CommonSettingItemSwitch)

    /** Picking another default chart turns the others off, is stored at once, and Back reports the change. */
    @Test
    fun choosingTheFeiXingChartStoresItAndTurnsTheOthersOff() {
        // Done before the activity is built, so that the settings store exists when the screen
        // first reads or writes it.
        MMKV.initialize(RuntimeEnvironment.getApplication())
        val activity = Robolectric.buildActivity(ElreVanPanSettingActivity::class.java).setup().get()
        assertTrue(activity.switchOf(R.id.PanSettingEnterStyleSanHe).isChecked)

        activity.switchOf(R.id.PanSettingEnterStyleFeiXing).performClick()
        assertTrue(activity.switchOf(R.id.PanSettingEnterStyleFeiXing).isChecked)
        assertFalse(activity.switchOf(R.id.PanSettingEnterStyleSanHe).isChecked)
        // The default 1 would only come back if nothing had been written, so reading 0 here proves
        // the choice was stored at the click rather than on leaving.
        assertEquals(0, PanSettings.getInt("show_pan_type", 1))
        // A chosen chart cannot be switched off by itself.
        activity.switchOf(R.id.PanSettingEnterStyleFeiXing).performClick()
        assertTrue(activity.switchOf(R.id.PanSettingEnterStyleFeiXing).isChecked)

        activity.onBackPressed()
        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
    }
}
