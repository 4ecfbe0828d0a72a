package com.wz.platform.elrevan.viewmodel

import android.os.Looper
import app.util.AppContextHolder
import com.lzy.okgo.OkGo
import com.tencent.mmkv.MMKV
import com.wz.platform.archive.bean.ContactArchive
import com.wz.platform.elrevan.content.ElreVanChartTarget
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stub.server.LocalServer
import java.util.Calendar

@RunWith(RobolectricTestRunner::class)
class ElreVanPaiPanViewModelTest {
    private val birthday = Calendar.getInstance().apply { set(2000, Calendar.FEBRUARY, 5, 10, 0, 0) }.timeInMillis

    /** The app's context and settings, and the chart server's stand-in with no answer kept from earlier. */
    private fun startTheChartServer() {
        AppContextHolder.getInstance().context = RuntimeEnvironment.getApplication()
        MMKV.initialize(RuntimeEnvironment.getApplication())
        LocalServer.start()
        LocalServer.reset()
        OkGo.getInstance().clearCache() // the app's answer cache (kept for the process) may hold this chart from an earlier test
    }

    /** Runs the main thread until [done] (up to a few seconds), as the server's answers arrive. */
    private fun waitFor(done: () -> Boolean) = repeat(300) {
        if (!done()) {
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    /** Opening the chart on a year: the base chart finds that year's decade, then the year chart is posted. */
    @Test
    fun yearTargetLoadsTheChartOfThatYearInItsDecade() {
        startTheChartServer()
        val model = ElreVanPaiPanViewModel()
        var done = false
        model.loadChart(ContactArchive("张三", birthday, 1), ElreVanChartTarget(2, 0, 2024)) { done = true }
        waitFor { done }
        val charts = LocalServer.requests().filter { it.path == "/algorithm/v2/elrevan/pan/sanhe" }
        assertEquals(2, charts.size)
        // 2024 is age 25 of a 水二局 chart: the third decade (22-31).
        assertEquals(listOf("3"), charts[1].query["daXianIndex"])
        assertEquals(listOf("2024"), charts[1].query["liuNianYear"])
        val pan = model.panLiveData.value!!
        assertEquals("年命", pan.shiErGong[4].gongName[2])
        assertEquals(ElreVanChartTarget(2, 3, 2024), model.chartTarget)
    }

    /** The 飞星盘 of an archive whose real-time region id is no plain number: asked for without a region, and posted. */
    @Test
    fun feiXingChartLoadsForAnArchiveWithAnUnreadableRegionId() {
        startTheChartServer()
        val archive = ContactArchive("张三", birthday, 1).apply { appRealTimeRegionId = " 12" }
        val model = ElreVanPaiPanViewModel()
        var done = false
        model.loadFeiXingChart(archive) { done = true }
        waitFor { done }
        val chart = LocalServer.requests().single { it.path == "/algorithm/v2/elrevan/pan/feixing" }
        assertEquals(null, chart.query["appRegionId"])
        assertEquals(12, model.feiXingChartLiveData.value!!.shiErGong.size)
    }
}
