/*
 * Checks the web fallback of the mini-program launcher. Opening the daily 签 page must start the
 * in-app web browser, and its params must hold the middle platform's common page with the
 * mini-program path in its url query.
 */
package com.wz.platform.base.util

import com.wz.platform.base.ui.activity.WzWebBrowserActivity
import oms.mmc.app.WebBrowserSupportActivity
import oms.mmc.web.WebIntentParams
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MiniProgramLauncherTest {

    /** Without WeChat's mini programs, a mini-program page opens as the middle platform's web page that names it. */
    @Test
    fun miniProgramPageOpensThroughTheWeb() {
        val app = RuntimeEnvironment.getApplication()
        MiniProgramLauncher.openDailyQian(app)

        // nextStartedActivity hands back the intent started on the application, so the assertions
        // read exactly what openDailyQian produced.
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(WzWebBrowserActivity::class.java.name, intent.component!!.className)
        val params = intent.getParcelableExtra<WebIntentParams>(WebBrowserSupportActivity.EXTRA_PARAMS)!!
        assertEquals("https://middle.example/appone/daoliang/common?url=pages/huangdaxian/index?type=3", params.url)
    }
}
