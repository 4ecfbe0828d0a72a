package oms.mmc.fortunetelling.gmpay.lingdongziwei2

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ElreVanGMApplicationTest {
    /** The screen name set is on the tracker that sends the screen view. */
    @Test
    fun theScreenViewIsSentWithTheScreenNameSet() {
        val app = ElreVanGMApplication()
        app.setScreenName("引导")
        app.sendScreenView()
        assertEquals("引导", app.getTracker().screenName)
    }
}
