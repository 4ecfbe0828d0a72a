/*
 * Checks the once-a-day rule of GuideLoginPopup for a signed-out user: the first show records
 * lastLoginDialogTime in AppSettings without calling the dismiss callback, and a second show
 * straight after calls that callback at once instead of showing.
 */
package home.guide

import android.os.Looper
import androidx.fragment.app.FragmentActivity
import app.util.AppContextHolder
import com.wz.platform.home.util.AppSettings
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class GuideLoginPopupTest {
    @Test
    fun showsTheLoginGuideToASignedOutUserOnceADay() {
        AppContextHolder.getInstance().context = RuntimeEnvironment.getApplication()
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // Counts calls of the dismiss callback, which here marks a popup that passed on to the
        // next dialog.
        var skipped = 0
        GuideLoginPopup(activity).apply { setDismissCallback { skipped++ } }.show(activity)
        // Runs any queued main-thread work so the first popup has finished showing before the
        // checks.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(0, skipped)
        assertTrue(AppSettings.getInstance().lastLoginDialogTime > 0)
        // Within a day the next start shows nothing and hands on to the next dialog at once.
        GuideLoginPopup(activity).apply { setDismissCallback { skipped++ } }.show(activity)
        assertEquals(1, skipped)
    }
}
