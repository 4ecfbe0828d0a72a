/*
 * Checks that the welcome screen, once privacy consent is set, fills the contact store from the
 * local contacts server and moves on to the home activity. The server is seeded with a person for
 * this device's serial before launch, and the store is seeded with a different person. The test
 * polls until home is on top, then expects the store to hold the server's person alone. The store
 * and the current contact are singletons, so they are reset after each test.
 */
package oms.mmc.fortunetelling.independent.elrevan

import com.talvavan.elrevan.lib.system.data.contact.ContactStore
import com.talvavan.elrevan.lib.system.ui.activity.home.ElreVanHomeActivity
import com.wz.platform.home.util.AppSettings
import oms.mmc.fortunetelling.independent.elrevan.bean.ElrevanContact
import oms.mmc.util.DeviceIdHelper
import oms.mmc.weldano.gm.Phone
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stub.server.LocalServer
import user.UserManager
import java.net.HttpURLConnection
import java.net.URL

@RunWith(RobolectricTestRunner::class)
class WelcomeActivityTest {
    private val server = LocalServer.start()

    /**
     * Reading responseCode makes the request go out. The code is returned but never checked.
     */
    private fun post(path: String, body: String) = (URL("$server$path").openConnection() as HttpURLConnection).run {
        requestMethod = "POST"
        doOutput = true
        outputStream.use { it.write(body.toByteArray()) }
        responseCode
    }

    @After
    fun forgetThePersons() {
        // Both are app-wide singletons that outlive the test; without this, later tests would see
        // these persons.
        ContactStore.getInstance().reset()
        UserManager.getInstance().setCurrentContact(null)
    }

    /** The old app's start loads this device's persons from the contacts server (kept in the store) and goes on to its home. */
    @Test
    fun theStartLoadsThePersonsAndGoesHome() {
        LocalServer.reset()
        val phone = Phone()
        AppSettings.getInstance().isAgreePrivacy = true
        // The device serial comes from the same helper the app can call, so a lookup for this
        // device finds 张三.
        post("/contacts", "device_sn=${DeviceIdHelper.getDeviceSn(phone.app)}&name=张三&gender=1&birthday=19900115083000&calendar_type=solar&default_hour=no")
        // A person already in the store: the final assertion requires it to be gone after the
        // start.
        ContactStore.getInstance(phone.app).add(ElrevanContact().apply { id = "added_earlier"; name = "王五" })

        phone.open(WelcomeActivity::class.java.name)
        repeat(100) { if (phone.top !is ElreVanHomeActivity) phone.pass(50) }

        assertTrue(phone.texts().toString(), phone.top is ElreVanHomeActivity)
        // Only the names are compared, in order, so exactly one person must remain.
        assertEquals(listOf("张三"), ContactStore.getInstance().getContacts().map { it.name })
    }
}
