package com.wz.platform.compass.modules.house

import android.Manifest
import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.content.Intent
import com.alibaba.android.arouter.launcher.ARouter
import app.pay.PayResultHandler
import com.talvavan.pay.model.PayParams
import com.wz.platform.base.pay.WzCommonPayActivity
import com.wz.platform.compass.modules.house.ui.HouseAddPersonActivity
import com.wz.platform.compass.modules.house.ui.HouseAddRecordActivity
import com.wz.platform.compass.modules.house.ui.HouseAnalysisActivity
import com.wz.platform.compass.modules.house.ui.HouseAnalysisDescActivity
import com.wz.platform.compass.modules.house.ui.HouseBasePersonManagerActivity
import com.talvavan.elrevan.lib.system.data.contact.ContactStore
import com.google.gson.JsonParser
import app.velvirex.PrefsHelper
import oms.mmc.util.FileUtils
import java.net.URLEncoder
import com.wz.platform.compass.modules.house.ui.HouseConfirmPositionActivity
import com.wz.platform.compass.modules.house.ui.HouseRecordActivity
import com.wz.platform.home.controler.ContentJumper
import com.wz.platform.pay.user.SettlementManager
import compass.SmartCompass
import oms.mmc.weldano.gm.Phone
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import oms.mmc.web.MMCJsCallJavaV2
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stub.server.LocalServer
import java.net.HttpURLConnection
import java.net.URL
import java.util.Calendar

@RunWith(RobolectricTestRunner::class)
class HouseZhaiZhuTest {

    /** Home's 宅主分析: the heading names the house's direction, the owner's form saves a record, and the records list shows it unpaid. */
    @Test
    fun theHeadingAndTheOwnerMakeARecordThatIsListed() {
        val server = LocalServer.start()
        LocalServer.reset()
        (URL("$server/dorrorel/smart/disk").openConnection() as HttpURLConnection).run {
            requestMethod = "POST"
            doOutput = true
            outputStream.use {
                it.write("""[{"identifier":"bagua","title":"八卦","rule":"step","start":22.5,"step":45,
                    "items":["坎","艮","震","巽","离","坤","兑","乾"]}]""".toByteArray())
            }
            assertEquals(200, responseCode)
        }
        val phone = Phone()
        phone.sensors()
        ARouter.init(phone.app)
        // The direction rules are kept app-wide once fetched: this test's are fetched afresh.
        SmartCompass.instance.infos = null
        SmartCompass.instance.tipShown = false
        phone.launch(Intent(phone.app, Activity::class.java))
        ContentJumper.instance.openModule(phone.top!!, "zhaizhu_analysis", "")
        phone.settle()
        assertTrue(phone.top is HouseConfirmPositionActivity)
        repeat(3) { phone.heading(90f); phone.pass(500) }
        assertTrue(phone.texts().toString(), phone.texts().contains("震"))
        phone.tap("确认方位，下一步")
        assertTrue(phone.top is HouseAddRecordActivity)
        assertTrue(phone.texts().toString(), phone.texts().contains("震"))
        phone.tap("开始分析")
        assertTrue(phone.top is HouseAddRecordActivity) // no name, no birth: nothing is saved
        phone.type("@id/vZhaiZhuAddRecordName=张三")
        phone.pass(600) // the app's clicks are half a second apart at least
        phone.tap("@id/vZhaiZhuAddRecordBirth")
        phone.tap("确定")
        phone.pass(600)
        phone.tap("开始分析")
        phone.pass(1000)
        phone.open(HouseRecordActivity::class.java.name)
        phone.pass(1000)
        val year = Calendar.getInstance().get(Calendar.YEAR)
        assertTrue(phone.texts().toString(), phone.texts().containsAll(listOf("${year}年宅主分析", "张三", "未解锁")))
        // The analysis stays locked: /house/service's pay helper finds no paid record.
        assertFalse(SettlementManager.getInstance().isUnlocked("fxlp_zhaizhu_analysis"))
    }

    /** A saved record opened from the records list: its owner's row and the server's 宅主分析 of owner and house. */
    @Test
    @Config(qualifiers = "w360dp-h3000dp") // the whole page is laid out
    fun theResultPageShowsTheOwnerAndTheAnalysis() {
        val phone = openSavedRecord()
        assertTrue(phone.top is HouseAnalysisDescActivity)
        // Born 1990-03-15, a man: 坎命 (东四命); facing 震 (east), the house sits west: 兑宅 (西四宅). The 坐向 rule gave nothing.
        assertTrue(phone.texts().toString(), phone.texts().containsAll(listOf("张三", "男  1990年3月15日8时", "命卦：坎（水）", "宅卦：兑宅",
            "住宅风水分析", "坐西向东，兑宅属西四宅；宅主坎命（东四命），宅命不配，宜多用宅主的吉方。", "西：伏位")))
    }

    /** The sections after the house's own stay locked: an unlock goes to 宅主分析's pay page, and left unpaid they stay so. */
    @Test
    @Config(qualifiers = "w360dp-h3000dp")
    fun aLockedSectionStaysLockedAfterAnUnpaidUnlock() {
        val phone = openSavedRecord()
        assertTrue(phone.texts().toString(), phone.texts().contains("吉位利用"))
        assertFalse(phone.texts().toString(), phone.texts().contains("东南（生气）"))
        phone.tap("立即解锁")
        phone.pass(600)
        phone.tap("解锁宅主分析")
        val page = phone.top as WzCommonPayActivity
        val params = page.intent.getSerializableExtra(PayParams.INTENT_PARAMS) as PayParams
        assertEquals("103670034", params.products.single().id)
        page.finish() // left unpaid
        phone.pass(600)
        assertTrue(phone.top is HouseAnalysisDescActivity)
        assertTrue(phone.texts().toString(), phone.texts().contains("立即解锁"))
        assertFalse(phone.texts().toString(), phone.texts().contains("东南（生气）"))
    }

