/*
 * Checks the two phone-binding dialogs on a bare Activity. The bind dialog reports its confirm
 * button through the callback. The success dialog shows the phone number from the saved user
 * session and reports its close button. One clicks list records the ids of both dialogs in order.
 */
package com.velviria.lorneto.pass.ui.dialog.vipbind

import android.app.Activity
import com.google.gson.Gson
import com.velviria.talvavan.login.http.TalvavanUserInFo
import oms.mmc.weldano.gm.Phone
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import user.UserSession

@RunWith(RobolectricTestRunner::class)
class LJVipBindDialogTest {
    /** The bind dialog answers close (1) and confirm (2) and stays up on back; the success dialog names the account's phone. */
    @Test
    fun theBindDialogsAnswerTheirButtonsAndShowThePhone() {
        val phone = Phone()
        // A plain Activity built by Robolectric is pushed as the host, so the dialogs need no app
        // screen.
        phone.stack += Robolectric.buildActivity(Activity::class.java).setup()
        val clicks = mutableListOf<Int>()
        LJVipBindDialog(phone.top!!, true) { id, pop -> clicks += id; pop.dismiss() }.J()
        phone.settle()
        // Back is pressed before the text check; the dialog's title must still be shown
        // afterwards.
        phone.back()
        assertTrue(phone.texts().toString(), "绑定手机号，会员权益不丢失" in phone.texts())
        phone.tap("@id/vTvConfirm")
        assertEquals(listOf(2), clicks)
        // The callback dismisses the dialog, so its button text is gone after the confirm.
        assertTrue(phone.texts().toString(), "去绑定" !in phone.texts())

        val session = UserSession.getInstance()
        try {
            session.saveUserSession(phone.app, """{"access_token":"t1"}""",
                Gson().fromJson("""{"user_id":"u1","mobile":"13800001111"}""", TalvavanUserInFo::class.java))
            LJVipBindSuccessDialog(phone.top!!, true) { id, pop -> clicks += id; pop.dismiss() }.J()
            phone.settle()
            assertTrue(phone.texts().toString(), "已绑定手机号：13800001111" in phone.texts())
            phone.tap("@id/vIvClose")
            assertEquals(listOf(2, 1), clicks)
        } finally {
            // Clearing in finally keeps the saved token and phone out of later tests, even when an
            // assertion fails.
            session.clear()
        }
    }
}
