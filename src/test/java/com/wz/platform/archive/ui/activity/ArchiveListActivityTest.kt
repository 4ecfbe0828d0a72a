/*
 * Fills the archive manager with two records through addContact, opens the list and deletes one in
 * manage mode. It then checks what the manager holds once the list has reloaded.
 */
package com.wz.platform.archive.ui.activity

import android.content.Intent
import app.archive.ContactArchiveManager
import app.pay.PayResultHandler
import com.talvavan.pay.model.RecordModel
import oms.mmc.weldano.gm.Phone
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stub.server.LocalServer

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1200dp")
class ArchiveListActivityTest {
    private val phone = Phone()

    @Test
    fun listsTheArchivesAndDeletesTheOnesPickedInManageMode() {
        PayResultHandler.init(true, "app-key", "app-secret", null)
        LocalServer.start()
        LocalServer.reset()
        val manager = ContactArchiveManager.getInstance()
        // Cleared first so the list starts from the two records added below.
        manager.contactArchives.clear()
        for ((name, birthday) in listOf("李明" to "19900101083000", "王芳" to "19920315120000")) {
            // Birthdays are yyyyMMddHHmmss strings, and the second is expected on screen in both
            // its 公历 and 农历 forms. isMale is true only for 李明.
            manager.addContact(RecordModel().apply { this.name = name; this.birthday = birthday; isMale = name == "李明" }, null)
            // Each add gets 500 ms to finish before the next one starts.
            phone.pass(500)
        }
        phone.launch(Intent(phone.app, ArchiveListActivity::class.java))
        assertTrue(phone.texts().containsAll(listOf("李明", "王芳", "公历1992年03月15日 12:00", "农历一九九二年二月十二 午时")))
        phone.tap("管理")
        phone.tap("王芳")
        phone.tap("@id/btnDelete")
        phone.tap("@id/DeleteConfirmDialogTvConfirm")
        phone.pass(1000)
        // The list reloads from the server, where only 李明 is left (beside the example archive).
        assertEquals(listOf("李明", "張三"), manager.contactArchives.map { it.name })
        assertTrue("王芳" !in phone.texts())
    }
}
