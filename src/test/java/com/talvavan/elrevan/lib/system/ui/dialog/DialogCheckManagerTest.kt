/*
 * Verifies that DialogCheckManager.showDialogFunc1 shows the two dialogs seeded for
 * elrevan_gm_home one at a time and in order: 开运 first, then 会员 after the first is dismissed.
 * find, showing and settle work together: they let the main looper run, then collect the BCDialog
 * views inside the dialog windows still showing.
 */
package com.talvavan.elrevan.lib.system.ui.dialog

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import oms.mmc.bcdialog.BCDialog
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stub.server.LocalServer

@RunWith(RobolectricTestRunner::class)
class DialogCheckManagerTest {

    @Before
    fun setUp() {
        LocalServer.start()
        LocalServer.reset()
        assertEquals(200, LocalServer.post("/bc/elrevan_gm_home", """[{"title":"开运"},{"title":"会员"}]"""))
    }

    /**
     * Depth-first search: the view itself comes first, then each child's results in child order,
     * so the list follows the tree's order.
     */
    private fun find(v: View): List<BCDialog> =
        (if (v is BCDialog) listOf(v) else emptyList()) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { find(g.getChildAt(it)) } } ?: emptyList())

    private fun showing() = ShadowDialog.getShownDialogs().filter { it.isShowing }.flatMap { find(it.window!!.decorView) }

    /**
     * Runs up to 100 rounds. It sleeps 20 ms only while nothing is showing, which gives the server
     * call time, but it idles the main looper every round.
     */
    private fun settle() = repeat(100) {
        if (showing().isEmpty()) Thread.sleep(20)
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The home's queue shows the dialogs configured for the GM home one after another: the next when the first closes. */
    @Test
    fun theHomeQueueShowsItsDialogsOneAfterAnother() = Robolectric.buildActivity(FragmentActivity::class.java).setup().use { c ->
        DialogCheckManager.instance.showDialogFunc1(c.get())
        settle()
        assertEquals(listOf("开运"), showing().map { it.data.title })
        showing().first().dismiss()
        settle()
        assertEquals(listOf("会员"), showing().map { it.data.title })
    }
}
