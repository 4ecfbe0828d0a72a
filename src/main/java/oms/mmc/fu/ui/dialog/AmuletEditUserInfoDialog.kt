/*
 * Shows a centered popup that edits a UserAmuletWishDataBean: name, address, wish text and
 * birthday, plus an optional second page for another person and an optional family-names group.
 * onCreate binds the layout and fills the fields from the bean, and onClick turns the OK and
 * Cancel buttons into page switches or a submit depending on the bean's flags and the current
 * page. validateInput copies the field texts into the dialog's own fields and rejects empty or
 * emoji input. It asks for confirmation when only part of the input is filled. submitWish then
 * writes those values back into the same bean and hands it to submitCallback.
 */
package oms.mmc.fu.ui.dialog

import android.content.Context
import android.view.View
import android.view.inputmethod.EditorInfo
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.CenterPopupView
import common.EmptyChecks
import app.resource.SpanUtils
import oms.mmc.fu.R
import oms.mmc.fu.bean.UserAmuletWishDataBean
import oms.mmc.fu.databinding.FyLayoutFuDialogQianmingBinding
import oms.mmc.fu.utils.ext.CalendarExt
import oms.mmc.widget.LunarDatePickerPopup
import oms.mmc.widget.LunarDateTimeView
import oms.mmc.numerology.NumerologyUtils
import oms.mmc.util.FyLogger
import com.lxj.xpopup.XPopup
import app.pay.ToastHelper
import java.util.Calendar
import java.util.regex.Pattern

