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

    /** The 宝库 lists its server's recommended apps, one installed here offered to open and the others for download; with none it offers to reload. */
    @Test
    fun theTreasuryListsTheServersAppsToDownload() {
        LocalServer.reset()
        val phone = Phone()
        phone.launch(Intent(phone.app, BaoKuActivity::class.java))
        repeat(100) { if ("重新加载" !in phone.texts()) phone.pass(50) }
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
        repeat(100) { if ("八字排盘" !in phone.texts()) phone.pass(50) }
        assertTrue(phone.texts().toString(), phone.texts().containsAll(listOf("八字排盘", "排四柱", "下载", "黄历", "每日宜忌", "打开")))
    }
}
