/*
 * Checks that BaZiApi.getFullChart sends the birth to the stub chart server's full chart path and
 * parses the answer into pillars, 大运 and the indexes of the present.
 */
package app.repository

import android.os.Looper
import app.util.AppContextHolder
import com.wz.platform.bazi.bean.PaiPanTotalDataBean
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stub.server.LocalServer

@RunWith(RobolectricTestRunner::class)
class BaZiApiTest {

    /** The full chart of a birth reaches the chart server and comes back parsed: pillars, 大运 and the present's indexes. */
    @Test
    fun fullChartComesBackWithThePillarsAndThePresentYun() {
        AppContextHolder.getInstance().context = RuntimeEnvironment.getApplication()
        LocalServer.start()
        LocalServer.reset()
        var chart: PaiPanTotalDataBean? = null
        BaZiApi.getFullChart("张三", "199005170830", "male", "") { chart = it }
        // Waits up to 1000 × 10 ms while idling the main looper. A timeout leaves chart null, and
        // the !! below throws.
        repeat(1000) {
            if (chart == null) {
                Thread.sleep(10)
                shadowOf(Looper.getMainLooper()).idle()
            }
        }
        val pan = chart!!.xiPan!!.pan
        // Each pillar is read as its 天干 value followed by its 地支 value.
        assertEquals(listOf("庚午", "辛巳", "壬午", "甲辰"), pan.siZhu.map { it.tianGan.value + it.diZhi.value })
        assertEquals("偏印", pan.siZhu[0].shiShen.value)
        assertEquals(listOf(1997, 2007), pan.daYun.take(2).map { it.year })
        val now = chart!!.nowIndex!!
        // nowIndex needs at least three entries. Entry 0 must match a 大运 index and entry 2 a 流月
        // index of the same chart.
        assertTrue(pan.daYun.any { it.index == now[0] } && chart!!.liuYue!!.any { it.index == now[2] })
        // The birth string must reach the server unchanged as the birthday query parameter.
        assertTrue(LocalServer.requests().any { it.path == "/algorithm/v2/bazi/pan/full" && it.query["birthday"] == listOf("199005170830") })
    }
}
