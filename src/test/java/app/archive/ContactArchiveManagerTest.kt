/*
 * Checks against the local stub server that an archive added through ContactArchiveManager comes
 * back after a reload from the server and stays selected.
 */
package app.archive

import android.os.Looper
import app.pay.PayResultHandler
import app.util.AppContextHolder
import com.talvavan.pay.model.RecordModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stub.server.LocalServer

@RunWith(RobolectricTestRunner::class)
class ContactArchiveManagerTest {
    /**
     * Polls up to 300 times, 10 ms apart, and idles the main looper so posted callbacks run. It
     * returns quietly on timeout and leaves the assertions to report it.
     */
    private fun waitFor(done: () -> Boolean) {
        repeat(300) { if (!done()) { Thread.sleep(10); shadowOf(Looper.getMainLooper()).idle() } }
    }

    @Test
    fun anArchiveSavedIsListedAndSelectedAfterAReload() {
        AppContextHolder.getInstance().context = RuntimeEnvironment.getApplication()
        PayResultHandler.init(true, "app-key", "app-secret", null)
        LocalServer.start()
        LocalServer.reset()
        val manager = ContactArchiveManager.getInstance()
        var added = false
        val model = RecordModel().apply { name = "李明"; familyName = "李明"; birthday = "19900101083000"; isMale = true }
        manager.addContact(model) { ok, _ -> added = ok }
        waitFor { added }
        assertTrue(added)
        // Emptying the in-memory list makes the following load depend on the server alone.
        manager.contactArchives.clear()
        var loaded = false
        manager.loadContacts { loaded = true }
        waitFor { loaded }
        // The saved archive comes back from the server, beside the example archive, and stays selected.
        assertEquals(listOf("李明", "張三"), manager.contactArchives.map { it.name })
        assertEquals("李明", manager.selectedArchive?.name)
        // Index 1 is the example archive, whose birthday is compared in epoch milliseconds.
        assertEquals(631166400000L, manager.contactArchives[1].birthday)
    }
}
