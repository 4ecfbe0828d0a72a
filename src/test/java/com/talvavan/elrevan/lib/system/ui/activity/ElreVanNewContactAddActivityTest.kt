/*
 * Drives the add-person screen. It types a name and hands the date straight to the fragment's date
 * callback instead of using the popup, then confirms. The test checks that the screen finishes,
 * that the person is kept with the solar calendar type and becomes the current contact, and that a
 * contact request reached the stub. The @After clears both the store and the current contact.
 */
package com.talvavan.elrevan.lib.system.ui.activity

import android.content.Intent
import com.alibaba.android.arouter.launcher.ARouter
import com.talvavan.elrevan.lib.system.data.contact.ContactStore
import com.talvavan.elrevan.lib.system.ui.fragment.ElreVanContactAddFragment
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

/** The old 紫微 library's new add-person screen (ElreVanNewContactAddActivity with ElreVanContactAddFragment). */
@RunWith(RobolectricTestRunner::class)
class ElreVanNewContactAddActivityTest {
    init {
        // Runs for each test instance, so the stub is up before any test method.
        LocalServer.start()
    }

    @After
    fun forgetThePersons() {
        ContactStore.getInstance().reset()
        UserManager.getInstance().setCurrentContact(null)
    }

    /** A person typed in goes to the contacts server, is kept and becomes the current one; the screen closes. */
    @Test
    fun aPersonTypedInIsSaved() {
        LocalServer.reset()
        val phone = Phone()
        ARouter.init(phone.app)
        phone.launch(Intent(phone.app, ElreVanNewContactAddActivity::class.java))
        phone.pass(700)
        val page = phone.top as ElreVanNewContactAddActivity
        // The form fragment is looked up by type because its onDateSet is called directly below.
        val form = page.supportFragmentManager.fragments.first { it is ElreVanContactAddFragment } as ElreVanContactAddFragment
        phone.type("@id/add_person_name_edit=张三")
        // The date popup's answer: 1990-01-15, 8 o'clock, solar.
        form.onDateSet(null, LunarDateTimeView.TYPE_SOLAR, 1990, 1, 15, 8, "1990年1月15日 8时", false)
        phone.tap("确定")
        // Up to 20 × 200 ms for the save's round trip to finish the screen.
        repeat(20) { if (!page.isFinishing) phone.pass(200) }
        assertTrue(phone.texts().toString(), page.isFinishing)
        val saved = ContactStore.getInstance().getContacts().first { it.name == "张三" }
        assertEquals("solar", saved.calendar_type)
        assertEquals(saved.id, UserManager.getInstance().getCurrentContact()?.id)
        // Only checks that some request path contains "contact"; its body is not checked.
        assertTrue(LocalServer.requests().any { it.path.contains("contact") })
    }
}
