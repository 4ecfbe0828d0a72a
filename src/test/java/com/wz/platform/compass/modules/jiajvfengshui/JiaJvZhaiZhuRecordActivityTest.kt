/*
 * A Robolectric test of the house-owner record list. It seeds two owners by POSTing to the local
 * stub server, opens the list page directly, and checks each owner's name with gender and birth
 * time. It then long-presses one row, confirms the deletion, and checks both the screen and the
 * server's remaining entries.
 */
package com.wz.platform.compass.modules.jiajvfengshui

import android.content.Intent
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.wz.platform.compass.R
import com.wz.platform.compass.modules.jiajvfengshui.ui.activity.JiaJvZhaiZhuRecordActivity
import oms.mmc.weldano.gm.Phone
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stub.server.LocalServer
import java.net.HttpURLConnection
import java.net.URL

@RunWith(RobolectricTestRunner::class)
class JiaJvZhaiZhuRecordActivityTest {

    /**
     * With no body this is a plain GET; with a body it becomes a POST that writes the body first.
     * Either way the reply body is returned as text.
     */
    private fun call(address: String, body: String? = null): String =
        (URL(address).openConnection() as HttpURLConnection).run {
            if (body != null) {
                requestMethod = "POST"
                doOutput = true
                outputStream.use { it.write(body.toByteArray()) }
            }
            inputStream.bufferedReader().readText()
        }

    /** The house owners' list (`/zhaizhufenxi/person`) shows the owners kept on the server; a long press deletes one once confirmed. */
    @Test
    fun listsTheSavedOwnersAndDeletesOne() {
        val server = LocalServer.start()
        LocalServer.reset()
        // gender 1 is shown as 男 and 0 as 女; the birthday 19900101120000 (year, month, day, hour,
        // minute, second) appears as 1990年1月1日 12时.
        call("$server/fengshuiluopan/zhaizhuindex", """{"name":"张三","gender":1,"birthday":"19900101120000","calendar_type":"solar","time_zone_diff":0}""")
        call("$server/fengshuiluopan/zhaizhuindex", """{"name":"李四","gender":0,"birthday":"19920303080000","calendar_type":"solar","time_zone_diff":0}""")
        val phone = Phone()
        phone.launch(Intent(phone.app, JiaJvZhaiZhuRecordActivity::class.java))
        phone.pass(1500)
        assertTrue(phone.texts().toString(), phone.texts().containsAll(listOf("张三（男）", "1990年1月1日 12时", "李四（女）", "1992年3月3日 8时")))

        // Only the rows the RecyclerView has laid out as children are searched, so both owners
        // must fit on screen.
        val list = phone.top!!.findViewById<RecyclerView>(R.id.fslpUserInfoUpdateRecyclerView)
        (0 until list.childCount).map { list.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.fslpPersonName).text == "李四（女）" }.performLongClick()
        phone.pass(600)
        phone.tap("确定")
        phone.pass(1000)
        assertFalse(phone.texts().toString(), "李四（女）" in phone.texts())
        // Counts the occurrences of contact_digest in the GET reply, taking one per owner, so a
        // count of one means the server kept only 张三.
        assertEquals(1, Regex("contact_digest").findAll(call("$server/fengshuiluopan/zhaizhuindex")).count())
    }
}
