/*
 * Opens the share_app module from a bare activity and inspects the intent it starts. The intent
 * must be a chooser that wraps an image/jpeg ACTION_SEND, and the send's EXTRA_STREAM uri must
 * open through the content resolver to a non-empty file.
 */
package com.wz.platform.home.util

import android.app.Activity
import android.content.Intent
import android.net.Uri
import com.wz.platform.home.controler.ContentJumper
import oms.mmc.weldano.gm.Phone
import oms.mmc.weldano.gm.devices
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ShareHelperTest {
    /** Home's 分享 key: the share picture is saved in the gallery and handed to the phone's share sheet. */
    @Test
    fun sharingTheAppSavesItsPictureAndOpensTheShareSheet() {
        val phone = Phone().apply { devices() }
        phone.launch(Intent(phone.app, Activity::class.java))
        ContentJumper.instance.openModule(phone.top!!, "share_app", "")
        // nextStartedActivity takes the earliest started intent that has not yet been read, so the
        // chooser must be the first activity that openModule starts.
        val sheet = shadowOf(phone.app).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, sheet.action)
        val send = sheet.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND to "image/jpeg", send.action to send.type)
        val picture = send.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        // Reading the bytes proves a saved picture stands behind the uri, not merely that a uri
        // was attached.
        assertTrue(phone.app.contentResolver.openInputStream(picture)!!.use { it.readBytes() }.isNotEmpty())
    }
}
