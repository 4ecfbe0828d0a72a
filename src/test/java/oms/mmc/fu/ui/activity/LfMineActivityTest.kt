/*
 * Seeds one user amulet record on the local server, opens LfMineActivity and waits on its
 * LfMineViewModel until userAmulets is filled, then checks that record's fields.
 */
package oms.mmc.fu.ui.activity

import android.os.Looper
import androidx.lifecycle.ViewModelProvider
import oms.mmc.fu.viewmodel.LfMineViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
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
class LfMineActivityTest {

    /** As LfIntentHelper.openMine opens it: the user's amulets are listed with their stage and wish. */
    @Test
    fun theUsersAmuletsAreListed() {
        val server = LocalServer.start()
        LocalServer.reset()
        (URL("$server/amulet/user").openConnection() as HttpURLConnection).run {
            requestMethod = "POST"
            doOutput = true
            // One record, with status 3 and a wish name; the test expects it to read back as
            // isJiaChiStatus.
            outputStream.use { it.write("""{"list_id":"L1","amulet_id":"7","name":"平安符","status":3,"wish_name":"张三"}""".toByteArray()) }
            assertEquals(200, responseCode)
        }
        Robolectric.buildActivity(LfMineActivity::class.java).setup().use { controller ->
            val model = ViewModelProvider(controller.get())[LfMineViewModel::class.java]
            // Polls up to 300 times, with a 10 ms sleep and a main looper run, while the list is
            // null or empty.
            repeat(300) {
                if (model.userAmulets.value.isNullOrEmpty()) {
                    Thread.sleep(10)
                    shadowOf(Looper.getMainLooper()).idle()
                }
            }
            // single fails if the view model holds more or fewer than the one seeded record.
            val record = model.userAmulets.value!!.single()
            assertEquals("L1", record.listId)
            assertTrue(record.isJiaChiStatus && record.wishName == "张三")
        }
    }
}
