/*
 * Runs three ad views with no ad network to fill them and checks how each one reports that it
 * failed. Each test hands the view a listener that writes what it hears into local variables. It
 * then starts loading and drains the main looper, so the callbacks the views posted run before the
 * assertions read those variables. The one activity field is the context that every view in the
 * test is built on.
 */
package oms.mmc.gmad

import android.app.Activity
import android.os.Looper
import oms.mmc.gmad.adview.BaseAdView
import oms.mmc.gmad.adview.GoogleFullScreenAdView
import oms.mmc.gmad.adview.MoPubNativeAdView
import oms.mmc.gmad.adview.banner.BannerAdView
import oms.mmc.gmad.base.BaseAdView.AdViewListener
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AdViewsTest {
    /**
     * JUnit makes a new instance for each test method, so each test gets its own activity, taken
     * through its lifecycle by setup().
     */
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    /** The banner tries Google and Facebook in turn; neither fills (no ad network), so it shows nothing. */
    @Test
    fun theBannerTriesEachPlatformAndShowsNothing() {
        val banner = BannerAdView(activity)
        // There is one unit id per platform, so a count of 2 is what you get when both platforms
        // fail in turn.
        banner.setUpSettings("google-unit", "facebook-unit")
        var failedCount = 0
        var shown = false
        banner.setOnAdViewListener(object : AdViewListener() {
            // Only the last count reported is kept, so the assertion checks the final report and
            // not how many reports came.
            override fun onAdFailed(failedCount2: Int) { failedCount = failedCount2 }
            override fun onAdShow() { shown = true }
        })
        banner.start()
        // Without draining the looper, the posted callbacks would not have run yet, and
        // failedCount would still be 0.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(2, failedCount)
        // No child view was added, so nothing was placed on screen.
        assertEquals(0, banner.childCount)
        assertFalse(shown)
    }

    /** An interstitial never loads: its load reports the failure, showing it reports it still loading, and nothing shows. */
    @Test
    fun theInterstitialReportsItsFailureAndNeverShows() {
        val ad = GoogleFullScreenAdView(activity, null, 0)
        val events = ArrayList<String>()
        ad.setOnAdListener(object : BaseAdView.AdListener {
            override fun onAdLoaded() { events.add("loaded") }
            override fun onAdShown() { events.add("shown") }
            override fun onAdFailedToLoad(errorCode: Int, errorMsg: String?) { events.add("failed $errorCode") }
            override fun onAdClosed() { events.add("closed") }
        })
        ad.show()
        ad.load(activity, "unit", true)
        shadowOf(Looper.getMainLooper()).idle()
        ad.show()
        // The trace runs as follows: show() before any load adds "failed -2", the load adds
        // "failed 3" once the looper drains, and the later show() adds "failed -1". The list fixes
        // both the codes and their order.
        assertEquals(listOf("failed -2", "failed 3", "failed -1"), events)
    }

    /** A MoPub native card never fills: its listener hears the failure. */
    @Test
    fun theMoPubNativeCardReportsItsFailure() {
        val ad = MoPubNativeAdView(activity, null, 0)
        var failed = false
        ad.setOnAdListener(object : BaseAdView.AdListener {
            override fun onAdLoaded() {}
            override fun onAdShown() {}
            override fun onAdFailedToLoad(errorCode: Int, errorMsg: String?) { failed = true }
            override fun onAdClosed() {}
        })
        ad.setAdUnitId("unit")
        ad.loadAd(activity)
        // The failure reaches the listener only when posted main-thread work runs.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(failed)
    }
}
