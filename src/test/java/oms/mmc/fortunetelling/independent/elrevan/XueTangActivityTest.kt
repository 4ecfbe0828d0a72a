/*
 * Exercises the 学堂 screens. The first test walks the grouped list: it opens a group, then one
 * child, then another, and only the last child's reading may be shown. The second test starts the
 * detail screen with and without group and child positions and checks the background picture for
 * each. The third test seeds the local server with one 解忧 order and polls until the order list
 * shows it. Taps on the list go through tapRow, which searches only the rows currently laid out.
 */
package oms.mmc.fortunetelling.independent.elrevan

import android.content.Intent
import android.view.View
import android.widget.TextView
import com.talvavan.elrevan.lib.system.ui.activity.JieyiOrderActivity
import oms.mmc.fortunetelling.fate.elrevan2014.library.R
import oms.mmc.weldano.gm.Phone
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stub.server.LocalServer
import java.net.HttpURLConnection
import java.net.URL

@RunWith(RobolectricTestRunner::class)
class XueTangActivityTest {

    /**
     * Finds the first laid-out child whose group or child title equals text, clicks it at its
     * adapter position, then passes 100 so the expand or open can take effect.
     */
    private fun Phone.tapRow(screen: XueTangActivity, text: String) {
        // Only rows in view are searched (childCount), and first throws if none matches.
        val row = screen.listView.let { list -> (0 until list.childCount).map { list.getChildAt(it) } }
            .first { row -> row.findViewById<TextView?>(R.id.xuetang_group_title_text)?.text == text || row.findViewById<TextView?>(R.id.xuetang_child_title_text)?.text == text }
        screen.listView.performItemClick(row, screen.listView.getPositionForView(row), 0)
        pass(100)
    }

    /** 学堂 lists the groups; a group opens its stars and a star its reading, one at a time. */
    @Test
    fun aStarOpensItsReading() {
        val phone = Phone()
        phone.launch(Intent(phone.app, XueTangActivity::class.java))
        val screen = phone.top as XueTangActivity
        assertTrue(phone.texts().toString(), phone.texts().containsAll(listOf("紫微学堂", "基础知识", "十四主星", "贫贱格局")))
        // Opening the 十四主星 group lays out its stars, so 紫微 can then be found.
        phone.tapRow(screen, "十四主星")
        phone.tapRow(screen, "紫微")
        assertTrue(phone.texts().toString(), "帝星，主尊贵与领导，喜百官朝拱。" in phone.texts())
        // Opening a second star must close the first: its reading no longer shows.
        phone.tapRow(screen, "天机")
        assertTrue(phone.texts().toString(), "智慧之星，主思虑、谋划与变动。" in phone.texts())
        assertFalse(phone.texts().toString(), "帝星，主尊贵与领导，喜百官朝拱。" in phone.texts())
    }

    /** The detail screen shows the reading its group and child name, and only the picture without them. */
    @Test
    fun theDetailShowsTheChosenReading() {
        val phone = Phone()
        // Group 2 and child 1 pick the reading; the title alone is only a heading.
        phone.launch(Intent(phone.app, XueTangDetailActivtiy::class.java)
            .putExtra("detail_title", "文曲").putExtra("group_position", 2).putExtra("child_position", 1))
        assertTrue(phone.texts().toString(), phone.texts().containsAll(listOf("文曲", "主口才与才艺。")))
        // With both positions given, the background picture is hidden.
        assertTrue(phone.top!!.findViewById<View>(R.id.dashi_bg_img).visibility == View.GONE)
        // Only a title, no positions: the picture is shown instead.
        phone.launch(Intent(phone.app, XueTangDetailActivtiy::class.java).putExtra("detail_title", "文曲"))
        assertTrue(phone.top!!.findViewById<View>(R.id.dashi_bg_img).visibility == View.VISIBLE)
    }

    /** 我的解忧 lists the user's 解忧 orders from the server under the old action bar. */
    @Test
    fun theJieyiOrdersAreListed() {
        val server = LocalServer.start()
        LocalServer.reset()
        (URL("$server/jieyi/orders").openConnection() as HttpURLConnection).run {
            requestMethod = "POST"
            doOutput = true
            outputStream.use { it.write("""{"order_id":"B2","user_id":"","ask_title":"感情","created_at":"1714600000","testing_people":[]}""".toByteArray()) }
            // Reading responseCode sends the request.
            responseCode
        }
        val phone = Phone()
        phone.launch(Intent(phone.app, JieyiOrderActivity::class.java))
        // The list loads in the background: poll up to 100 times until the order's title shows.
        repeat(100) { if ("感情" !in phone.texts()) phone.pass(50) }
        assertTrue(phone.texts().toString(), phone.texts().containsAll(listOf("我的解忧", "感情", "订单号：B2")))
    }
}
