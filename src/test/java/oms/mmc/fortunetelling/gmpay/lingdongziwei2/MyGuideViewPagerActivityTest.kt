/*
 * Walks the guide activity through its pages and checks its dot row and its last page's button.
 * Each test opens the guide by class name on a fresh Phone, moves the pager to the last page and
 * settles it before tapping the button: once to check that the guide finishes, and once to check
 * that the sign-in screen comes up on top.
 */
package oms.mmc.fortunetelling.gmpay.lingdongziwei2

import android.widget.LinearLayout
import androidx.viewpager.widget.ViewPager
import oms.mmc.weldano.gm.Phone
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MyGuideViewPagerActivityTest {
    /** Opened by class (as `open:`), the guide pages through its pictures, its dot following; the last page's button closes it. */
    @Test
    fun theGuidePagesToItsLastPageWhoseButtonClosesIt() {
        val phone = Phone()
        phone.open(MyGuideViewPagerActivity::class.java.name)
        val guide = phone.top as MyGuideViewPagerActivity
        val pager = guide.findViewById<ViewPager>(R.id.guide_viewpager)
        val dots = guide.findViewById<LinearLayout>(R.id.guide_piont_group)
        // The current dot is told apart only by the drawable resource its background was created
        // from.
        fun dot(i: Int) = shadowOf(dots.getChildAt(i).background).createdFromResId
        assertEquals(3, pager.adapter!!.count)
        assertEquals(3, dots.childCount)
        // Dot 0 is current on the first page, so its resource marks the current look; dot 2 must
        // differ from it.
        val current = dot(0)
        assertNotEquals(current, dot(2))

        pager.currentItem = 2
        // Settling lets the page change reach the dot row before the dots are compared again.
        phone.settle()
        assertEquals(current, dot(2))
        assertNotEquals(current, dot(0))

        assertTrue(phone.texts().toString(), "立即体验" in phone.texts())
        phone.tap("立即体验")
        assertTrue(guide.isFinishing)
    }

    /** Nobody signed in, the last page's button opens the sign-in as the guide closes. */
    @Test
    fun theLastPagesButtonOpensTheSignIn() {
        val phone = Phone()
        phone.open(MyGuideViewPagerActivity::class.java.name)
        (phone.top as MyGuideViewPagerActivity).viewPager.currentItem = 2
        phone.settle()
        phone.tap("立即体验")
        assertTrue(phone.top.toString(), phone.top is login.LoginActivity)
    }
}
