/*
 * Checks that IntentLauncher, created as a field of a FragmentActivity, starts the given intent
 * for a result. It also checks that the ActivityResult sent back for that intent reaches the
 * callback passed to launchWithInput.
 */
package oms.mmc.actresult

import android.app.Activity
import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.fragment.app.FragmentActivity
import oms.mmc.actresult.launcher.IntentLauncher
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

class LaunchingActivity : FragmentActivity() {
    /**
     * Built with the activity itself while the activity is being constructed, before Robolectric
     * sets it up.
     */
    val launcher = IntentLauncher(this)
}

@RunWith(RobolectricTestRunner::class)
class IntentLauncherTest {
    @Test
    fun startedActivityResultReachesTheCallback() {
        val activity = Robolectric.buildActivity(LaunchingActivity::class.java).setup().get()
        var result: ActivityResult? = null
        val target = Intent(Intent.ACTION_VIEW).setClassName(activity, "some.Target")
        activity.launcher.launchWithInput(target) { result = it }
        // Robolectric records the started intent instead of opening anything, so the test reads it
        // back here.
        val started = shadowOf(activity).nextStartedActivityForResult
        assertEquals("some.Target", started.intent.component!!.className)
        // Feeds a result back for the recorded intent, with RESULT_OK and an extra, which the
        // callback should receive as its ActivityResult.
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, Intent().putExtra("k", "v"))
        assertEquals(Activity.RESULT_OK, result!!.resultCode)
        assertEquals("v", result!!.data!!.getStringExtra("k"))
    }
}
