/*
 * Checks that LfIntentHelper.openHome opens LfHomeActivity on the category asked for. Two
 * categories are seeded on the local server, and the intent is captured from a plain host
 * activity. The home is then built from that intent and watched until its LfHomeViewModel selects
 * a type.
 */
package oms.mmc.fu.ui.activity

import android.os.Looper
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import oms.mmc.fu.utils.LfIntentHelper
import oms.mmc.fu.viewmodel.LfHomeViewModel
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
class LfHomeActivityTest {
    private lateinit var server: String

    @Before
    fun setUp() {
        server = LocalServer.start()
        LocalServer.reset()
    }

    /** As ContentJumper opens the amulets by category: the home shows that category's amulets from the server. */
    @Test
    fun theHomeShowsTheAmuletsOfTheCategoryAsked() {
        (URL("$server/amulet/list").openConnection() as HttpURLConnection).run {
            requestMethod = "POST"
            doOutput = true
            outputStream.use {
                it.write("""[{"category_id":"1","name":"平安","list":[{"id":"7","name":"平安符"}]},
                    {"category_id":"2","name":"财运","list":[{"id":"9","name":"招财符"}]}]""".toByteArray())
            }
            assertEquals(200, responseCode)
        }
        // A bare FragmentActivity serves only as the context openHome starts from.
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        LfIntentHelper.openHome(host, "2")
        // Robolectric records the started intent instead of launching it, so the test can check
        // its target and build the activity itself.
        val intent = shadowOf(host).nextStartedActivity
        assertEquals(LfHomeActivity::class.java.name, intent.component?.className)
        Robolectric.buildActivity(LfHomeActivity::class.java, intent).setup().use { controller ->
            val model = ViewModelProvider(controller.get())[LfHomeViewModel::class.java]
            // Up to 300 rounds of a 10 ms sleep and a main looper run, until selectedType has a
            // value.
            repeat(300) {
                if (model.selectedType.value == null) {
                    Thread.sleep(10)
                    shadowOf(Looper.getMainLooper()).idle()
                }
            }
            // Category 2 was asked for, so 财运 with its 招财符 is expected rather than the first
            // category.
            assertEquals("财运", model.selectedType.value?.name)
            assertTrue(model.selectedType.value!!.list!!.any { it.name == "招财符" })
        }
    }
}
