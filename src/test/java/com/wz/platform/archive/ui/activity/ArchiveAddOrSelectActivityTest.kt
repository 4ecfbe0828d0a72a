/*
 * Drives ArchiveAddOrSelectActivity in two of its modes, chosen by the fromType extra. just_add
 * saves a typed archive and returns it as the result. select_with_change_default returns the
 * tapped archive and makes it the manager's selected one. Both steps read the result through the
 * activity's shadow.
 */
package com.wz.platform.archive.ui.activity

import android.app.Activity
import android.content.Intent
import app.archive.ContactArchiveManager
import com.alibaba.android.arouter.launcher.ARouter
import app.pay.PayResultHandler
import com.wz.platform.archive.bean.ContactArchive
import oms.mmc.weldano.gm.Phone
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stub.server.LocalServer

@RunWith(RobolectricTestRunner::class)
class ArchiveAddOrSelectActivityTest {
    private val phone = Phone()

    private fun open(fromType: String): Activity {
        // Each call launches a new screen and returns whichever activity is on top afterwards.
        phone.launch(Intent(phone.app, ArchiveAddOrSelectActivity::class.java).putExtra("fromType", fromType))
        return phone.top!!
    }

    @Test
    fun aNewArchiveIsSavedAndHandedBackThenPickedAsTheDefault() {
        PayResultHandler.init(true, "app-key", "app-secret", null)
        LocalServer.start()
        LocalServer.reset()
        ARouter.init(phone.app)
        val add = open("just_add")
        phone.type("@id/etName=王芳")
        phone.tap("@id/tvFemale")
        phone.tap("@id/tvBirth")
        phone.tap("确定")
        phone.tap("保存")
        phone.pass(1000)
        val added = shadowOf(add).resultIntent.getSerializableExtra("archive") as ContactArchive
        assertEquals(Activity.RESULT_OK, shadowOf(add).resultCode)
        assertEquals("王芳" to false, added.name to added.isMale)
        // The saved archive is first in the manager's list, with the same recordId as the one
        // handed back.
        assertEquals(added.recordId, ContactArchiveManager.getInstance().contactArchives[0].recordId)
        // Picking an archive on the select screen makes it the default one.
        val select = open("select_with_change_default")
        // 王芳 is tapped by name, so the archive saved above must be listed on the select screen.
        phone.tap("王芳")
        assertEquals("王芳", (shadowOf(select).resultIntent.getSerializableExtra("archive") as ContactArchive).name)
        assertEquals("王芳", ContactArchiveManager.getInstance().selectedArchive?.name)
    }
}
