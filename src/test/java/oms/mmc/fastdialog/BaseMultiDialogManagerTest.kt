/*
 * Checks that dialogs queued under one key in BaseMultiDialogManager show one at a time, in the
 * order they were added. NamedDialog records its name when showPopup runs, and dismissing each
 * popup in turn lets the next one show.
 */
package oms.mmc.fastdialog

import androidx.fragment.app.FragmentActivity
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.CenterPopupView
import oms.mmc.fastdialog.check.BaseMultiDialogManager
import oms.mmc.fastdialog.check.ChainedDialog
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import android.os.Looper

class NamedDialog(activity: FragmentActivity, val name: String, private val shown: MutableList<String>) : ChainedDialog(activity) {
    /**
     * Holds the popup made for this dialog so the test can dismiss it.
     */
    var popup: BasePopupView? = null
    override fun createPopup(activity: FragmentActivity): BasePopupView = CenterPopupView(activity).also { popup = it }
    override fun showPopup(dialog: BasePopupView) {
        // Recorded before the base show runs, so the list follows the order of the show calls.
        shown += name
        super.showPopup(dialog)
    }
}

@RunWith(RobolectricTestRunner::class)
class BaseMultiDialogManagerTest {
    @Test
    fun queuedDialogsShowOneAfterAnotherInTheOrderAdded() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val shown = ArrayList<String>()
        val dialogs = listOf("privacy", "ad", "guide").map { NamedDialog(activity, it, shown) }
        // All three are queued under the key home, which showDialog then uses to start the queue.
        dialogs.forEach { BaseMultiDialogManager.getOrCreateBuilder(it, key = "home") }
        BaseMultiDialogManager.showDialog(activity, "home")
        assertEquals(listOf("privacy"), shown)
        dialogs[0].popup!!.dismiss()
        // The next dialog shows during dismiss itself, with no looper idle in between.
        assertEquals(listOf("privacy", "ad"), shown)
        dialogs[1].popup!!.dismiss()
        assertEquals(listOf("privacy", "ad", "guide"), shown)
        // Runs any main-thread work left over from the last show.
        shadowOf(Looper.getMainLooper()).idle()
    }
}
