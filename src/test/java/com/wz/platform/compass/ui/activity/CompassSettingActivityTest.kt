/*
 * Tests the compass settings page opened through CompassIntentHelper, with the stored tip type
 * cleared first. It clicks the switches of the first two rows. The first row, the free 分金 tip,
 * stores "fen_jin" at once. The second row is locked, so its switch must stay unchecked after the
 * click, and the stored type must still be "fen_jin". Pay setup is initialised first because
 * tapping the locked row opens the pay page.
 */
package com.wz.platform.compass.ui.activity

import android.app.Activity
import android.content.Intent
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView
import app.compass.store.CompassSmartStore
import app.pay.PayResultHandler
import com.alibaba.android.arouter.launcher.ARouter
import com.wz.platform.compass.R
import com.wz.platform.compass.util.CompassIntentHelper
import oms.mmc.weldano.gm.Phone
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CompassSettingActivityTest {

    /** The settings page (CompassIntentHelper.openCompassSettings): the free first tip is stored; a VIP tip stays off while locked. */
    @Test
    fun theFreeTipIsStoredAndALockedTipStaysOff() {
        val phone = Phone()
        ARouter.init(phone.app)
        PayResultHandler.init(false, "app-key", "app-secret", null) // the locked tip opens the pay page
        // Clearing the stored type means the first click is the only thing that can set it.
        CompassSmartStore.getInstance().setTipType("")
        phone.launch(Intent(phone.app, Activity::class.java))
        CompassIntentHelper.openCompassSettings(phone.top!!)
        phone.settle()
        assertTrue(phone.texts().toString(), phone.texts().containsAll(listOf("分金提示", "二十四山宜忌")))
        val list = phone.top!!.findViewById<RecyclerView>(R.id.h)
        // findViewHolderForAdapterPosition returns null for a row that is not laid out; the !!
        // turns that into a test failure.
        fun switchAt(i: Int) = list.findViewHolderForAdapterPosition(i)!!.itemView.findViewById<SwitchCompat>(R.id.vSmartTipsTypeSwitch)
        switchAt(0).performClick()
        assertEquals("fen_jin", CompassSmartStore.getInstance().tipType)
        switchAt(1).performClick()
        // The page settles before the switch is read, so whatever the locked click started has
        // finished.
        phone.settle()
        assertFalse(switchAt(1).isChecked)
        assertEquals("fen_jin", CompassSmartStore.getInstance().tipType)
    }
}
