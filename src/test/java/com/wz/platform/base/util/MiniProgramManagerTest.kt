/*
 * Checks how MiniProgramManager.open routes a target. A mini-program path is wrapped into the
 * middle platform's page url, while an http link passed with false opens unchanged. Both results
 * are read back from the started browser intent's params.
 */
package com.wz.platform.base.util

import oms.mmc.app.WebBrowserSupportActivity
import oms.mmc.web.WebIntentParams
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MiniProgramManagerTest {
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
    }

    /**
     * Each call consumes the next started intent, so the test's two assertions read its two opens
     * in order.
     */
    private fun openedUrl() = shadowOf(app).nextStartedActivity
        .getParcelableExtra<WebIntentParams>(WebBrowserSupportActivity.EXTRA_PARAMS)!!.url

    /** Without mini program support a mini program path opens on the middle platform's page; an http link opens as it is. */
    @Test
    fun miniProgramPathsGoToTheMiddlePlatformPageAndWebLinksOpenDirectly() {
        MiniProgramManager.instance.open(app, "pages/group/index?isPay=true")
        assertEquals("https://middle.example/appone/daoliang/common?url=pages/group/index?isPay=true", openedUrl())

        MiniProgramManager.instance.open(app, "https://h5.example/a", false)
        assertEquals("https://h5.example/a", openedUrl())
    }
}
