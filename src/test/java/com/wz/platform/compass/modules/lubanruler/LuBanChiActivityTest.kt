package com.wz.platform.compass.modules.lubanruler

import android.app.Activity
import android.content.Intent
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import app.luban.LubanSizes
import app.pay.PayResultHandler
import app.ruler.SizeConstants
import com.alibaba.android.arouter.launcher.ARouter
import com.talvavan.pay.model.PayParams
import com.wz.platform.base.pay.WzCommonPayActivity
import com.wz.platform.compass.R
import com.wz.platform.compass.modules.lubanruler.ui.activity.LuBanChiActivity
import com.wz.platform.home.controler.ContentJumper
import com.wz.platform.pay.user.SettlementManager
import oms.mmc.weldano.gm.Phone
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import stub.server.LocalServer

@RunWith(RobolectricTestRunner::class)
class LuBanChiActivityTest {

    @After
    fun keepTheDefaultLength() {
        LubanSizes.getInstance().setRulerCunMm(SizeConstants.defaultRulerCunMm())
    }

    private fun start(): Phone {
        LocalServer.start()
        LocalServer.reset()
        val phone = Phone()
        PayResultHandler.init(false, "app-key", "app-secret", null)
        ARouter.init(phone.app)
        phone.launch(Intent(phone.app, Activity::class.java))
        return phone
    }

    /** The mark under a length typed in cm, as the screen writes it: "mark-sub-mark：reading". */
    private fun mark(phone: Phone, cm: String): String {
        val input = phone.top!!.findViewById<EditText>(R.id.lubanchi_input_et)
        input.setText(cm)
        input.onEditorAction(EditorInfo.IME_ACTION_DONE)
        phone.pass(100)
        return phone.top!!.findViewById<TextView>(R.id.ruler_text_tv).text.toString()
    }

    /** Home's 鲁班尺 key: the landscape tip, then the ruler with its set-meal offer, whose unlock ends unpaid on the pay page. */
    @Test
    fun homeOpensTheRulerAndItsOfferEndsUnpaid() {
        val phone = start()
        ContentJumper.instance.openModule(phone.top!!, "compass_lubanchi", "")
        phone.settle()
        assertTrue(phone.texts().toString(), phone.texts().contains("请将手机横屏使用鲁班尺"))
        phone.tap("我知道了")
        assertTrue(phone.top is LuBanChiActivity)
        assertTrue(phone.texts().toString(), phone.texts().containsAll(listOf("现代鲁班尺", "鲁班尺套餐")))
        phone.pass(600)
        phone.tap("解锁全部尺子")
        val page = phone.top as WzCommonPayActivity
        val params = page.intent.getSerializableExtra(PayParams.INTENT_PARAMS) as PayParams
        assertEquals("103670021", params.products.single().id)
        phone.back()
        assertFalse(SettlementManager.getInstance().isUnlocked("lubanchi"))
    }

    /**
     * The Luban rulers' marks: eight marks of four sub-marks a ruler length, from 财 again on the next length;
     * the Ming and Qing ruler's marks are longer, a length the user sets changes the modern ruler's, and the
     * other rulers stay locked.
     */
    @Test
    fun theRulersNameTheMarkUnderALength() {
        val phone = start()
        phone.launch(Intent(phone.app, LuBanChiActivity::class.java))
        phone.pass(600)
        phone.tap("关闭")
        // The modern ruler: 42.9 cm, a mark 5.3625 cm, a sub-mark 1.340625 cm.
        assertTrue(mark(phone, "5").startsWith("财-迎福：吉"))
        assertTrue(mark(phone, "10").startsWith("病-孤寡：凶"))
        assertTrue(mark(phone, "43").startsWith("财-财德："))
        assertTrue(mark(phone, "60").startsWith("义-添丁："))
        // Longer than 5000 cm: refused, the mark stays.
        assertTrue(mark(phone, "5001").startsWith("义-添丁："))
        assertEquals("长度不能超过5000厘米", ShadowToast.getTextOfLatestToast())
        // The Ming and Qing ruler: 46.08 cm, a mark 5.76 cm.
        phone.tap("明清鲁班尺")
        assertEquals("明清鲁班尺", phone.top!!.findViewById<TextView>(R.id.lubanchi_title).text.toString())
        assertTrue(mark(phone, "10").startsWith("病-牢执："))
        assertTrue(mark(phone, "46").startsWith("本-兴旺："))
        assertTrue(mark(phone, "47").startsWith("财-财德："))
        // The modern ruler set to 40 cm: a mark is 5 cm, so 10 cm begins 离.
        phone.tap("现代鲁班尺")
        phone.tap("设置尺长")
        phone.type("40")
        phone.tap("确定")
        assertEquals("设置尺长成功！", ShadowToast.getTextOfLatestToast())
        assertTrue(mark(phone, "10").startsWith("离-长库："))
        // A locked ruler shows its lock, and its unlock ends unpaid on the pay page.
        phone.tap("丁兰尺")
        assertTrue(phone.texts().toString(), phone.texts().any { it.startsWith("丁兰尺用于阴宅") })
        phone.tap("解锁全部尺子")
        assertTrue(phone.top is WzCommonPayActivity)
    }
}
