/*
 * Drives a small BaseFastPagerActivity subclass under Robolectric to check that its tab strip,
 * pager and page-selected callback stay in step. ThreePagesActivity supplies the configuration and
 * three pages. The test reads the titles off the tabs and checks the starting page, then selects
 * another tab and runs the main looper before expecting the pager, the listener's record and that
 * page's fragment to agree.
 */
package oms.mmc.fastpager

import android.os.Looper
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.google.android.material.tabs.TabLayout
import oms.mmc.fastpager.base.BaseFastPagerActivity
import pageconfig.PageConfig
import pager.PagerItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

class ThreePagesActivity : BaseFastPagerActivity() {
    /**
     * Every index handed to the page-selected listener, in order; the test reads only the last
     * one.
     */
    val selected = ArrayList<Int>()
    override fun initConfig(config: PageConfig) {
        config.setTitle("pages")
        config.setDefaultIndex(1)
        config.setOnPageSelectedListener { selected += it }
    }
    override fun addPagerItems(list: MutableList<PagerItem>) {
        listOf("one", "two", "three").forEachIndexed { i, t -> list.add(PagerItem(Fragment(), t, 10L + i)) }
    }
}

@RunWith(RobolectricTestRunner::class)
class BaseFastPagerActivityTest {
    @Test
    fun tabsSwitchPagesAndReportThem() {
        val a = Robolectric.buildActivity(ThreePagesActivity::class.java).setup().get()
        val pager = a.getViewPager()!!
        val tabs = a.getPagerContainer()!!.findViewById<TabLayout>(R.id.vTabLayout)!!
        assertEquals(listOf("one", "two", "three"), (0 until tabs.tabCount).map { (tabs.getTabAt(it)!!.customView as TextView).text.toString() })
        // The default index is shown first.
        assertEquals(1, pager.currentItem)
        tabs.getTabAt(2)!!.select()
        // The tab's selection reaches the pager and the listener only once queued main-thread work
        // runs, so the asserts come after this idle.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(2, pager.currentItem)
        assertEquals(2, a.selected.last())
        assertTrue(a.getPagerItems()!![2].fragment.isAdded)
    }
}
