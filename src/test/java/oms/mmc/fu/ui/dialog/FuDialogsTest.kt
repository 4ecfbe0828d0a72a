package oms.mmc.fu.ui.dialog

import android.app.Activity
import android.os.Looper
import android.view.ViewGroup
import android.widget.RadioButton
import androidx.fragment.app.FragmentActivity
import oms.mmc.fu.R
import oms.mmc.fu.bean.AmuletDetailUserInfoBean
import oms.mmc.fu.bean.UserAmuletWishDataBean
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class FuDialogsTest {
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    /** What the date dialog of [type] (0 solar, 1 lunar) hands on when confirmed on the solar date given. */
    private fun confirmedDate(type: Int, year: Int, month: Int, day: Int, hour: Int): String {
        var result = ""
        val dialog = DatePickerDialog(activity, type) { _, pickedType, y, m, d, h, hint ->
            result = "$pickedType $y-$m-$d $h $hint"
        }
        dialog.setPickerDate(type, year, month, day, hour, 0, 0)
        dialog.show()
        dialog.findViewById<android.view.View>(R.id.fy_fu_dialog_picker_confirm).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        return result
    }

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
        assertEquals("0 2024-2-29 9 2024年2月29日", confirmedDate(0, 2024, 2, 31, 9))
    }

    /** A lunar date of a year without a leap month is handed on as the solar date of that same lunar month. */
    @Test
    fun theDateDialogTurnsALunarDateOfAYearWithoutLeapMonthIntoItsSolarDate() {
        // 10 February 2024 is 正月初一 of 2024, a lunar year without a leap month.
        assertEquals("1 2024-2-10 8 2024年正月初一", confirmedDate(1, 2024, 2, 10, 8))
    }

    /** The 大德 detail's dialogs (introduction, both 化符 confirmations, picture preview, wish form) show when asked. */
    @Test
    fun theDetailScreensDialogsShowWhenAsked() = Robolectric.buildActivity(FragmentActivity::class.java).setup().use { c ->
        val host = c.get()
        IntroductionDialog.show(host, 0, null)
        ImportantConfirmDialog.showDefaultConfirm(host) {}
        ImportantConfirmDialog.showConfirmAndCancel(host, {}, {})
        FuImgPreviewDialog(host, null, AmuletDetailUserInfoBean(name = "平安符")) {}.show()
        AmuletEditUserInfoDialog(host, UserAmuletWishDataBean()) {}.show()
        shadowOf(Looper.getMainLooper()).idle()
        val shown = ShadowDialog.getShownDialogs().filter { it.isShowing }
            .map { it.findViewById<ViewGroup>(android.R.id.content).getChildAt(0).javaClass.simpleName }
        assertEquals(listOf("IntroductionDialog", "ImportantConfirmDialog", "ImportantConfirmDialog",
            "FuImgPreviewDialog", "AmuletEditUserInfoDialog"), shown)
    }
}
