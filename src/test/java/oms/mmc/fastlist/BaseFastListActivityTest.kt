package oms.mmc.fastlist

import android.os.Looper
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.drakeet.multitype.ItemViewBinder
import list.view.FastListConfig
import oms.mmc.fast.multitype.RAdapter
import oms.mmc.fast.multitype.RViewHolder
import oms.mmc.fastlist.base.BaseFastListActivity
import oms.mmc.fastlist.view.FastListView
import oms.mmc.fastlist.viewmodel.BaseFastViewModel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Pages of 10 rows out of [total]; fails while [failing] is set; with [whole], all rows at once as the 命主 list answers. */
class PagedModel : BaseFastViewModel() {
    var total = 0
    var failing = false
    var whole = false
    val asked = ArrayList<Int>()
    override fun onLoadData(recyclerView: RecyclerView, currentPage: Int) {
        asked += currentPage
        if (failing) return onLoadFailed()
        if (whole) return (0 until total).map { "row $it" }.let { onLoadSuccess(it, it.size) }
        val from = (currentPage - 1) * 10
        onLoadSuccess((from until minOf(from + 10, total)).map { "row $it" }, 10)
    }
}

class RowBinder : ItemViewBinder<String, RViewHolder>() {
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup) = RViewHolder(TextView(parent.context).apply { layoutParams = RecyclerView.LayoutParams(-1, 300) })
    override fun onBindViewHolder(holder: RViewHolder, item: String) { (holder.itemView as TextView).text = item }
}

class PagedListActivity : BaseFastListActivity() {
    val model = PagedModel().apply { total = pendingTotal; failing = pendingFailing; whole = pendingWhole }
    override fun createViewModel(): BaseFastViewModel = model
    override fun initConfig(config: FastListConfig) {
        config.emptyText = "nothing here"
        // As ElreVanContactListFragment does for its whole list: no load-more footer.
        if (pendingWhole) config.footerEnabled = false
    }
    override fun registerItemBinders(adapter: RAdapter) { adapter.register(String::class.java, RowBinder()) }
    companion object { var pendingTotal = 0; var pendingFailing = false; var pendingWhole = false }
}

@RunWith(RobolectricTestRunner::class)
class BaseFastListActivityTest {
    private fun start(total: Int, failing: Boolean = false, whole: Boolean = false): PagedListActivity {
        PagedListActivity.pendingTotal = total
        PagedListActivity.pendingFailing = failing
        PagedListActivity.pendingWhole = whole
        return Robolectric.buildActivity(PagedListActivity::class.java).setup().get()
    }

    /** Scrolls the list to its last row, as a finger does, and lets the page asked for come in. */
    private fun scrollToTheEnd(list: FastListView) {
        list.vRecyclerView!!.scrollBy(0, 5000)
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun statusText(a: PagedListActivity) =
        a.getFastListView()!!.vStatusView!!.findViewById<TextView>(R.id.vStatusText)?.text?.toString()

    @Test
    fun scrollingToTheEndLoadsTheNextPageUntilAShortPage() {
        val a = start(total = 13)
        val list = a.getFastListView()!!
        assertEquals(10, list.items.size)
        scrollToTheEnd(list)
        assertEquals(listOf(1, 2), a.model.asked)
        assertEquals(13, list.items.size)
        // The short second page was the last: more scrolling asks for nothing.
        list.vRecyclerView!!.scrollBy(0, 5000)
        assertEquals(listOf(1, 2), a.model.asked)
        assertEquals(android.view.View.GONE, list.vStatusView!!.visibility)
    }

    @Test
    fun aWholeListWithItsFooterOffAsksForNoNextPage() {
        val a = start(total = 13, whole = true)
        val list = a.getFastListView()!!
        scrollToTheEnd(list)
        assertEquals(listOf(1), a.model.asked)
        assertEquals(13, list.items.size)
    }

    @Test
    fun emptyFirstPageShowsTheEmptyText() {
        val a = start(total = 0)
        assertEquals(R.layout.fast_list_empty_status_view, a.getFastListView()!!.vStatusView!!.shownLayout)
        assertEquals("nothing here", statusText(a))
    }

    @Test
    fun failedFirstPageShowsTheErrorAndATapRetries() {
        val a = start(total = 4, failing = true)
        val status = a.getFastListView()!!.vStatusView!!
        assertEquals(R.layout.fast_list_network_error_status_view, status.shownLayout)
        a.model.failing = false
        status.performClick()
        assertEquals(listOf(1, 1), a.model.asked)
        assertEquals(4, a.getFastListView()!!.items.size)
        assertEquals(0, status.shownLayout)
    }

    /** A pull to refresh that fails keeps the rows shown: scrolling on asks for the page after the last one shown, and no row shows twice. */
    @Test
    fun aFailedRefreshGoesOnFromTheLastPageShown() {
        val a = start(total = 45)
        val list = a.getFastListView()!!
        scrollToTheEnd(list)
        scrollToTheEnd(list)
        a.model.failing = true
        // The pull to refresh: the refresh layout's listener asks the list for page 1 again.
        list.refresh()
        a.model.failing = false
        scrollToTheEnd(list)
        assertEquals(listOf(1, 2, 3, 1, 4), a.model.asked)
        assertEquals((0 until 40).map { "row $it" }, list.items)
    }
}
