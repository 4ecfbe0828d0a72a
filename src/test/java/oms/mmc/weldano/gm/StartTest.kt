/*
 * Launches the app from its manifest's launcher intent on a phone like the start command's, and
 * checks where the privacy dialogs lead. Before each test the local server is started fresh and
 * the phone's providers are started, so no earlier test's stored data shows. Agreeing is always a
 * tap on 同意 followed by three seconds of passing time, after which HomeActivity is on top. From
 * there the tests check its tabs and server-fed entries, and the extras that a link and a
 * push-style launch put on Home's intent. Refusing twice ends with no activity on top.
 */
package oms.mmc.weldano.gm

import androidx.fragment.app.FragmentActivity
import com.wz.platform.home.ui.activity.HomeActivity
import com.wz.platform.home.ui.fragment.HomeCommonVipFragment
import com.wz.platform.home.ui.fragment.HomeMineFragment
import com.wz.platform.home.util.AppSettings
import oms.mmc.weldano.gm.ui.activity.SplashActivity
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stub.server.LocalServer

/** The start: the manifest's application and launcher, the privacy dialogs, and what the launch hands to Home. */
@RunWith(RobolectricTestRunner::class)
class StartTest {
    private val phone = Phone().apply { realTime = true } // as the start command's phone

    @Before
    fun server() {
        // the server as the start command finds it: earlier tests reset the operator's data or stored their own (a splash)
        LocalServer.startFresh()
        phone.startProviders()
    }

    /**
     * The `!!` fails the test at once if the manifest declares no launcher activity.
     */
    private fun launcher() = phone.app.packageManager.getLaunchIntentForPackage(phone.app.packageName)!!

    @Test
    fun agreeingToPrivacyLeadsFromTheLauncherToHomeWithItsTabs() {
        assertTrue(phone.app is WzApplication)
        phone.launch(launcher())
        assertTrue(phone.top is SplashActivity)
        phone.tap("同意")
        // The three seconds let the splash run its handoff; HomeActivity must be on top by then.
        phone.pass(3000)
        assertTrue(phone.top is HomeActivity)
        assertTrue(phone.texts().containsAll(listOf("首页", "我的")))
        assertTrue(AppSettings.getInstance().isAgreePrivacy)
        // a fresh start lists the entries of the operator's BC pages (stubs/server-data.json), fetched in the background
        repeat(40) { if ("热门测算" !in phone.texts()) phone.pass(500) }
        assertTrue(phone.texts().toString(), phone.texts().containsAll(listOf("热门测算", "紫微命盘", "咨询与祈福")))
        phone.tap("我的")
        // Only resumed fragments count, so after a tab tap exactly that tab's fragment may be
        // resumed; hidden tabs drop out of the list.
        assertEquals(listOf(HomeMineFragment::class.java), shown())
        phone.tap("会员")
        assertEquals(listOf(HomeCommonVipFragment::class.java), shown())
    }

    private fun shown() = (phone.top as FragmentActivity).supportFragmentManager.fragments.filter { it.isResumed }.map { it.javaClass }

    @Test
    fun deepLinkAndPushExtrasReachHome() {
        phone.launch(launcher())
        phone.tap("同意")
        phone.pass(3000)
        phone.launch(phone.link("?modulename=vip&data={\"id\":1}"))
        phone.pass(3000)
        // The stack's references are read newest last, so this takes the latest HomeActivity; last
        // throws if none is there.
        val link = phone.stack.map { it.get() }.last { it is HomeActivity }.intent
        // The link's query is expected to arrive as contentType "model" with content a JSON object
        // holding modulename and data as strings.
        assertEquals("model", link.getStringExtra("contentType"))
        val content = JSONObject(link.getStringExtra("content")!!)
        assertEquals("vip", content.getString("modulename"))
        assertEquals("{\"id\":1}", content.getString("data"))

        // A launch carrying action and actioncontent is expected to reach Home as contentType and
        // content, unchanged.
        phone.launch(launcher().putExtra("action", "102").putExtra("actioncontent", "https://h5.example/a"))
        phone.pass(3000)
        val push = phone.stack.map { it.get() }.last { it is HomeActivity }.intent
        assertEquals("102", push.getStringExtra("contentType"))
        assertEquals("https://h5.example/a", push.getStringExtra("content"))
    }

    @Test
    fun refusingPrivacyOnBothDialogsClosesTheApp() {
        phone.launch(launcher())
        phone.tap("不同意")
        // The first refusal opens a second dialog; 再次查看 returns to the one offering 同意, which the
        // next line checks.
        phone.tap("再次查看")
        assertTrue(phone.texts().contains("同意"))
        phone.tap("不同意")
        phone.tap("退出应用")
        assertNull(phone.top)
    }
}
