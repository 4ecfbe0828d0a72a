/*
 * Checks that BCDialogManager and a bare BaseAdDialogManager subclass show the dialogs configured
 * under the content key wz_test_dialogs, as served by a local stub server. Each test first posts a
 * two-dialog list to the server, then calls settle until the listener has seen a show. In both
 * cases only the first dialog, 开运, shows.
 */
package oms.mmc.bcdialog

import android.os.Looper
import androidx.fragment.app.FragmentActivity
import bcdialog.config.BCDialogConfig
import bcdialog.config.BCDialogListener
import oms.mmc.bcdialog.manager.BCDialogManager
import oms.mmc.bcdialog.manager.BaseAdDialogManager
import oms.mmc.repository.dto.model.BCData
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stub.server.LocalServer
import java.net.HttpURLConnection
import java.net.URL

@RunWith(RobolectricTestRunner::class)
class BCDialogManagerTest {
    private val shown = ArrayList<String>()
    private val config = BCDialogConfig().apply {
        content = "wz_test_dialogs"
        listener = object : BCDialogListener() {
            // Every shown dialog's title is recorded, so a second show would appear in the list.
            override fun onShow(data: BCData) { shown += data.title }
        }
    }

    @Before
    fun setUp() {
        val server = LocalServer.start()
        LocalServer.reset()
        (URL("$server/bc/wz_test_dialogs").openConnection() as HttpURLConnection).run {
            requestMethod = "POST"
            doOutput = true
            outputStream.use { it.write("""[{"title":"开运"},{"title":"会员"}]""".toByteArray()) }
            assertEquals(200, responseCode)
        }
    }

    /** Lets the configured dialogs load and the first of them show. */
    private fun settle() = repeat(100) {
        // Sleeps only while nothing has shown, but idles the main looper in all 100 rounds, so
        // work after the first show still runs and a second show would be caught.
        if (shown.isEmpty()) Thread.sleep(20)
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun theManagerShowsTheDialogsConfiguredForItsOccasionFirstOneFirst() = Robolectric.buildActivity(FragmentActivity::class.java).setup().use { c ->
        BCDialogManager.showDialogs(c.get(), config)
        settle()
        assertEquals(listOf("开运"), shown)
    }

    @Test
    fun anAdDialogManagerShowsTheDialogsConfiguredForItsOccasion() = Robolectric.buildActivity(FragmentActivity::class.java).setup().use { c ->
        object : BaseAdDialogManager() {}.showDialogs(c.get(), config)
        settle()
        assertEquals(listOf("开运"), shown)
    }
}
