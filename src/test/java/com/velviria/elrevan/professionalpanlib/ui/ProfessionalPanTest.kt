package com.velviria.elrevan.professionalpanlib.ui

import android.content.Intent
import android.view.View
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
import org.robolectric.annotation.Config
import stub.server.LocalServer
import stub.server.ZiWeiChart

// Its own sandbox (Compose chart views).
@Config(instrumentedPackages = ["com.velviria.elrevan.professionalpanlib"])
@RunWith(RobolectricTestRunner::class)
class ProfessionalPanTest {
    private val phone = Phone()

    init {
        MMKV.initialize(phone.app)
        LocalServer.start()
        LocalServer.reset()
    }

    /** As a host starts the professional chart for a birth: the archive's name, gender and birthday as extras. */
    private fun openChart() = phone.launch(
        Intent(phone.app, ProfessionalPanTotalActivity::class.java)
            .putExtra("archiveName", "张三").putExtra("archiveGender", "male").putExtra("archiveBirthday", "199005170830")
    )

    private fun waitFor(text: String): List<String> {
        repeat(300) { if (phone.texts().none { it.contains(text) }) phone.pass(50) }
        return phone.texts()
    }

    private fun sanHeCalls() = LocalServer.requests().filter { it.path == "/algorithm/v2/elrevan/pan/sanhe" }

    /** The 三合盘 first (no chart type stored): the server's palaces for the birth; a decade asks for that decade's chart. */
    @Test
    fun theSanHeChartShowsTheBirthAndEachDecadeAsked() {
        openChart()
        val decade = ZiWeiChart.compute("张三", "199005170830", true, 0).getAsJsonArray("daYunInfo")[1].asJsonObject
        val texts = waitFor("命宫")
        assertTrue(texts.toString(), texts.contains("阳男") || texts.contains("阴男"))
        assertEquals(listOf("199005170830"), sanHeCalls().last().query["birthday"])
        phone.tap("${decade.get("ageRange").asString}\n${decade.get("ganZhi").asString}")
        repeat(100) { if (sanHeCalls().last().query["liuNianYear"] == null) phone.pass(50) }
        val firstYear = decade.getAsJsonArray("liuNianInfo")[0].asJsonObject.get("yearInt").asString
        assertEquals(listOf(firstYear), sanHeCalls().last().query["liuNianYear"])
        assertTrue(waitFor("命宫 大").toString(), phone.texts().any { it.startsWith("命宫 大") })
    }

    /** 设置: choosing the full time controller is stored, Back reports it and the 三合盘 shows that controller. */
    @Test
    fun theSettingsChangeTheSanHeController() {
        openChart()
        waitFor("命宫")
        phone.tap("设置")
        val settings = phone.top as PanSettingActivity
        settings.findViewById<ElreVanPanCommonSettingView>(R.id.PanSettingSanHeControllerFull)
            .findViewById<CompoundButton>(R.id.CommonSettingItemSwitch).performClick()
        assertEquals(1, PanSettings.getInt("san_he_selector_type", 0))
        phone.back()
        assertTrue(phone.top is ProfessionalPanTotalActivity)
        assertEquals(View.VISIBLE, phone.top!!.findViewById<View>(R.id.MainFeiXingDaYunYearViewFull).visibility)
        assertEquals(View.GONE, phone.top!!.findViewById<View>(R.id.MainFeiXingDaYunYearView).visibility)
    }
}
