package com.wz.platform.bazi.ui.activity

import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.ImageView
import androidx.activity.ComponentActivity
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.archive.ContactArchiveManager
import app.settings.PanSettings
import app.util.AppContextHolder
import com.alibaba.android.arouter.launcher.ARouter
import com.nlf.calendar.Solar
import com.wz.platform.archive.bean.ContactArchive
import com.wz.platform.bazi.R
import com.wz.platform.bazi.util.BaZiIntentHelper
import oms.mmc.fastlist.view.TopBarView
import oms.mmc.weldano.gm.Phone
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import stub.server.LocalServer
import java.net.HttpURLConnection
import java.net.URL
import java.util.Calendar

@RunWith(RobolectricTestRunner::class)
class BaZiPanTotalSettingActivityTest {
    private val phone = Phone()

    private fun waitForTheServer(server: String) = (URL("$server/none").openConnection() as HttpURLConnection).run { readTimeout = 120_000; responseCode }

    private fun all(v: View): List<View> = listOf(v) + if (v is ViewGroup) (0 until v.childCount).flatMap { all(v.getChildAt(it)) } else emptyList()
    private fun nodes(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap { nodes(it) }

    /** The chart's top bar menu (its left icon), then one of its settings pages. */
    private fun openSettings(page: String) {
        val bar = all(phone.top!!.window.decorView).first { it is TopBarView }
        all(bar).first { it is ImageView && it.id == View.NO_ID && it.isClickable }.performClick()
        phone.settle()
        phone.tap(page)
        assertEquals(BaZiPanTotalSettingActivity::class.java, phone.top!!.javaClass)
    }

    /** Turns off the switch drawn in the settings table's row named [title]. */
    private fun switchOff(title: String) {
        val shown = phone.roots().flatMap { all(it) }.filter { it.isShown && it is RootForTest }
            .flatMap { nodes((it as RootForTest).semanticsOwner.unmergedRootSemanticsNode) }
        val row = shown.indexOfFirst { it.config.getOrNull(SemanticsProperties.Text)?.joinToString { t -> t.text } == title }
        val switch = shown.drop(row).first { it.config.getOrNull(SemanticsProperties.ToggleableState) != null }
        switch.config[SemanticsActions.OnClick].action!!()
        phone.settle()
    }

    /** With the default settings, the chart of 李四 (born 1985-03-10 14:20) on its 命盘 tab, its pillars shown; the server's address. */
    private fun openTheChart(): String {
        AppContextHolder.getInstance().context = phone.app
        ARouter.init(phone.app)
        val server = LocalServer.start()
        LocalServer.reset()
        waitForTheServer(server)
        resetTheSettings()
        val birth = Calendar.getInstance().apply { set(1985, Calendar.MARCH, 10, 14, 20, 0) }.timeInMillis
        val archive = ContactArchive("李四", birth, 0)
        ContactArchiveManager.instance.setSelectedArchive(archive)
        BaZiIntentHelper.goPaiPan(Robolectric.setupActivity(ComponentActivity::class.java), archive, "mingpan")
        phone.settle()
        repeat(2000) { if ("地支" !in phone.texts()) phone.pass(50) }
        phone.pass(500) // a phone is up longer than the click helper's 500 ms between taps
        return server
    }

    @After
    fun resetTheSettings() {
        PanSettings.instance.resetToDefaults()
        PanSettings.instance.resetMingPanSetting()
    }

    /**
     * The chart's settings, from its top bar menu: 时日月年 on the common page turns the 命盘's columns to hour, day,
     * month, year; switching off 纳音 on the 命盘 page takes that row out of the chart.
     */
    @Test
    fun theSettingsChangeTheChartsLines() {
        val server = openTheChart()
        val pillars = Solar.fromYmdHms(1985, 3, 10, 14, 20, 0).lunar.eightChar.run { listOf(year, month, day, time) }
        fun waitUntil(shown: (List<String>) -> Boolean) = repeat(2000) { if (!shown(phone.texts())) phone.pass(50) }
        fun row(title: String) = phone.texts().let { texts -> texts.indexOf(title).let { if (it < 0) texts else texts.subList(it, it + 5) } }
        assertTrue(phone.texts().contains("纳音"))

        openSettings("通用设置")
        phone.tap("时日月年")
        phone.back()
        waitUntil { "地支" in it && it.indexOf("时柱") < it.indexOf("年柱") }
        assertEquals(listOf("时柱", "日柱", "月柱", "年柱"), row("时柱").take(4))
        assertEquals(listOf("天干") + pillars.reversed().map { it.substring(0, 1) }, row("天干"))

        openSettings("命盘设置")
        switchOff("纳音")
        phone.back()
        waitUntil { "地支" in it && "纳音" !in it }
        assertFalse(phone.texts().toString(), phone.texts().contains("纳音"))
        waitForTheServer(server)
    }

    /** 恢复默认设置 on the common page turns 阴干斜体 (on by default) on again after the user turned it off. */
    @Test
    fun theResetTurnsYinGanItalicOnAgain() {
        val server = openTheChart()

        openSettings("通用设置")
        phone.tap("@id/PanSettingSwitchYinGanItalic")
        phone.pass(500)
        phone.tap("恢复默认设置")
        assertTrue(PanSettings.instance.isYinGanItalic)
        assertTrue(phone.top!!.findViewById<CompoundButton>(R.id.PanSettingSwitchYinGanItalic).isChecked)
        phone.back()
        waitForTheServer(server)
    }
}
