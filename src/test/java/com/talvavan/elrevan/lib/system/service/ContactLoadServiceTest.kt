/*
 * Checks that the contact-loading service fills the contact store from the stub contacts server,
 * keeping only this device's persons. Each test resets the stub and posts persons as form bodies
 * keyed by device_sn. It then starts the service through Robolectric and polls the store. The
 * @After resets the store singleton, so one test's persons don't carry into the next.
 */
package com.talvavan.elrevan.lib.system.service

import com.talvavan.elrevan.lib.system.data.contact.ContactStore
import oms.mmc.fortunetelling.independent.elrevan.bean.ElrevanContact
import oms.mmc.util.DeviceIdHelper
import oms.mmc.weldano.gm.Phone
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import stub.server.LocalServer
import java.net.HttpURLConnection
import java.net.URL

@RunWith(RobolectricTestRunner::class)
class ContactLoadServiceTest {
    /**
     * The stub starts when the test instance is built; its base URL prefixes every path given to
     * post.
     */
    private val server = LocalServer.start()

    /**
     * Sends the body as a raw POST and returns the HTTP status; the form values are not
     * URL-encoded, so names such as 张三 go as plain UTF-8 bytes.
     */
    private fun post(path: String, body: String) = (URL("$server$path").openConnection() as HttpURLConnection).run {
        requestMethod = "POST"
        doOutput = true
        outputStream.use { it.write(body.toByteArray()) }
        responseCode
    }

    @After
    fun forgetTheStore() = ContactStore.getInstance().reset()

    /** The contacts load keeps this device's persons, as the contacts server has them, in the contact store. */
    @Test
    fun theContactsLoadKeepsTheServersPersonsOfThisDevice() {
        LocalServer.reset()
        val phone = Phone()
        val device = DeviceIdHelper.getDeviceSn(phone.app)
        post("/contacts", "device_sn=$device&name=张三&gender=1&birthday=19900115083000&calendar_type=solar&default_hour=no")
        // This person has another device_sn and is expected to be left out.
        post("/contacts", "device_sn=another&name=李四&gender=0&birthday=19920304050000&calendar_type=solar&default_hour=no")
        val store = ContactStore.getInstance(phone.app)
        // A local person the server does not have; the final assert expects only 张三, so the store
        // ends with the server's list rather than a merge.
        store.add(ElrevanContact().apply { id = "deleted_elsewhere"; name = "王五" })

        Robolectric.buildService(ContactLoadService::class.java).create().startCommand(0, 1)
        // Polls up to 100 times at 50 ms (about 5 s) until 张三 is in the store.
        repeat(100) { if (store.getContacts().none { it.name == "张三" }) phone.pass(50) }

        assertEquals(listOf("张三"), store.getContacts().map { it.name })
    }

    /** On the first start (an empty contact store) the contacts load keeps this device's persons. */
    @Test
    fun theFirstContactsLoadKeepsThisDevicesPersons() {
        LocalServer.reset()
        val phone = Phone()
        post("/contacts", "device_sn=${DeviceIdHelper.getDeviceSn(phone.app)}&name=张三&gender=1&birthday=19900115083000&calendar_type=solar&default_hour=no")
        // reset() empties the store before the load, giving the first-start case.
        val store = ContactStore.getInstance(phone.app).apply { reset() }

        Robolectric.buildService(ContactLoadService::class.java).create().startCommand(0, 1)
        repeat(100) { if (store.getContacts().none { it.name == "张三" }) phone.pass(50) }

        assertEquals(listOf("张三"), store.getContacts().map { it.name })
    }
}
