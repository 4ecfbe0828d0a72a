package ui.popup

import app.pay.api.JsonUtil
import com.talvavan.pay.model.CouponModel
import com.wz.platform.home.ui.activity.HomeActivity
import oms.mmc.weldano.gm.Phone
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stub.server.LocalServer

@RunWith(RobolectricTestRunner::class)
class VipPopupTest {
    /** After the start, the treasure shop's VIP dialogs offer VIP to a user who is none; their buttons open the VIP page through the app's shop handle. */
    @Test
    fun theVipDialogsOfferVipAndOpenItsPage() {
        LocalServer.start()
        val phone = Phone()
        phone.launch(phone.app.packageManager.getLaunchIntentForPackage(phone.app.packageName)!!)
        phone.tap("同意")
        phone.pass(3000)
        val home = phone.top as HomeActivity

        assertTrue(VipBackDialog.showBackDialog(home, "藏宝阁", "会员专享价", "¥30", "¥18"))
        phone.settle()
        assertTrue(phone.texts().toString(), phone.texts().containsAll(listOf("藏宝阁", "会员专享价", "¥30", "¥18")))
        phone.tap("了解会员")
        assertEquals("VipActivity", phone.top!!.javaClass.simpleName)
        phone.back()

        val coupon = JsonUtil.fromJson("""{"name":"会员首单券","type":"discount","discount":85,"expiredAt":"2025-06-30 23:59:59"}""", CouponModel::class.java)
        VipCouponHelper.showCouponDialog(home, 1, coupon)
        phone.settle()
        assertTrue(phone.texts().toString(), phone.texts().containsAll(listOf("会员首单券", "8.5", "折", "有效期至:06月30日")))
        phone.back()
        VipCouponHelper.showCouponDialog(home, 2, null)
        phone.settle()
        phone.tap("了解会员")
        assertEquals("VipActivity", phone.top!!.javaClass.simpleName)
    }
}
