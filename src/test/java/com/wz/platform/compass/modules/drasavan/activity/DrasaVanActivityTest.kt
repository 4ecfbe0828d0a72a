package com.wz.platform.compass.modules.drasavan.activity

import android.app.Activity
import android.content.Intent
import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import com.wz.platform.compass.R
import com.wz.platform.home.controler.ContentJumper
import compass.SmartCompass
import oms.mmc.weldano.gm.Phone
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stub.server.LocalServer

@RunWith(RobolectricTestRunner::class)
class DrasaVanActivityTest {

    /** Home's camera compass: the house's 八宅 star of the direction the phone points at follows the heading, the layout locked. */
    @Test
    fun theStarOfTheHeadingFollowsThePhone() {
        LocalServer.start()
        LocalServer.reset()
        val phone = Phone()
        phone.sensors()
        ARouter.init(phone.app)
        SmartCompass.instance.infos = null
        SmartCompass.instance.tipShown = false
        phone.launch(Intent(phone.app, Activity::class.java))
        ContentJumper.instance.openModule(phone.top!!, "compass_drasavan", "")
        phone.settle()
        val screen = phone.top as DrasaVanActivity
        phone.pass(300) // it opens on the layout tab
        fun face(degrees: Float) = repeat(3) { phone.heading(degrees); phone.pass(500) }
        fun text(id: Int) = screen.findViewById<TextView>(id).text.toString()
        // Opened from Home the house is a 坎 house (its degree 0): south is its 延年, west its 祸害, north its 伏位.
        face(180f)
        assertEquals("优秀", text(R.id.fslp_drasavan_degree_tv))
        assertEquals("吉", text(R.id.fangWeiLuckTv))
        face(270f)
        assertEquals("差", text(R.id.fslp_drasavan_degree_tv))
        assertEquals("凶", text(R.id.fangWeiLuckTv))
        face(0f)
        assertEquals("良", text(R.id.fslp_drasavan_degree_tv))
        // The house's reading from the server (its tags) and the locked layout.
        assertTrue(phone.texts().toString(), phone.texts().containsAll(listOf("门向北", "阳台", "解锁宜忌布局")))
    }
}
