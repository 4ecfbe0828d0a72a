package com.talvavan.elrevan.lib.system.ui.activity.home

import android.content.Intent
import com.talvavan.elrevan.lib.system.data.contact.ContactStore
import com.talvavan.elrevan.lib.system.ui.activity.ElrevanContactAddActivity
import oms.mmc.weldano.gm.Phone
import oms.mmc.widget.LunarDateTimeView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stub.server.LocalServer
import user.UserManager

@RunWith(RobolectricTestRunner::class)
class ElreVanContactActivityTest {
    init {
        LocalServer.start()
    }

    @After
    fun forgetThePersons() {
        ContactStore.getInstance().reset()
        UserManager.getInstance().setCurrentContact(null)
    }

    /** A person added from the contact list (the old add screen, through the contacts server) is listed there. */
    @Test
    fun aContactAddedIsListed() {
        LocalServer.reset()
        val phone = Phone()
        phone.launch(Intent(phone.app, ElreVanContactActivity::class.java))
        phone.pass(700)
        phone.tap("添加命主")
        val add = phone.top as ElrevanContactAddActivity
        phone.type("@id/add_person_name_edit=张三")
        // The date popup's answer: 1990-01-15, 8 o'clock, solar.
        add.onDateSet(null, LunarDateTimeView.TYPE_SOLAR, 1990, 1, 15, 8, "1990年1月15日 8时", false)
        phone.pass(700)
        phone.tap("确定")
        repeat(100) { if (phone.top !is ElreVanContactActivity || "张三" !in phone.texts()) phone.pass(50) }

        assertTrue(phone.texts().toString(), phone.top is ElreVanContactActivity)
        assertTrue(phone.texts().toString(), phone.texts().containsAll(listOf("张三", "男")))
        // A solar birth picked is kept as solar.
        assertEquals("solar", ContactStore.getInstance().getContacts().first { it.name == "张三" }.calendar_type)
    }
}
