package oms.mmc.gmad

import android.app.Activity
import android.content.Intent
import oms.mmc.weldano.gm.Phone
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class WatchGoogleVideoActivityTest {
    /** With no ad to show (no ad network here) the video screen says so, and leaving it gives no reward. */
    @Test
    fun anUnfilledVideoShowsTheFailureAndGivesNoReward() {
        val phone = Phone()
        phone.launch(Intent(phone.app, Activity::class.java))
        phone.top!!.startActivityForResult(WatchGoogleVideoActivity.getIntent(phone.top!!, "unit"), 1)
        phone.settle()
        assertTrue(phone.texts().toString(), "视频加载失败，请稍后再试" in phone.texts())
        val video = phone.top!!
        phone.back()
        assertTrue(video.isFinishing)
        assertEquals(Activity.RESULT_CANCELED, shadowOf(video).resultCode)
    }
}
