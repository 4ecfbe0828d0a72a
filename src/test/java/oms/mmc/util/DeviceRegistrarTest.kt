/*
 * Checks that a debug build asks a local stub server whether this device is on its test-device
 * list. The flow: the check sends the device id and shows a dialog containing that id. Only once
 * the server lists the device does it store "isAdd" in the "device" preferences. After that,
 * further checks send no request. The test adds the device itself with a POST to the stub.
 */
package oms.mmc.util

import android.app.Activity
import android.content.Context
import android.os.Looper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import stub.server.LocalServer
import java.net.HttpURLConnection
import java.net.URL

@RunWith(RobolectricTestRunner::class)
class DeviceRegistrarTest {
    @After
    fun debugOff() = FyLogger.setDebug(false)

    /** A debug build asks the server whether this device is on the test-device list; once it is, that is stored. */
    @Test
    fun anAddedDeviceIsStoredAndNotAskedAgain() {
        val server = LocalServer.start()
        LocalServer.reset()
        FyLogger.setDebug(true)
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val device = DeviceUtils.getDeviceId(activity)
        val stored = activity.getSharedPreferences("device", Context.MODE_PRIVATE)
        fun check() {
            DeviceRegistrar.checkRegistration(activity)
            // The request gets about a second of real time (100 × 10 ms). The main looper is
            // drained after each pause so whatever the answer posts back, such as the dialog,
            // runs.
            repeat(100) { Thread.sleep(10); shadowOf(Looper.getMainLooper()).idle() }
        }

        check()
        // A query parameter may repeat, so each maps to a list; here it must hold exactly the one
        // id.
        assertEquals(listOf(device), LocalServer.requests().last().query["device"])
        assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message.contains(device))
        // The device is not listed yet, so nothing is stored.
        assertFalse(stored.getBoolean("isAdd", false))

        (URL("$server/api/check").openConnection() as HttpURLConnection).run {
            requestMethod = "POST"
            doOutput = true
            // A form-encoded body puts this device on the stub's list.
            outputStream.use { it.write("device=$device".toByteArray()) }
            assertEquals(200, responseCode)
        }
        check()
        assertTrue(stored.getBoolean("isAdd", false))
        val asked = LocalServer.requests().size
        check()
        // An unchanged request count shows that the stored flag stops the check before it reaches
        // the server.
        assertEquals(asked, LocalServer.requests().size)
    }
}
