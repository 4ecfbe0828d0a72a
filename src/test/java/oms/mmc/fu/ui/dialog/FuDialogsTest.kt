package oms.mmc.fu.ui.dialog

import android.app.Activity
import android.os.Looper
import android.widget.RadioButton
import oms.mmc.fu.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class FuDialogsTest {
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    /** The 功德 dialog stays open while nothing is picked, then hands on the sum picked in either row. */
    @Test
    fun theGongdeDialogRefusesNoChoiceAndGivesThePickedSum() {
        val picked = ArrayList<Int>()
        val dialog = GongdeDialog(activity)
        dialog.setListener(object : GongdeDialog.OnGongdeSelectedListener {
            override fun onGongdeSelected(gongde: Int) { picked += gongde }
            override fun onGongdeCancelled() {}
        })
        dialog.show()
        dialog.findViewById<android.view.View>(R.id.fy_huafu_gongde_commit).performClick()
        assertTrue(dialog.isShowing && picked.isEmpty())

        dialog.findViewById<RadioButton>(R.id.fy_huafu_gongde_2).performClick()
        dialog.findViewById<RadioButton>(R.id.fy_huafu_gongde_5).performClick()
        dialog.findViewById<android.view.View>(R.id.fy_huafu_gongde_commit).performClick()
        assertEquals(listOf(88), picked)
        assertFalse(dialog.isShowing)
    }

    /** The date dialog takes a day past the month's end as its last day and hands on the solar date with its text. */
    @Test
    fun theDateDialogKeepsTheDayInItsMonth() {
        var result = ""
        val dialog = DatePickerDialog(activity, 0) { _, type, year, month, day, hour, hint ->
            result = "$type $year-$month-$day $hour $hint"
        }
        dialog.setPickerDate(0, 2024, 2, 31, 9, 0, 0)
        dialog.show()
        dialog.findViewById<android.view.View>(R.id.fy_fu_dialog_picker_confirm).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("0 2024-2-29 9 2024年2月29日", result)
    }
}
