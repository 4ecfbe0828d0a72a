/*
 * Checks that a relation saved between two contact archives appears on the 合盘 archive list. The
 * relation is added through the archive manager, then the cached relation list is emptied and
 * reloaded. The list screen is then opened with a fromType extra and must show both names and the
 * relation's name.
 */
package com.wz.platform.archive.ui.activity

import android.content.Intent
import app.archive.ContactArchiveManager
import app.pay.PayResultHandler
import com.wz.platform.archive.bean.ContactArchive
import com.wz.platform.archive.bean.HePanRelation
import oms.mmc.weldano.gm.Phone
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stub.server.LocalServer

@RunWith(RobolectricTestRunner::class)
class HePanArchiveListActivityTest {
    private val phone = Phone()

    @Test
    fun listsTheSavedRelationArchivesWithTheirRelation() {
        PayResultHandler.init(true, "app-key", "app-secret", null)
        LocalServer.start()
        LocalServer.reset()
        val host = ContactArchive("李明", 631153800000L, 1)
        val guest = ContactArchive("王芳", 700632000000L, 0)
        ContactArchiveManager.getInstance().addRelation(phone.app, host, guest, HePanRelation.SPOUSE, null)
        phone.pass(500)
        // The cached list is emptied before loadRelations, so the screen can only show what the
        // reload returns and not the entry that addRelation left in memory.
        ContactArchiveManager.getInstance().relationArchives.clear()
        ContactArchiveManager.getInstance().loadRelations()
        phone.pass(500)
        phone.launch(Intent(phone.app, HePanArchiveListActivity::class.java).putExtra("fromType", "bazi_hepan"))
        assertTrue(phone.texts().containsAll(listOf("李明", HePanRelation.SPOUSE.relationName, "王芳")))
    }
}