class AmuletEditUserInfoDialog(
    context: Context,
    private val userWishBean: UserAmuletWishDataBean,
    private val submitCallback: (UserAmuletWishDataBean) -> Unit
) :
    CenterPopupView(context), View.OnClickListener {

    /**
     * Bound in onCreate, so no other method may run before the popup has been created.
     */
    private lateinit var viewBinding: FyLayoutFuDialogQianmingBinding

    /**
     * Set only by onDatePicked and still null until a date is picked in this dialog; submitWish
     * turns null into an empty string.
     */
    private var wishBirthday: Calendar? = null
    private var extraBirthday: Calendar? = null
    /**
     * Tells which page is visible; it picks the target of a picked date, the button labels and
     * what OK and Cancel do.
     */
    private var isEditingNextPage: Boolean = false

    /**
     * Snapshot of the inputs taken by validateInput and read by submitWish, which may run later
     * from the save confirmation.
     */
    private var wishName = ""
    private var wishAddress = ""
    private var wishContent = ""
    private var extraNameValue = ""
    private var extraAddressValue = ""
    private var familyNames = ""

    private fun showNextPage() {
        isEditingNextPage = true
        viewBinding.secondPage.visibility = VISIBLE
        viewBinding.firstPage.visibility = GONE
        updateButtonLabels()
    }

    private fun showPreviousPage() {
        isEditingNextPage = false
        viewBinding.secondPage.visibility = GONE
        viewBinding.firstPage.visibility = VISIBLE
        updateButtonLabels()
    }

    private fun showCancelConfirm() {
        // dismiss is passed as the confirm callback, so the dialog stays open unless the user
        // confirms.
        CommonConfirmDialog.confirmCancel(context) { dismiss() }
    }

    private fun validateInput() {
        wishName = viewBinding.nameItem.valueStr
        wishContent = viewBinding.wishContentItem.valueStr
        wishAddress = viewBinding.addressItem.valueStr
        extraNameValue = viewBinding.extraNameItem.valueStr
        extraAddressValue = viewBinding.extraAddressItem.valueStr

        var hasError = false

        // Stops with a toast only when every first-page input is blank; partial input goes on to
        // the confirmation below.
        if (wishName.isEmpty() && wishContent.isEmpty() && wishAddress.isEmpty() && EmptyChecks.isEmpty(wishBirthday)) {
            ToastHelper.showToastRes(context, R.string.fy_edit_user_info_dialog_all_empty)
            return
        }
        if (userWishBean.isNeedEditNextPage && extraNameValue.isEmpty() && EmptyChecks.isEmpty(extraBirthday) && extraAddressValue.isEmpty()) {
            ToastHelper.showToastRes(context, R.string.fy_edit_user_info_dialog_all_empty)
            return
        }
        if (userWishBean.isNeedEditFamilyFamilyInfo) {
            // Spaces become separators, e.g. "A B C" turns into "A|B|C".
            familyNames = viewBinding.familyNamesLayout.toString().replace(" ", "|")
        }

        // The pattern matches the whole joined string if any single character has the Unicode
        // Emoji property.
        val regEx = Pattern.compile("^.*\\p{Emoji}.*$")
        val matcher = regEx.matcher(wishName + wishContent + wishContent + wishAddress + extraNameValue + extraAddressValue + familyNames)
        if (matcher.matches()) {
            ToastHelper.showToastRes(context, R.string.fy_edit_user_info_dialog_wish_illegal)
            return
        }

        // Any missing field asks for confirmation before saving
        if (wishName.isEmpty()
            || viewBinding.birthdayItem.valueStr.isEmpty() || wishContent.isEmpty() || wishAddress.isEmpty()
        ) {
            hasError = true
        }

        // Skipped once the first page has already set hasError, since either way the user is asked
        // to confirm.
        if (userWishBean.isNeedEditNextPage && !hasError
            && (extraNameValue.isEmpty() || viewBinding.extraBirthdayItem.valueStr.isEmpty() || extraAddressValue.isEmpty())
        ) {
            hasError = true
        }

        if (userWishBean.isNeedEditFamilyFamilyInfo && !hasError) {
            // A plain assignment is enough here because this line only runs while hasError is
            // still false.
            hasError = familyNames.isEmpty()
        }

        if (hasError) {
            CommonConfirmDialog.confirmSave(context) { submitWish() }
        } else {
            submitWish()
        }
    }

    private fun submitWish() {
        // Checked after any confirmation; an over-long wish shows a toast and leaves the dialog
        // open for editing.
        if (wishContent.length > 200) {
            ToastHelper.showToastRes(context, R.string.fy_edit_user_info_dialog_wish_too_long)
            return
        }
        // The dialog closes before the bean is updated and the callback runs.
        dismiss()

        userWishBean.apply {
            this.wishName = this@AmuletEditUserInfoDialog.wishName
            this.wishContent = this@AmuletEditUserInfoDialog.wishContent
            this.wishAddress = this@AmuletEditUserInfoDialog.wishAddress
            this.wishBirthday = this@AmuletEditUserInfoDialog.wishBirthday?.let { CalendarExt.format(it) } ?: ""
            // Safe calls: when the bean has no params object for an extra field, that value is not
            // stored.
            extraNameParams?.value = extraNameValue
            extraAddressParams?.value = extraAddressValue
            extraBirthParams?.value = extraBirthday?.let { CalendarExt.format(it) } ?: ""
            this.familyNames = this@AmuletEditUserInfoDialog.familyNames
        }

        submitCallback(userWishBean)
    }

    private fun showDatePicker() {
        LunarDatePickerPopup(context) { picker, lunar, year, month, day, hour, date, _ ->
            onDatePicked(picker, lunar, year, month, day, hour, date)
        }.show(this)
    }

    // The picked date goes to the extra birthday on the second page, else to the wish birthday
    private fun onDatePicked(
        picker: LunarDateTimeView?,
        lunar: Int,
        year: Int,
        month: Int,
        day: Int,
        hour: Int,
        date: String?
    ) {
        FyLogger.debug("lunar =" + lunar + ", year=" + year + ", month=" + month + ", day=" + day + ",  hour=" + hour + ", date=" + date)
        val calendar = Calendar.getInstance()
        calendar.set(Calendar.YEAR, year)
        // Calendar months start at 0, so a picked month of 3 becomes Calendar.MONTH 2. Minutes and
        // seconds keep the current time from getInstance.
        calendar.set(Calendar.MONTH, month - 1)
        calendar.set(Calendar.DAY_OF_MONTH, day)
        calendar.set(Calendar.HOUR_OF_DAY, hour)
        val showStr = NumerologyUtils.formatCalendar(context, calendar)
        if (isEditingNextPage) {
            extraBirthday = calendar
            viewBinding.extraBirthdayItem.setValue(showStr)
        } else {
            wishBirthday = calendar
            viewBinding.birthdayItem.setValue(showStr)
        }
    }

    override fun onCreate() {
        super.onCreate()
        // popupImplView is the view inflated from getImplLayoutId, so this binding type must match
        // that layout.
        viewBinding = FyLayoutFuDialogQianmingBinding.bind(popupImplView)

        viewBinding.okButton.setOnClickListener(this)
        viewBinding.cancelButton.setOnClickListener(this)
        viewBinding.birthdayItem.setOnClickListener(this)
        viewBinding.extraBirthdayItem.setOnClickListener(this)

        // Configure keyboard actions
        viewBinding.nameItem.setImeAction(EditorInfo.IME_ACTION_DONE)
        // Name and address are capped at 10 and 50 characters here; the wish text has no cap here
        // and is limited to 200 in submitWish instead.
        viewBinding.nameItem.setMaxLength(10)
        viewBinding.addressItem.setImeAction(EditorInfo.IME_ACTION_NEXT)
        viewBinding.addressItem.setMaxLength(50)
        viewBinding.wishContentItem.setImeAction(EditorInfo.IME_ACTION_DONE)

        if (userWishBean.isNeedEditFamilyFamilyInfo) {
            viewBinding.familyGroup.visibility = VISIBLE
            viewBinding.familyTitle.visibility = VISIBLE
        } else {
            viewBinding.familyGroup.visibility = GONE
            viewBinding.familyTitle.visibility = GONE
        }

        // The birthday rows show the bean's formatted strings, while wishBirthday and
        // extraBirthday stay null until a new date is picked.
        viewBinding.birthdayItem.setValue(userWishBean.getWishBirthShowStr(context))
        viewBinding.nameItem.setValue(userWishBean.wishName)
        viewBinding.addressItem.setValue(userWishBean.wishAddress)
        viewBinding.wishContentItem.setValue(userWishBean.wishContent)
        viewBinding.extraNameItem.setByExtraInfoParams(userWishBean.extraNameParams)
        viewBinding.extraBirthdayItem.setByExtraInfoParams(userWishBean.extraBirthParams)
        viewBinding.extraBirthdayItem.setValue(userWishBean.getExtraBirthShowStr(context))
        viewBinding.extraAddressItem.setByExtraInfoParams(userWishBean.extraAddressParams)
        // Family names are only prefilled when the bean already holds some.
        if (userWishBean.familyNames.isNotEmpty()) {
            viewBinding.familyNamesLayout.setOriginNameInfo(userWishBean.familyNames)
        }
        // Sets the first-page labels, since isEditingNextPage starts false.
        updateButtonLabels()
    }

    override fun show(): BasePopupView {
        // With XPopup, the builder options are applied through asCustom(this): the popup is
        // destroyed on dismiss and ignores back presses and outside touches, so it closes only
        // through the buttons.
        XPopup.Builder(context)
            .isDestroyOnDismiss(true)
            .dismissOnBackPressed(false)
            .dismissOnTouchOutside(false)
            .asCustom(this)
        return super.show()
    }


    override fun getImplLayoutId(): Int {
        return R.layout.fy_layout_fu_dialog_qianming
    }

    override fun onClick(v: View) {
        when (v) {
            // On a two-page bean, OK on page one only moves to page two, and validation runs from
            // page two; a one-page bean validates straight away.
            viewBinding.okButton -> if (userWishBean.isNeedEditNextPage) {
                if (isEditingNextPage) {
                    validateInput()
                } else {
                    showNextPage()
                }
            } else {
                validateInput()
            }

            // On page two, Cancel goes back a page instead of closing.
            viewBinding.cancelButton -> if (userWishBean.isNeedEditNextPage) {
                if (isEditingNextPage) {
                    showPreviousPage()
                } else {
                    showCancelConfirm()
                }
            } else {
                showCancelConfirm()
            }

            // Both birthday rows open the same picker, and isEditingNextPage decides which one
            // receives the date.
            viewBinding.birthdayItem, viewBinding.extraBirthdayItem -> showDatePicker()
        }
    }

    /**
     * Called from onCreate and after every page switch, so the labels always match
     * isEditingNextPage.
     */
    private fun updateButtonLabels() {
        if (userWishBean.isNeedEditNextPage) {
            if (isEditingNextPage) {
                viewBinding.okButton.text = SpanUtils.getStringRes(R.string.fy_base_ok)
                viewBinding.cancelButton.text = SpanUtils.getStringRes(R.string.fy_edit_user_info_dialog_previous_page)
            } else {
                viewBinding.okButton.text = SpanUtils.getStringRes(R.string.fy_edit_user_info_dialog_next_page)
                viewBinding.cancelButton.text = SpanUtils.getStringRes(R.string.fy_base_cancel)
            }
        } else {
            viewBinding.cancelButton.text = SpanUtils.getStringRes(R.string.fy_base_cancel)
            viewBinding.okButton.text = SpanUtils.getStringRes(R.string.fy_base_ok)
        }
    }
}
