/*
 * Checks that the day detail screen, opened with a date in milliseconds, fills its list from that
 * date's almanac. The test builds the activity through Robolectric, forces the list to lay out its
 * rows, then searches the collected texts for the day's 宜 and its clash line.
 */
package com.wz.platform.belnetor

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import app.util.AppContextHolder
import com.wz.platform.belnetor.ui.activity.BelnetorDetailActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.util.Calendar

@RunWith(RobolectricTestRunner::class)
class BelnetorDetailActivityTest {

    /**
     * Walks the view tree depth first, keeping each TextView's text and skipping views that are
     * neither text nor groups.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun showsTheDaysAlmanacComputedFromTheDate() {
        // Set before the activity is built, so code that reads the holder's context during setup
        // finds one.
        AppContextHolder.getInstance().context = ApplicationProvider.getApplicationContext()
        // 2026-12-16 is a 甲子 day: 宜 交易, clashes 马, 煞 南.
        val day = Calendar.getInstance().apply { clear(); set(2026, Calendar.DECEMBER, 16, 12, 0) }
        val intent = Intent(ApplicationProvider.getApplicationContext(), BelnetorDetailActivity::class.java)
            .putExtra("ext_data", day.timeInMillis)
        val activity = Robolectric.buildActivity(BelnetorDetailActivity::class.java, intent).setup().get()

        val binding = activity.viewBinding
        assertEquals(11, binding.recyclerView.adapter!!.itemCount)
        assertEquals("宜忌", binding.tabLayout.getTabAt(0)!!.text)
        activity.scrollToItem(2)
        // A measure spec of 0 is UNSPECIFIED, and the 20000-pixel-high layout gives the list room
        // to bind its rows at once, so texts() can see the item scrolled to.
        binding.recyclerView.measure(0, 0)
        binding.recyclerView.layout(0, 0, 1080, 20000)
        val shown = texts(binding.recyclerView)
        assertTrue(shown.toString(), shown.contains("交易"))
        assertTrue(shown.toString(), shown.any { it.startsWith("冲马（午）煞南") })
    }
}
