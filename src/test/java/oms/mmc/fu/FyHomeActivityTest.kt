package oms.mmc.fu

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.widget.ListView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import data.LingFuDataManager
import oms.mmc.fu.mylingfu.MyLingFuActivity
import oms.mmc.fu.ui.creator.DadeFuyunItemsCreator
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stub.server.LocalServer
import java.net.HttpURLConnection
import java.net.URL

@RunWith(RobolectricTestRunner::class)
class FyHomeActivityTest {

    private fun post(url: String, body: String) = (URL(url).openConnection() as HttpURLConnection).run {
        requestMethod = "POST"
        doOutput = true
        outputStream.use { it.write(body.toByteArray()) }
        assertEquals(200, responseCode)
    }

    /** The amulet server's two kinds (平安 and the boxes) and the user's record of the 合家盒. */
    private fun serveTheAmulets() {
        val server = LocalServer.start()
        LocalServer.reset()
        post("$server/amulet/list", """[{"category_id":"1","name":"平安","list":[{"id":"1","name":"平安符"}]},
            {"category_id":"7","name":"宝盒","list":[{"id":"4","name":"合家盒"},{"id":"3","name":"个人盒"}]}]""")
        post("$server/amulet/user", """{"list_id":"11","amulet_id":"4","name":"合家盒","status":3}""")
    }

    /** Runs the main thread (the server's answers, the list's animations) until [done] (at most 300 rounds of 50 ms). */
    private fun passUntil(done: () -> Boolean) = repeat(300) {
        if (!done()) {
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50))
        }
    }

    /**
     * Opened by its class, the 大德 home shows its first tab's kind (the boxes) from the amulet server, with the user's
     * records; its menu opens the user's amulets (MyLingFuActivity), which lists them.
     */
    @Test
    fun theHomeListsTheBoxesAndItsMenuListsTheUsersAmulets() {
        serveTheAmulets()
        Robolectric.buildActivity(FyHomeActivity::class.java).setup().use { controller ->
            val list = controller.get().findViewById<ListView>(R.id.fy_dadefuyun_listview)
            passUntil { list.adapter.count > 0 }
            assertEquals(1, list.adapter.count)
            val row = list.adapter.getView(0, null, list)
            assertEquals("合家盒", row.findViewById<TextView>(R.id.fy_dadefuyun_item_box_name_left).text.toString())
            assertEquals("个人盒", row.findViewById<TextView>(R.id.fy_dadefuyun_item_box_name_centre).text.toString())
            assertEquals(controller.get().getString(R.string.fy_dade_qing_more),
                row.findViewById<TextView>(R.id.fy_dadefuyun_item_qing_left_text).text.toString())
            assertEquals(controller.get().getString(R.string.fy_dade_qing),
                row.findViewById<TextView>(R.id.fy_dadefuyun_item_qing_centre_text).text.toString())
            val wrapper = list.adapter.getItem(0) as DadeFuyunItemsCreator.LingFuWrapper
            assertEquals(true, wrapper.left.isJiachi)

            // The menu opens the user's amulets, which lists the record with its stage.
            controller.get().findViewById<android.view.View>(R.id.fy_top_menu_image).performClick()
            val intent = shadowOf(controller.get()).nextStartedActivity
            Robolectric.buildActivity(MyLingFuActivity::class.java, intent).setup().use { mine ->
                val records = mine.get().findViewById<RecyclerView>(R.id.fyMyLingFuRecyclerView)
                assertEquals(1, records.adapter!!.itemCount)
                val holder = records.adapter!!.createViewHolder(records, 0)
                @Suppress("UNCHECKED_CAST")
                (records.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>).bindViewHolder(holder, 0)
                assertEquals("合家盒", holder.itemView.findViewById<TextView>(R.id.fy_my_lingfu_item_name).text.toString())
                assertEquals(mine.get().getString(R.string.fy_stage_jiachi),
                    holder.itemView.findViewById<TextView>(R.id.fy_my_lingfu_item_stage).text.toString())
            }
        }
    }

    /** Opened on the kind 0 (a type below the first), the 大德 home lists the first kind (平安). */
    @Test
    fun theHomeOpenedOnKindZeroListsTheFirstKind() {
        serveTheAmulets()
        val intent = Intent(RuntimeEnvironment.getApplication(), FyHomeActivity::class.java).putExtra("ext_data", 0)
        Robolectric.buildActivity(FyHomeActivity::class.java, intent).setup().use { controller ->
            val list = controller.get().findViewById<ListView>(R.id.fy_dadefuyun_listview)
            val firstAmulet = { (list.adapter.takeIf { it.count > 0 }?.getItem(0) as DadeFuyunItemsCreator.LingFuWrapper?)?.left?.fuName }
            passUntil { firstAmulet() == "平安符" }
            assertEquals(1, list.adapter.count)
            assertEquals("平安符", firstAmulet())
        }
    }

    /** Opened with no amulets, the user's amulets list the one asked for meanwhile when the screen comes back. */
    @Test
    fun myAmuletsOpenedEmptyListTheAmuletAskedForMeanwhile() {
        val server = LocalServer.start()
        LocalServer.reset()
        val amulets = LingFuDataManager.getInstance(RuntimeEnvironment.getApplication())
        amulets.sync() // the user's records: none yet
        passUntil { amulets.userLingFus.isEmpty() }
        Robolectric.buildActivity(MyLingFuActivity::class.java).setup().use { mine ->
            post("$server/amulet/user", """{"list_id":"12","amulet_id":"1","name":"平安符","status":1}""") // a paid 请符
            amulets.sync()
            passUntil { amulets.userLingFus.isNotEmpty() }
            shadowOf(mine.get()).callOnActivityResult(234, Activity.RESULT_OK, null) // back on the screen
            val records = mine.get().findViewById<RecyclerView>(R.id.fyMyLingFuRecyclerView)
            assertEquals(1, records.adapter?.itemCount)
        }
    }
}
