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

    /** Adds [name] on the add screen that the list's 添加命主 opens, and waits for the list to show them. */
    private fun add(phone: Phone, name: String) {
        phone.tap("添加命主")
        val add = phone.top as ElrevanContactAddActivity
        phone.type("@id/add_person_name_edit=$name")
        // The date popup's answer: 1990-01-15, 8 o'clock, solar.
        add.onDateSet(null, LunarDateTimeView.TYPE_SOLAR, 1990, 1, 15, 8, "1990年1月15日 8时", false)
        phone.pass(700)
        phone.tap("确定")
        repeat(100) { if (phone.top !is ElreVanContactActivity || name !in phone.texts()) phone.pass(50) }
    }

    /** A person added from the contact list (the old add screen, through the contacts server) is listed there. */
    @Test
    fun aContactAddedIsListed() {
        LocalServer.reset()
        val phone = Phone()
        phone.launch(Intent(phone.app, ElreVanContactActivity::class.java))
        phone.pass(700)
        add(phone, "张三")

        assertTrue(phone.texts().toString(), phone.top is ElreVanContactActivity)
        assertTrue(phone.texts().toString(), phone.texts().containsAll(listOf("张三", "男")))
        // A solar birth picked is kept as solar.
        assertEquals("solar", ContactStore.getInstance().getContacts().first { it.name == "张三" }.calendar_type)
    }

    /** The whole list comes in one answer, so there is no next page: each person is listed once, in the open list and a new one. */
    @Test
    fun eachPersonAddedIsListedOnce() {
        LocalServer.reset()
        val phone = Phone()
        phone.launch(Intent(phone.app, ElreVanContactActivity::class.java))
        phone.pass(700)
        add(phone, "李四")
        add(phone, "赵六")
        phone.pass(700)
        assertEquals(phone.texts().toString(), listOf("李四", "赵六"), phone.texts().filter { it == "李四" || it == "赵六" })

        phone.launch(Intent(phone.app, ElreVanContactActivity::class.java))
        phone.pass(1500)
        assertEquals(phone.texts().toString(), listOf("李四", "赵六"), phone.texts().filter { it == "李四" || it == "赵六" })
    }
}
