/*
 * Drives BaseFastRecyclerViewListFragment with a data source whose loadData serves three pages of
 * ten rows and records each page asked for. settle alternates advancing the main looper with short
 * sleeps, so work on other threads has time to land. The first test scrolls to the end to grow the
 * list to 20 and 30 rows, checks that nothing is asked after the last page, then refreshes back to
 * page 1. The second test adds a header and checks that positions in the inner adapter are shifted
 * by one.
 */
package oms.mmc.android.fast.framwork.base

import android.os.Looper
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import datasource.BaseListDataSource
import datasource.ListDataSource
import oms.mmc.android.fast.framwork.widget.pull.SwipePullRefreshLayout
import oms.mmc.android.fast.framwork.widget.rv.adapter.HeaderFooterAdapter
import oms.mmc.android.fast.framwork.widget.rv.base.BaseItemData
import oms.mmc.android.fast.framwork.widget.rv.base.BaseTpl
import oms.mmc.helper.widget.ScrollableRecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * Every row has view type 0, the only key registered in getItemTplClasses.
 */
class Row(val n: Int) : BaseItemData(0)

class RowTpl : BaseTpl<Row>() {
    lateinit var text: TextView
    /**
     * A fixed height of 300 gives every row a real size, so one large scrollBy moves past all
     * loaded rows.
     */
    override fun onInflateView(inflater: LayoutInflater, parent: ViewGroup) = TextView(inflater.context).apply { height = 300 }.also { text = it }
    override fun bindItem(data: Row) { text.text = "row ${data.n}" }
}

/** Three server pages of 10 rows, as the order lists page: each load sets the page and whether more follow. */
class RowsFragment : BaseFastRecyclerViewListFragment<SwipePullRefreshLayout, ScrollableRecyclerView>() {
    val asked = ArrayList<Int>()
    override fun createListDataSource(): ListDataSource<BaseItemData> = object : BaseListDataSource<BaseItemData>(activity) {
        override fun loadData(page: Int, isRefresh: Boolean): ArrayList<BaseItemData> {
            // Guarded because loadData may run on a thread other than the one that reads asked in
            // the assertions.
            synchronized(asked) { asked += page }
            currentPage = page
            // hasMoreData turns false once page 3 is served, which is what stops the next scroll
            // from asking for page 4.
            hasMoreData = page < 3
            // Page p gives rows 10p-9 through 10p; for example, page 2 gives rows 11 to 20.
            return ArrayList((page * 10 - 9..page * 10).map { Row(it) })
        }
    }
    override fun getItemTplClasses() = hashMapOf<Int, Class<*>>(0 to RowTpl::class.java)
}

@RunWith(RobolectricTestRunner::class)
class BaseFastRecyclerViewListFragmentTest {
    /**
     * Up to 200 rounds of advancing the main looper by 20 ms and sleeping 10 ms. It returns early
     * once done holds and otherwise gives up silently, so callers assert afterwards.
     */
    private fun settle(done: () -> Boolean) {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            if (done()) return
            Thread.sleep(10)
        }
    }

    @Test
    fun theListShowsTheFirstPageAndLoadsTheNextAtTheEndUntilTheLastAndARefreshStartsOver() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = RowsFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val list = fragment.listView
        settle { list.adapter!!.itemCount == 10 }
        // Each item view is a ViewGroup whose first child is the template's TextView.
        assertEquals("row 1", (list.findViewHolderForAdapterPosition(0)!!.itemView as ViewGroup).let { (it.getChildAt(0) as TextView).text })
        for (rows in listOf(20, 30)) {
            // Scrolling far past the last row reaches the end of the list, which asks for the next
            // page.
            list.scrollBy(0, 100000)
            settle { list.adapter!!.itemCount == rows }
            assertEquals(rows, list.adapter!!.itemCount)
        }
        // Page 3 was the last: scrolling further asks for nothing.
        list.scrollBy(0, 100000)
        // Runs all rounds with no exit, giving any unwanted fourth load time to show up in asked.
        settle { false }
        assertEquals(listOf(1, 2, 3), fragment.asked)
        // A refresh asks for page 1 again and replaces the 30 rows with that page's 10.
        fragment.listHelper.refresh()
        settle { list.adapter!!.itemCount == 10 }
        assertEquals(listOf(1, 2, 3, 1), fragment.asked)
        assertEquals(10, list.adapter!!.itemCount)
    }

    @Test
    fun anAddedHeaderViewIsTheFirstRowAboveTheRows() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = RowsFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val list = fragment.listView
        settle { list.adapter!!.itemCount == 10 }
        val header = TextView(activity)
        (list.adapter as HeaderFooterAdapter).addHeaderView(header)
        // The header takes adapter position 0 only after the change has been laid out, hence the
        // wait.
        settle { list.findViewHolderForAdapterPosition(0)?.itemView === header }
        assertSame(header, list.findViewHolderForAdapterPosition(0)!!.itemView)
        assertEquals("row 1", (list.findViewHolderForAdapterPosition(1)!!.itemView as ViewGroup).let { (it.getChildAt(0) as TextView).text })
        // A row moved in the inner list moves below the header in the list.
        val moves = ArrayList<List<Int>>()
        list.adapter!!.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) { moves += listOf(fromPosition, toPosition, itemCount) }
        })
        (list.adapter as HeaderFooterAdapter).innerAdapter.notifyItemMoved(0, 2)
        assertEquals(listOf(listOf(1, 3, 1)), moves)
    }
}
