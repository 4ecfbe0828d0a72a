package oms.mmc.fortunetelling.gm.treasury

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import oms.mmc.weldano.gm.Phone
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import stub.server.LocalServer
import java.net.HttpURLConnection
import java.net.URL

@RunWith(RobolectricTestRunner::class)
class BaoKuActivityTest {
    private val server = LocalServer.start()

    private fun post(path: String, json: String) = (URL("$server$path").openConnection() as HttpURLConnection).run {
        requestMethod = "POST"
        doOutput = true
        outputStream.use { it.write(json.toByteArray()) }
        responseCode
    }

    /** A fresh phone with the 宝库 open, once [shown] shows. */
    private fun openTreasury(shown: String) = Phone().apply {
        launch(Intent(app, BaoKuActivity::class.java))
        waitFor(shown)
    }

    private fun Phone.waitFor(text: String) = repeat(100) { if (text !in texts()) pass(50) }

    /** The 宝库 lists its server's recommended apps, one installed here offered to open and the others for download; with none it offers to reload. */
    @Test
    fun theTreasuryListsTheServersAppsToDownload() {
        LocalServer.reset()
        val phone = openTreasury("重新加载")
        assertTrue(phone.texts().toString(), phone.texts().containsAll(listOf("宝库", "暂无应用", "重新加载")))

        val installed = "oms.mmc.huangli.example"
        shadowOf(phone.app.packageManager).run {
            installPackage(PackageInfo().apply { packageName = installed; applicationInfo = ApplicationInfo().apply { packageName = installed } })
            val main = ComponentName(installed, "$installed.Main")
            addActivityIfNotPresent(main)
            addIntentFilterForActivity(main, IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) })
        }
        post("/baoku/apps?category=1", """[{"name":"八字排盘","package":"oms.mmc.bazi.example","description":"排四柱","url":"https://baoku.example/bazi.apk"},
            {"name":"黄历","package":"$installed","description":"每日宜忌"}]""")
        phone.tap("重新加载")
        phone.waitFor("八字排盘")
        assertTrue(phone.texts().toString(), phone.texts().containsAll(listOf("八字排盘", "排四柱", "下载", "黄历", "每日宜忌", "打开")))
    }

    /** While the next page loads, a tap on the loading row at the list's end leaves the 宝库 open, and the page still comes. */
    @Test
    fun aTapOnTheLoadingRowAtTheListsEndKeepsTheTreasuryOpen() {
        LocalServer.reset()
        post("/baoku/apps?category=1", (1..15).joinToString(",", "[", "]") { """{"name":"应用$it","package":"example.app$it"}""" })
        val earlier = ShadowLooper.getAllLoopers().toSet()
        val phone = openTreasury("应用10")
        // The next page is slow to come (this screen's loader is held): the loading row stays at the list's end while the user taps it.
        val loader = shadowOf((ShadowLooper.getAllLoopers() - earlier).single { it.thread.name == "baoku-load" })
        loader.pause()
        phone.swipe("down") // the list shows its end at the start here (off touch mode its footer row is selected): back, then to the end
        phone.swipe("up")
        phone.tap("正在加载…")
        loader.unPause()
        assertTrue(phone.top is BaoKuActivity)
        phone.waitFor("应用11")
        assertTrue(phone.texts().toString(), "应用11" in phone.texts())
    }
}