    /**
     * The owner's form of the camera page (/house/addPerson): the owner goes to the analysis page, whose compass reads the
     * house's facing; when the page's animation ends (the page closes itself through its bridge) the result page shows
     * the owner and that facing.
     */
    @Test
    fun anOwnerAddedIsAnalysedOnTheCameraPageThenShown() {
        val server = LocalServer.start()
        LocalServer.reset()
        (URL("$server/dorrorel/smart/disk").openConnection() as HttpURLConnection).run {
            requestMethod = "POST"
            doOutput = true
            outputStream.use {
                it.write("""[{"identifier":"bagua","title":"八卦","rule":"step","start":22.5,"step":45,
                    "items":["坎","艮","震","巽","离","坤","兑","乾"]}]""".toByteArray())
            }
            assertEquals(200, responseCode)
        }
        val phone = Phone()
        phone.sensors()
        shadowOf(phone.app).grantPermissions(Manifest.permission.CAMERA)
        ARouter.init(phone.app)
        SmartCompass.instance.infos = null
        SmartCompass.instance.tipShown = false
        PayResultHandler.init(false, "app-key", "app-secret", null)
        phone.open(HouseAddPersonActivity::class.java.name)
        phone.pass(600)
        phone.type("@id/AddPerson_etName=李四")
        phone.pass(600)
        phone.tap("@id/AddPerson_tvBirth")
        phone.tap("确定")
        phone.pass(600)
        phone.tap("提交信息")
        phone.pass(600)
        val page = phone.top as HouseAnalysisActivity
        repeat(3) { phone.heading(90f); phone.pass(500) }
        phone.tap("开始分析")
        phone.pass(1000)
        val webView = page.getViewBinding().vWebLayout.let { layout ->
            generateSequence(listOf<View>(layout)) { views -> views.flatMap { (it as? ViewGroup)?.let { g -> (0 until g.childCount).map(g::getChildAt) } ?: emptyList() }.ifEmpty { null } }
                .flatten().filterIsInstance<WebView>().first()
        }
        (shadowOf(webView).getJavascriptInterface("MMCWKEventClient") as MMCJsCallJavaV2).finishWebAct(null)
        phone.pass(1000)
        assertTrue(phone.top.toString(), phone.top is HouseAnalysisDescActivity)
        assertTrue(phone.texts().toString(), phone.texts().containsAll(listOf("李四", "朝向：震  90°")))
    }

    /** The person manager (the owner form's 我的报告): the device's saved persons are listed, and switching makes one the current person. */
    @Test
    fun thePersonManagerListsThePersonsAndSwitchesTheCurrentOne() {
        val server = LocalServer.start()
        LocalServer.reset()
        val phone = Phone()
        PayResultHandler.init(false, "app-key", "app-secret", null)
        val person = """{"name":"王五","gender":"male","birthday":"19850601120000","defaultHour":"yes","calendarType":"solar"}"""
        val id = (URL("$server/order_app/records").openConnection() as HttpURLConnection).run {
            requestMethod = "POST"
            doOutput = true
            outputStream.use {
                it.write("device_sn=${FileUtils.getDeviceId(phone.app)}&entity_name=contact&attributes=${URLEncoder.encode(person, "UTF-8")}".toByteArray())
            }
            JsonParser.parseString(inputStream.reader().readText()).asJsonObject["id"].asString
        }
        phone.open(HouseAddPersonActivity::class.java.name)
        phone.pass(1000)
        phone.tap("我的报告")
        phone.pass(1000)
        assertTrue(phone.top!!.javaClass == HouseBasePersonManagerActivity::class.java)
        assertTrue(phone.texts().toString(), phone.texts().containsAll(listOf("王五", "1985年6月1日12时", "切换")))
        phone.tap("切换")
        phone.pass(600)
        assertEquals(id, PrefsHelper.getDefaultPersonId(phone.app))
        assertEquals("王五", ContactStore.getInstance(phone.app).findById(id)?.name)
        assertTrue(phone.top is HouseAddPersonActivity)
    }

    /** Saves 张三's record on the server stand-in, as the owner's form does, and taps it in the records list. */
    private fun openSavedRecord(): Phone {
        val server = LocalServer.start()
        LocalServer.reset()
        val content = """{"name":"张三","gender":"male","birthday":"19900315080000","defaultHour":"yes","calendarType":"solar",
            "year":"2026","direction_home":"震","zuoXiang":"","chaoXiang":"震  90°"}"""
        (URL("$server/housetype/records/add").openConnection() as HttpURLConnection).run {
            requestMethod = "POST"
            doOutput = true
            outputStream.use { it.write("type=4&house_name=2026宅主分析&house_content=${URLEncoder.encode(content, "UTF-8")}".toByteArray()) }
            assertEquals(200, responseCode)
        }
        val phone = Phone()
        ARouter.init(phone.app)
        PayResultHandler.init(false, "app-key", "app-secret", null)
        phone.open(HouseRecordActivity::class.java.name)
        phone.pass(1000)
        phone.tap("张三")
        phone.pass(1000)
        return phone
    }
}
