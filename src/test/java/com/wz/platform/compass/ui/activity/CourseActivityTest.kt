/*
 * Tests the compass course against seeded server data. The local server starts when the class is
 * built, and post stores a JSON body for a path, asserting a 200. The test seeds the course
 * product's price and two chapters, opens the course through CompassIntentHelper, and waits for
 * both chapters to be listed. It then taps the second chapter and waits for the unlock offer
 * priced from the product's amount.
 */
package com.wz.platform.compass.ui.activity

import android.app.Activity
import android.content.Intent
import app.pay.PayResultHandler
import com.alibaba.android.arouter.launcher.ARouter
import com.wz.platform.compass.util.CompassIntentHelper
import oms.mmc.weldano.gm.Phone
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stub.server.LocalServer
import java.net.HttpURLConnection
import java.net.URL

@RunWith(RobolectricTestRunner::class)
class CourseActivityTest {
    /**
     * The server starts as a field initialiser, so post can use its address; the test still calls
     * reset to drop data left by earlier tests.
     */
    private val server = LocalServer.start()

    private fun post(path: String, json: String) = (URL("$server$path").openConnection() as HttpURLConnection).run {
        requestMethod = "POST"
        doOutput = true
        outputStream.use { it.write(json.toByteArray()) }
        assertEquals(200, responseCode)
    }

    /** The course (CompassIntentHelper.openCourse) lists the server's chapters; a locked chapter offers the course at its pay point's price. */
    @Test
    fun aLockedChapterOffersTheCourseAtItsPrice() {
        LocalServer.reset()
        val phone = Phone()
        ARouter.init(phone.app)
        PayResultHandler.init(false, "app-key", "app-secret", null)
        post("/order_app/products/103670018", """{"name":"罗盘课程","amount":18,"originAmount":18}""")
        // The test taps the second chapter as the locked one, so the unlock offer is expected
        // after that tap.
        post("/course/dorrorel", """{"data":[{"title":"第一章 罗盘入门","url":"https://course.example/1"},{"title":"第二章 二十四山","url":"https://course.example/2"}]}""")
        phone.launch(Intent(phone.app, Activity::class.java))
        CompassIntentHelper.openCourse(phone.top!!)
        // The test polls up to 100 × 50 ms, five seconds, for the last chapter title.
        repeat(100) { if ("第二章 二十四山" !in phone.texts()) phone.pass(50) }
        assertTrue(phone.texts().toString(), phone.texts().containsAll(listOf("罗盘课程", "第一章 罗盘入门", "第二章 二十四山")))
        phone.pass(1000)
        phone.tap("第二章 二十四山")
        // The amount of 18 seeded for the product is what becomes the leading "18" of the unlock
        // label.
        repeat(100) { if ("18 解锁全部课程" !in phone.texts()) phone.pass(50) }
        assertTrue(phone.texts().toString(), "18 解锁全部课程" in phone.texts())
    }
}
