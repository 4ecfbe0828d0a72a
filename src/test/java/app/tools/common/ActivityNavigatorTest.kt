/*
 * Checks that ActivityNavigator.openDecibel, called from a plain FragmentActivity, leaves
 * DecibelActivity on top.
 */
package app.tools.common

import android.content.Intent
import androidx.fragment.app.FragmentActivity
import com.wz.platform.tools.decibel.DecibelActivity
import oms.mmc.weldano.gm.Phone
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ActivityNavigatorTest {
    @Test
    fun theDecibelEntryOpensTheDecibelScreen() {
        val phone = Phone()
        phone.launch(Intent(phone.app, FragmentActivity::class.java))
        ActivityNavigator.openDecibel(phone.top!!)
        // The started activity has to settle before top reflects it.
        phone.settle()
        assertTrue(phone.top is DecibelActivity)
    }
}
