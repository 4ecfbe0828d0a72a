package oms.mmc.fu

import android.app.Application
import amulet.AmuletApi
import android.os.Looper
import http.HttpClient
import oms.mmc.fu.bean.AmuletDetailDataBean
import oms.mmc.fu.bean.AmuletDetailUserInfoBean
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stub.server.LocalServer
import java.net.HttpURLConnection
import java.net.URL

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class) // the unit alone, without the app's start
class DaDeManagerTest {
    private lateinit var server: String

    @Before
    fun setUp() {
        server = LocalServer.start()
        LocalServer.reset()
        // the client is one per process: without the app's start (an earlier test's) it has no common parameters or headers
        HttpClient.getCommonParams().clear()
        HttpClient.getCommonHeaders().clear()
    }

    /** The HTTP client's common parameters outlive the test. */
    @After
    fun tearDown() {
        listOf("mmc_channel", "mmc_appid", "mmc-v3-id").forEach { HttpClient.getCommonParams().remove(it) }
        listOf("mmc-appid", "mmc-v3-id").forEach { HttpClient.getCommonHeaders().remove(it) }
    }

    private fun post(path: String, json: String) = (URL("$server$path").openConnection() as HttpURLConnection).run {
        requestMethod = "POST"
        doOutput = true
        outputStream.use { it.write(json.toByteArray()) }
        assertEquals(200, responseCode)
    }

    private fun <T> await(start: ((T) -> Unit) -> Unit): T? {
        var result: T? = null
        var done = false
        start { result = it; done = true }
        repeat(300) {
            if (!done) {
                Thread.sleep(10)
                shadowOf(Looper.getMainLooper()).idle()
            }
        }
        assertTrue(done)
        return result
    }

    /** As PreInitApplicationManager starts it: the app's id and channel go with every request, and the amulets are synced. */
    @Test
    fun initAddsTheAppParamsAndSyncsTheAmulets() {
        DaDeManager.instance.init(
            RuntimeEnvironment.getApplication(),
            DaDeConfig().withAppId("app7").withV3Id("v3").withChannel("gm").withChannelCode("market9")
        )
        assertEquals(listOf("app7"), HttpClient.getCommonParams().urlParamsMap["mmc_appid"])
        assertEquals("v3", HttpClient.getCommonHeaders().get("mmc-v3-id"))
        repeat(300) { if (LocalServer.requests().none { it.path == "/amulet/sync" }) Thread.sleep(10) }
        val sync = LocalServer.requests().first { it.path == "/amulet/sync" }
        assertTrue(sync.body.contains("channel_code=market9"))
    }

    /** An amulet's detail lists the user's record of it, and a wish signed on the record is there when it is read again. */
    @Test
    fun theWishSignedIsInTheAmuletDetailLater() {
        post("/amulet/list", """[{"category_id":"1","name":"平安","list":[{"id":"7","name":"平安符","effect":"保平安"}]}]""")
        post("/amulet/user", """{"list_id":"L1","amulet_id":"7","status":1}""")
        val before = await<AmuletDetailDataBean?> { done -> AmuletApi.getAmuletDetail("7") { done(it) } }
        val record: AmuletDetailUserInfoBean = before!!.amuletUsers!!.single()
        assertEquals("平安符", before.name)
        assertTrue(record.isQingFuStatus && !record.isAlreadySubmitUserInfo)

        val ok = await<Boolean> { done -> AmuletApi.submitWish("L1", "张三", "北京", "", "顺利", "") { success, _ -> done(success) } }
        assertTrue(ok!!)
        val after = await<AmuletDetailDataBean?> { done -> AmuletApi.getAmuletDetail("7") { done(it) } }
        assertEquals("张三", after!!.amuletUsers!!.single().wishName)
        assertTrue(after.amuletUsers!!.single().isAlreadySubmitUserInfo)
    }
}
