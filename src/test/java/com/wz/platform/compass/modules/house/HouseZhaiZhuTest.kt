package com.wz.platform.compass.modules.house

import android.app.Activity
import android.content.Intent
import com.alibaba.android.arouter.launcher.ARouter
import com.wz.platform.compass.modules.house.ui.HouseAddRecordActivity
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
        // The routes start activities from the application ARouter was started with: this test's.
        ARouter.openDebug()
        runCatching { ARouter.getInstance().destroy() }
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
}
