/*
 * Checks that DaDePayActivity hands its product on to the common pay page, and finishes as
 * cancelled when that page is left unpaid. The app context, local server, PayResultHandler and the
 * AmuletPayService event handler on DaDeManager's config are all set before launch, since the pay
 * screen forwards through them as it starts.
 */
package oms.mmc.fu

import android.content.Intent
import app.home.paytabs.AmuletPayService
import app.pay.PayResultHandler
import app.util.AppContextHolder
import com.talvavan.pay.model.PayParams
import com.wz.platform.base.pay.WzCommonPayActivity
import oms.mmc.weldano.gm.Phone
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stub.server.LocalServer

@RunWith(RobolectricTestRunner::class)
class DaDePayActivityTest {

    /** The 大德 pay screen pays through the amulet pay handler's pay page; left unpaid, it ends with pay_status 3 (cancelled). */
    @Test
    fun aPurchaseLeftUnpaidEndsCancelled() {
        AppContextHolder.getInstance().context = RuntimeEnvironment.getApplication()
        LocalServer.start()
        LocalServer.reset()
        PayResultHandler.init(false, "app-key", "app-secret", null)
        DaDeManager.instance.config.withEventHandler(AmuletPayService())
        val params = PayParams().apply { productString = """[{"id":"103600001"}]""" }
        val phone = Phone()
        phone.launch(Intent(phone.app, DaDePayActivity::class.java).putExtra(PayParams.INTENT_PARAMS, params))
        // The first activity on the stack is the launched pay screen; the common pay page it
        // opened is on top.
        val pay = phone.stack.first().get() as DaDePayActivity
        val page = phone.top as WzCommonPayActivity
        assertEquals("103600001", (page.intent.getSerializableExtra(PayParams.INTENT_PARAMS) as PayParams).products.single().id)

        phone.back()
        phone.tap("@id/PayDialog_tvConfirm") // the pay page asks whether to leave unpaid
        assertTrue(pay.isFinishing)
        // Backing out and confirming the leave dialog finishes the pay screen with pay_status 3 in
        // its result intent.
        assertEquals(3, shadowOf(pay).resultIntent.getIntExtra("pay_status", 0))
    }
}
