/*
 * Tests JsonCallback and RequestCallback through HttpClient against a throwaway local HttpServer.
 * The server counts hits and echoes the query back as the name, which lets tests see the
 * parameters sent. Common params and headers are cleared before each test, and the app id is
 * removed afterwards. Each request's callback is awaited by idling the main looper until onFinish.
 */
package callback

import android.app.Application
import android.os.Looper
import com.lzy.okgo.OkGo
import com.lzy.okgo.cache.CacheMode
import com.lzy.okgo.utils.HttpErrorUtil
import com.sun.net.httpserver.HttpServer
import http.HttpClient
import net.sydalor.CallbackResult
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import java.net.InetSocketAddress
import java.util.concurrent.atomic.AtomicInteger

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class) // the unit alone, without the app's start
class JsonCallbackTest {

    /**
     * name receives the raw query string the server saw, and n is always 2 on success.
     */
    class Bean(val name: String?, val n: Int)

    private lateinit var server: HttpServer
    /**
     * Counts every request, so the cache test can tell a cached answer from a new request.
     */
    private val hits = AtomicInteger()
    private var lastQuery: String? = null
    private var lastHeader: String? = null
    private lateinit var base: String

    @Before
    fun start() {
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        // "/fail" answers 500 with an error body holding a code and msg. Every other path answers
        // 200 with the query echoed in name.
        server.createContext("/") { ex ->
            hits.incrementAndGet()
            lastQuery = ex.requestURI.query
            lastHeader = ex.requestHeaders.getFirst("mmc-appid")
            val (code, body) = if (ex.requestURI.path == "/fail") 500 to """{"code":4001,"msg":"bad sign"}"""
            else 200 to """{"name":"${ex.requestURI.query}","n":2}"""
            val bytes = body.toByteArray()
            ex.sendResponseHeaders(code, bytes.size.toLong())
            ex.responseBody.use { it.write(bytes) }
        }
        server.start()
        // Binding to port 0 gives a free port, which is read back here.
        base = "http://127.0.0.1:${server.address.port}"
        OkGo.getInstance().clearCache()
        // the client is one per process: without the app's start (an earlier test's) it has no common parameters or headers
        HttpClient.getCommonParams().clear()
        HttpClient.getCommonHeaders().clear()
    }

    /** The app id this test gives the client goes with it. */
    @After
    fun stop() {
        server.stop(0)
        HttpClient.getCommonParams().remove("mmc_appid")
        HttpClient.getCommonHeaders().remove("mmc-appid")
    }

    /** Runs the main looper until the callback has finished. */
    private fun <T> await(cb: Recorder<T>): Recorder<T> {
        // A 10 s cap keeps a callback that never finishes from hanging the test. The asserts then
        // fail on nulls.
        val end = System.currentTimeMillis() + 10_000
        while (!cb.finished && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        return cb
    }

    /**
     * Records each callback result. finished is set only by onFinish, and await polls it.
     */
    open class Recorder<T> : JsonCallback<T>() {
        var success: CallbackResult<T>? = null
        var cache: CallbackResult<T>? = null
        var error: CallbackResult<T>? = null
        var finished = false
        override fun onSuccess(response: CallbackResult<T>?) { success = response }
        override fun onCacheSuccess(response: CallbackResult<T>?) { cache = response }
        override fun onError(response: CallbackResult<T>?) { error = response }
        override fun onFinish() { finished = true }
    }

    @Test
    fun successParsesBodyAndSendsParamsAndCommonHeaders() {
        // initAppInfo adds mmc_appid as a common param and an mmc-appid header. The asserts below
        // check both.
        HttpClient.getInstance().initAppInfo("key", "app-1")
        val cb = await(object : Recorder<Bean>() {}.also { HttpClient.get("$base/ok").params("a", 1).execute(it) })
        // The common param comes before the request's own "a=1" in the echoed query.
        assertEquals("mmc_appid=app-1&a=1", cb.success!!.body.name)
        assertEquals(2, cb.success!!.body.n)
        assertEquals("app-1", lastHeader)
        assertNull(cb.error)
    }

    @Test
    fun httpErrorGoesToOnErrorWithTheServersMessage() {
        val cb = await(object : Recorder<Bean>() {}.also { HttpClient.post("$base/fail").execute(it) })
        assertNull(cb.success)
        assertEquals(500, cb.error!!.code)
        // HttpErrorUtil reads code 4001 and msg "bad sign" from the 500 response's body.
        val info = HttpErrorUtil.getErrorInfo(cb.error)
        assertEquals(4001, info.code)
        assertEquals("bad sign", info.msg)
    }

    @Test
    fun storedAnswerIsServedFromCacheWithoutAnotherRequest() {
        // In each of the three modes, the second identical request is served from the cache:
        // success stays null, only onCacheSuccess fires, and the server sees one hit.
        for (mode in listOf(CacheMode.IF_NONE_CACHE_REQUEST, CacheMode.LING_JI_CACHE, CacheMode.VALID_FOR_TODAY)) {
            // Clearing per mode keeps the previous mode's stored answer from serving this one.
            OkGo.getInstance().clearCache()
            hits.set(0)
            val first = await(object : Recorder<Bean>() {}.also {
                HttpClient.get("$base/c").cacheKey("k").cacheMode(mode).cacheTime(60_000).execute(it)
            })
            val second = await(object : Recorder<Bean>() {}.also {
                HttpClient.get("$base/c").cacheKey("k").cacheMode(mode).cacheTime(60_000).execute(it)
            })
            assertEquals(2, first.success!!.body.n)
            assertNull(second.success)
            assertEquals(2, second.cache!!.body.n)
            assertEquals(1, hits.get())
        }
        // NO_CACHE asks the server each time
        hits.set(0)
        repeat(2) { await(object : Recorder<Bean>() {}.also { HttpClient.get("$base/c").cacheKey("k").execute(it) }) }
        assertEquals(2, hits.get())
    }

    @Test
    fun requestCallbackHandsOnText() {
        var text: String? = null
        var done = false
        HttpClient.get("$base/t").execute(object : RequestCallback() {
            override fun onSuccess(response: CallbackResult<String>?) { text = response?.body }
            override fun onFinish() { done = true }
        })
        val end = System.currentTimeMillis() + 10_000
        while (!done && System.currentTimeMillis() < end) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(5) }
        // RequestCallback receives the body as raw text. Only its start and end are checked,
        // because name echoes whatever query the client adds.
        assertEquals(true, text!!.startsWith("{\"name\":") && text!!.endsWith("\"n\":2}"))
    }
}
