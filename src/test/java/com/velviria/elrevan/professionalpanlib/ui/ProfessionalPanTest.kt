package com.velviria.elrevan.professionalpanlib.ui

import android.content.Intent
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.velviria.elrevan.professionalpanlib.view.SanHePanView
import android.widget.CompoundButton
import com.tencent.mmkv.MMKV
import com.velviria.elrevan.professionalpanlib.R
import com.velviria.elrevan.professionalpanlib.config.PanSettings
import com.wz.platform.elrevan.view.ElreVanPanCommonSettingView
import oms.mmc.weldano.gm.Phone
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog
import stub.server.LocalServer
import stub.server.ZiWeiChart

@RunWith(RobolectricTestRunner::class)
class ProfessionalPanTest {
    private val phone = Phone()

    init {
        MMKV.initialize(phone.app)
        LocalServer.start()
        LocalServer.reset()
    }

    /** As a host starts the professional chart for a birth: the archive's name, gender and birthday as extras. */
    // Each test its own name: the chart client keeps an answer (cache) for the same request.
    private fun openChart(name: String) = phone.launch(
        Intent(phone.app, ProfessionalPanTotalActivity::class.java)
            .putExtra("archiveName", name).putExtra("archiveGender", "male").putExtra("archiveBirthday", "199005170830")
    )

    private fun waitFor(text: String): List<String> {
        repeat(300) { if (phone.texts().none { it.contains(text) }) phone.pass(50) }
        return phone.texts()
    }

    private fun sanHeCalls() = LocalServer.requests().filter { it.path == "/algorithm/v2/elrevan/pan/sanhe" }

    /** The 三合盘 first (no chart type stored): the server's palaces for the birth; a decade asks for that decade's chart. */
    @Test
    fun theSanHeChartShowsTheBirthAndEachDecadeAsked() {
        openChart("李四")
        val decade = ZiWeiChart.compute("李四", "199005170830", true, 0).getAsJsonArray("daYunInfo")[1].asJsonObject
        val texts = waitFor("命宫")
        assertTrue(texts.toString(), texts.contains("阳男") || texts.contains("阴男"))
        assertEquals(listOf("199005170830"), sanHeCalls().last { it.query["name"] == listOf("李四") }.query["birthday"])
        phone.tap("${decade.get("ageRange").asString}\n${decade.get("ganZhi").asString}")
        repeat(100) { if (sanHeCalls().last().query["liuNianYear"] == null) phone.pass(50) }
        val firstYear = decade.getAsJsonArray("liuNianInfo")[0].asJsonObject.get("yearInt").asString
        assertEquals(listOf(firstYear), sanHeCalls().last().query["liuNianYear"])
        assertTrue(waitFor("命宫 大").toString(), phone.texts().any { it.startsWith("命宫 大") })
    }

    /** Opening on the 三合盘 tab counts one visit of it (Analytics logs "id|label" under its tag). */
    @Test
    fun openingOnTheSanHeTabCountsOneVisit() {
        ShadowLog.clear()
        phone.launch(
            Intent(phone.app, ProfessionalPanTotalActivity::class.java).putExtra("tabName", "sanHe")
                .putExtra("archiveName", "钱七").putExtra("archiveGender", "male").putExtra("archiveBirthday", "199005170830")
        )
        waitFor("命宫")
        assertEquals(1, ShadowLog.getLogsForTag("Analytics").count { it.msg == "pro_pan_sanhe|进入三合盘的人数" })
    }

    /** 设置: choosing the full time controller is stored, Back reports it and the 三合盘 shows that controller. */
    @Test
    fun theSettingsChangeTheSanHeController() {
        openChart("张三")
        waitFor("命宫")
        phone.tap("设置")
        val settings = phone.top as PanSettingActivity
        settings.findViewById<ElreVanPanCommonSettingView>(R.id.PanSettingSanHeControllerFull)
            .findViewById<CompoundButton>(R.id.CommonSettingItemSwitch).performClick()
        assertEquals(1, PanSettings.getInt("san_he_selector_type", 0))
        phone.back()
        assertTrue(phone.top is ProfessionalPanTotalActivity)
        val full = phone.top!!.findViewById<View>(R.id.MainFeiXingDaYunYearViewFull)
        assertEquals(View.VISIBLE, full.visibility)
        assertEquals(View.GONE, (full.parent as View).findViewById<View>(R.id.MainFeiXingDaYunYearView).visibility)
    }

    /** The chart zooms (composeLayout's gestures): a double tap shows it threefold, the birth data in the middle with it. */
    @Test
    fun aDoubleTapZoomsTheChartThreefold() {
        openChart("王五")
        waitFor("命宫")
        fun views(v: View): List<View> = listOf(v) + if (v is ViewGroup) (0 until v.childCount).flatMap { views(v.getChildAt(it)) } else emptyList()
        val chart = views(phone.top!!.window.decorView).first { it is SanHePanView && it.isShown }
        val root = views(chart).first { it is RootForTest } as RootForTest
        fun nodes(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap { nodes(it) }
        fun widthOf(text: String) = nodes(root.semanticsOwner.unmergedRootSemanticsNode)
            .first { n -> n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true }.boundsInRoot.width
        val before = widthOf("阳男")
        val start = SystemClock.uptimeMillis()
        listOf(0L to MotionEvent.ACTION_DOWN, 40L to MotionEvent.ACTION_UP, 120L to MotionEvent.ACTION_DOWN, 160L to MotionEvent.ACTION_UP)
            .forEach { (at, action) ->
                chart.dispatchTouchEvent(MotionEvent.obtain(start, start + at, action, chart.width / 2f, chart.width / 2f, 0))
                phone.pass(50)
            }
        assertEquals(3f, widthOf("阳男") / before, 0.05f)
    }

    /** The single chart screen (extra panType): the 飞星盘 of the birth, from the chart server's 飞星 call. */
    @Test
    fun theSingleChartScreenShowsTheAskedChart() {
        phone.launch(
            Intent(phone.app, ProfessionalPanSinglePanActivity::class.java).putExtra("panType", "feiXing")
                .putExtra("archiveName", "赵六").putExtra("archiveGender", "male").putExtra("archiveBirthday", "199005170830")
        )
        assertTrue(waitFor("命宫").toString(), phone.texts().contains("命宫"))
        assertEquals(listOf("赵六"), LocalServer.requests().last { it.path == "/algorithm/v2/elrevan/pan/feixing" }.query["name"])
    }
}
