/*
 * Checks that tabs on a pager screen, here the coupon list, take the selected and normal text
 * styles: colour and bold.
 */
package app.tabs

import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.text.Spanned
import android.text.style.StyleSpan
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.pay.PayResultHandler
import com.google.android.material.tabs.TabLayout
import com.wz.platform.home.util.HomeIntentHelper
import oms.mmc.fastpager.R
import oms.mmc.weldano.gm.Phone
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stub.server.LocalServer

@RunWith(RobolectricTestRunner::class)
class TabStylerTest {
    private val phone = Phone()

    @Test
    fun aPagerScreensTabsTakeTheSelectedAndNormalStyleOfItsPageConfig() {
        PayResultHandler.init(true, "app-key", "app-secret", null)
        LocalServer.start()
        phone.launch(Intent(phone.app, FragmentActivity::class.java))
        // The coupon list pager opens from whatever activity is on top.
        HomeIntentHelper.goCouponListPager(phone.top!!)
        phone.pass(500)
        // Tapping the middle tab selects it, so the expected styles are normal, selected, normal.
        phone.tap("已使用")
        val tabs = phone.top!!.findViewById<TabLayout>(R.id.vTabLayout)
        val views = (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.customView as TextView }
        // The top-bar style (TopBarHelper): the selected tab black and bold, the others #999 and plain.
        assertEquals(listOf(0xFF999999.toInt(), Color.BLACK, 0xFF999999.toInt()), views.map { it.currentTextColor })
        // Bold is detected through a StyleSpan with BOLD over the text. The text must therefore be
        // Spanned, or the cast throws.
        val bold = views.map { v -> (v.text as Spanned).getSpans(0, v.text.length, StyleSpan::class.java).any { it.style == Typeface.BOLD } }
        assertEquals(listOf(false, true, false), bold)
    }
}
