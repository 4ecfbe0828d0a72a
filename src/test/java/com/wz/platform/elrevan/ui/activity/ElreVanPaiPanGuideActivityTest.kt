package com.wz.platform.elrevan.ui.activity

import android.app.Activity
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ElreVanPaiPanGuideActivityTest {
    @get:Rule
    val rule = createAndroidComposeRule<ElreVanPaiPanGuideActivity>()

    /** Closing the first-use guide with its button tells the chart it was read. */
    @Test
    fun confirmingTheGuideAnswersOk() {
        val activity = rule.activity
        rule.onNodeWithText("三合盘", substring = true).assertExists()
        rule.onNodeWithText("我知道了").performClick()
        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
    }
}
