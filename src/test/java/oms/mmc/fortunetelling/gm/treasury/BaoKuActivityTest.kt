package oms.mmc.fortunetelling.gm.treasury

import android.content.Intent
import oms.mmc.weldano.gm.Phone
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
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

    /** The 宝库 lists its server's recommended apps, each offered for download; with none it offers to reload. */
    @Test
    fun theTreasuryListsTheServersAppsToDownload() {
        LocalServer.reset()
        val phone = Phone()
        phone.launch(Intent(phone.app, BaoKuActivity::class.java))
        repeat(100) { if ("重新加载" !in phone.texts()) phone.pass(50) }
        assertTrue(phone.texts().toString(), phone.texts().containsAll(listOf("宝库", "暂无应用", "重新加载")))

        post("/baoku/apps?category=1", """[{"name":"八字排盘","package":"oms.mmc.bazi.example","description":"排四柱","url":"https://baoku.example/bazi.apk"}]""")
        phone.tap("重新加载")
        repeat(100) { if ("八字排盘" !in phone.texts()) phone.pass(50) }
        assertTrue(phone.texts().toString(), phone.texts().containsAll(listOf("八字排盘", "排四柱", "下载")))
    }
}
