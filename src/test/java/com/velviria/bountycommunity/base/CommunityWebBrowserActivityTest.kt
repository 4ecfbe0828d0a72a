/*
 * Starts the browser activity through Robolectric with a url and title packed into
 * WebIntentParams. It then reaches both the top bar and the WebView inside the fragment held in
 * the activity's frame container, so the title, the refresh button's effect on the page and the
 * close button's effect on the activity are all checked in one run.
 */
package com.velviria.bountycommunity.base

import android.content.Intent
import android.webkit.WebView
import androidx.test.core.app.ApplicationProvider
import oms.mmc.app.WebBrowserSupportActivity
import oms.mmc.fastlist.view.TopBarView
import oms.mmc.web.WebIntentParams
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The community browser's top bar: the page's title, refresh reloads the page, close ends the screen. */
@RunWith(RobolectricTestRunner::class)
class CommunityWebBrowserActivityTest {
    @Test
    fun topBarShowsTitleRefreshesAndCloses() {
        val params = WebIntentParams().apply {
            url = "https://h5.example/bounty"
            title = "悬赏"
        }
        val intent = Intent(ApplicationProvider.getApplicationContext(), CommunityWebBrowserActivity::class.java)
            .putExtra(WebBrowserSupportActivity.EXTRA_PARAMS, params)
        // setup() carries the activity through create, start and resume so its views exist; use
        // closes the controller when the block ends.
        Robolectric.buildActivity(CommunityWebBrowserActivity::class.java, intent).setup().use { controller ->
            val activity = controller.get()
            val bar = activity.findViewById<TopBarView>(com.velviria.bountycommunity.R.id.oms_mmc_bottom_mmtopbarview)!!
            assertEquals("悬赏", bar.titleView.text.toString())

            val page = activity.supportFragmentManager.findFragmentById(com.velviria.bountycommunity.R.id.oms_mmc_support_frame_container)!!
            val webView = (page.view as android.view.ViewGroup).getChildAt(0) as WebView
            // The count is taken before the click, so reloads made while the page first loads
            // don't affect the check for exactly one more.
            val loads = shadowOf(webView).reloadInvocations
            bar.rightContainer.getChildAt(0).performClick()
            assertEquals(loads + 1, shadowOf(webView).reloadInvocations)

            bar.leftContainer.getChildAt(0).performClick()
            assertTrue(activity.isFinishing)
        }
    }
}
