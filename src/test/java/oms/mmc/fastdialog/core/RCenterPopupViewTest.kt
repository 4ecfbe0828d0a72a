package oms.mmc.fastdialog.core

import android.content.Context
import androidx.fragment.app.FragmentActivity
import com.lxj.xpopup.XPopup
import oms.mmc.weldano.gm.databinding.WzRsOmsMmcFortunetellingGmpayLingdongziwei2ArchiveActivityUcvxte4Binding as PageBinding
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RCenterPopupViewTest {

    class PagePopup(context: Context) : RCenterPopupView<PageBinding>(context) {
        val binding get() = viewBinding
    }

    /** A dialog named by its binding type shows that binding's layout in the middle of the screen. */
    @Test
    fun showingInflatesTheNamedBindingIntoTheCentre() = Robolectric.buildActivity(FragmentActivity::class.java).setup().use { c ->
        val popup = PagePopup(c.get())
        XPopup.Builder(c.get()).asCustom(popup).show()
        assertTrue(popup.isShow)
        assertSame(popup.binding.root, popup.popupContentView.let { (it as android.view.ViewGroup).getChildAt(0) })
    }

    class PageAttachPopup(context: Context) : RAttachPopupView<PageBinding>(context) {
        val binding get() = viewBinding
    }

    /** An attach popup named by its binding type is made over its context and shows that binding's layout. */
    @Test
    fun anAttachPopupShowsTheNamedBinding() = Robolectric.buildActivity(FragmentActivity::class.java).setup().use { c ->
        val popup = PageAttachPopup(c.get())
        XPopup.Builder(c.get()).asCustom(popup).show()
        assertTrue(popup.isShow)
        assertSame(popup.binding.root, popup.popupContentView.let { (it as android.view.ViewGroup).getChildAt(0) })
    }
}
