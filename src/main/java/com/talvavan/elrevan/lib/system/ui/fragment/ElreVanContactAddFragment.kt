/*
 * Runs the screen for adding a person: a name box that filters what is typed, a birth date chosen
 * in a lunar/solar picker popup, a gender radio group, and a save button. The date fields start at
 * today in initData and are overwritten by onDateSet. saveContact reads them when save is pressed,
 * but only after onClick has passed validateInput and rejected future dates. saveContact then
 * checks the local ContactStore for a duplicate, logs a tracking event and posts the contact over
 * the network behind a loading dialog. On success it updates local stores, sends broadcasts, sets
 * the activity result and finishes the activity; on failure it shows a retry or login dialog.
 */
package com.talvavan.elrevan.lib.system.ui.fragment

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.preference.PreferenceManager
import android.text.Editable
import android.text.Selection
import android.text.Spannable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.Toast

import com.talvavan.elrevan.lib.system.ui.activity.ElrevanContactAddActivity
import oms.mmc.fortunetelling.independent.base.ui.dialog.ConfirmDialog
import com.talvavan.elrevan.lib.system.ui.dialog.DialogHelper
import com.talvavan.elrevan.lib.system.repository.network.NetworkClient
import com.talvavan.elrevan.lib.system.utils.ContactParamsUtil

import oms.mmc.fortunetelling.independent.elrevan.commpent.AdManager

import oms.mmc.fortunetelling.independent.elrevan.commpent.DefaultAdFactory
import oms.mmc.fortunetelling.independent.elrevan.commpent.AdFactory

import com.talvavan.elrevan.lib.system.data.contact.ContactStore

import net.sydalor.CallbackResult

import account.AccountHelper

import java.io.IOException
import java.util.ArrayList
import java.util.Calendar

import timeutil.TimeZoneUtil

import user.UserManager

import oms.mmc.fast.base.BaseFastFragment
import oms.mmc.fortunetelling.fate.elrevan2014.library.R
import oms.mmc.fortunetelling.fate.elrevan2014.library.databinding.FragmentAddContactBinding
import oms.mmc.fortunetelling.independent.elrevan.ElrevanPersonHelper
import oms.mmc.fortunetelling.independent.elrevan.ElreVanRemindReceiverUser
import oms.mmc.fortunetelling.independent.elrevan.bean.Contacts
import oms.mmc.fortunetelling.independent.elrevan.bean.ElrevanContact
import oms.mmc.fortunetelling.independent.elrevan.util.EventLogger
import oms.mmc.widget.LunarDatePickerPopup
import oms.mmc.widget.LunarDateTimeView

import helper.PrefsHelper

import statistics.StatisticsKeys

import tracker.ClickEventTracker

import toast.ToastUtil


import resource.ResourceUtils

import callback.JsonCallback

/**
 * Acts as its own listener for the name box, the save and date buttons, and the date picker.
 */
class ElreVanContactAddFragment : BaseFastFragment<FragmentAddContactBinding>(), TextWatcher, View.OnClickListener,
    LunarDateTimeView.OnDateSetListener {
    /**
     * Set to 0 for solar and 1 otherwise by onDateSet, and reset to 0 by initData.
     */
    @JvmField
    var calendarType = 0
    @JvmField
    var year = 0
    /**
     * Held 1-based, so it is Calendar's month plus one; saveContact subtracts one again before
     * building the Calendar.
     */
    @JvmField
    var month = 0
    @JvmField
    var day = 0
    /**
     * Only onDateSet changes it, so it stays 0 until a date is picked.
     */
    @JvmField
    var hour = 0
    /**
     * Becomes true only when the hosting activity was launched with the add-person intent action.
     */
    @JvmField
    var fromAddPersonAction = false
    /**
     * Holds the negation of the picker's isSolidCalendar flag, as written in onDateSet.
     */
    @JvmField
    var isSolarCalendar = false
    /**
     * Filled in initView; hideSoftKeyboard checks it for null before use.
     */
    @JvmField
    var inputMethodManager: InputMethodManager? = null
    /**
     * Created lazily by getPopupWindow and then reused, so the picker keeps a single instance.
     */
    @JvmField
    var popupWindow: LunarDatePickerPopup? = null

    /**
     * Built in initView; its controller shows and releases the loading dialog around the network
     * call.
     */
    @JvmField
    var dialogProvider: AdManager? = null

    override fun createViewBinding(): FragmentAddContactBinding {
        return FragmentAddContactBinding.inflate(layoutInflater)
    }

    override fun initView() {
        // The provider is created before anything else so showLoading and dismissLoadingDialog
        // have a controller to use.
        val factory = createDialogFactory()
        dialogProvider = factory?.create(activity)

        initData()
        inputMethodManager = activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Taps on the page background or the top banner dismiss the soft keyboard.
        viewBinding.root.setOnClickListener {
            hideSoftKeyboard()
        }
        viewBinding.topBanner.setOnClickListener {
            hideSoftKeyboard()
        }

        viewBinding.loginText.setOnClickListener {
            AccountHelper.getInstance().getLoginManager().openLogin(activity)
        }

        // The login link is shown only to users who are not logged in, and onSupportVisible
        // repeats this check so the link hides after returning from login.
        updateLoginVisibility()
        viewBinding.addPersonNameEdit.addTextChangedListener(this)
        viewBinding.saveBtn.setOnClickListener(this)
        viewBinding.addPersonDateBtn.setOnClickListener(this)
        validateInput(false)

        EventLogger.EventTrackerHolder.getInstance().onEvent(
            activity,
            StatisticsKeys.HOME_PAGE_ROLES_ADD_ROLE_PAGE_ID,
            ElrevanContactAddActivity::class.java.name
        )
    }

    fun createDialogFactory(): AdFactory? = DefaultAdFactory()

    /**
     * Does nothing if there is no provider or no controller.
     */
    fun dismissLoadingDialog() {
        val controller = dialogProvider?.getController()
        controller?.release()
    }

    fun showLoading(hint: String) {
        val controller = dialogProvider?.getController()
        controller?.showAd(activity, hint, false)
    }

    fun updateLoginVisibility() {
        if (AccountHelper.getInstance().isLogin()) {
            viewBinding.loginText.visibility = View.GONE
        } else {
            viewBinding.loginText.visibility = View.VISIBLE
        }
    }

    /**
     * Seeds the date with today. For example, the fifth day of the third month gives month 3 and
     * day 5. The hour is left as it is.
     */
    override fun initData() {
        calendarType = 0
        val calendar = Calendar.getInstance()
        year = calendar[Calendar.YEAR]
        month = calendar[Calendar.MONTH] + 1
        day = calendar[Calendar.DAY_OF_MONTH]
        val intent = activity?.intent
        val action = intent?.action
        if ("oms.mmc.elrevan.ACTION_ADD_PERSON" == action) {
            fromAddPersonAction = true
        }
    }

    override fun onSupportVisible() {
        super.onSupportVisible()
        updateLoginVisibility()
    }

    /**
     * Save first validates with toasts, then rejects dates after today one field at a time. With
     * today in month 5 on day 10 of year Y, a pick of Y/5/11 passes the year and month checks but
     * fails the day check. The hour is not compared.
     */
    override fun onClick(view: View) {
        if (view === viewBinding.saveBtn) {
            if (validateInput(true)) {
                val current = Calendar.getInstance()
                val currentYear = current[Calendar.YEAR]
                val currentMonth = current[Calendar.MONTH] + 1
                val currentDay = current[Calendar.DAY_OF_MONTH]
                if (year > currentYear) {
                    ToastUtil.show(activity, getString(R.string.elrevan_plug_analysis_tips_time))
                    return
                }
                if (month > currentMonth && currentYear == year) {
                    ToastUtil.show(activity, getString(R.string.elrevan_plug_analysis_tips_time))
                    return
                }
                if (day > currentDay && currentYear == year && month == currentMonth) {
                    ToastUtil.show(activity, getString(R.string.elrevan_plug_analysis_tips_time))
                    return
                }
                submitAddPerson()
            }
        } else if (view === viewBinding.addPersonDateBtn) {
            hideSoftKeyboard()
            showPopupWindow()
        }
    }

    /**
     * Valid means a non-blank name and non-blank date button text. The date text is empty until
     * onDateSet fills it and is cleared again after a successful save.
     */
    fun validateInput(showToast: Boolean): Boolean {
        val name = viewBinding.addPersonNameEdit.text.toString()
        if (name.isBlank()) {
            if (showToast) {
                ToastUtil.show(activity, getString(R.string.elrevan_plug_add_person_tips_name))
            }
            return false
        }
        val birthday = viewBinding.addPersonDateBtn.text.toString()
        if (birthday.isBlank()) {
            if (showToast) {
                ToastUtil.show(activity, getString(R.string.elrevan_plug_add_person_tips_date))
            }
            return false
        }
        return true
    }

    override fun onDestroy() {
        // Cancels the network requests tied to this activity before the fragment is torn down, so
        // pending callbacks are dropped.
        NetworkClient.getInstance().cancelRequests(activity)
        super.onDestroy()
    }

    // --------------------Handles the logic for adding a person--------------------
    fun submitAddPerson() {
        saveContact()
    }

    /**
     * The fragment is passed as the listener, so picks arrive in onDateSet; taps outside the popup
     * do not close it. requireActivity throws if the fragment is detached.
     */
    fun getPopupWindow(): LunarDatePickerPopup? {
        if (popupWindow == null) {
            popupWindow = LunarDatePickerPopup(requireActivity(), this)
            popupWindow?.setOutsideDismiss(false)
        }
        return popupWindow
    }

    fun showPopupWindow() {
        val window = getPopupWindow()
        if (window != null) {
            window.showAtLocation(requireActivity().window.decorView, Gravity.BOTTOM, 0, 0)
        }
    }

    fun saveContact() {
        var uName = viewBinding.addPersonNameEdit.text.toString()
        // Trimming drops every character at or below the space character at both ends, control
        // characters included; if nothing is left, a placeholder name string is used.
        uName = uName.trim { it <= ' ' }
        if (uName.isBlank()) {
            uName = getString(R.string.elrevan_plug_addperson_no_name)
        }

        // Only the male radio button gives 1; any other state, including no selection, gives 0.
        val uGender = if (viewBinding.genderRadioGroup.checkedRadioButtonId == R.id.radio_male) 1 else 0
        val uCalendar = Calendar.getInstance()

        // Minutes, seconds and (next line) milliseconds are zeroed, so the same inputs always
        // produce the same instant.
        uCalendar.set(year, month - 1, day, hour, 0, 0)
        uCalendar[Calendar.MILLISECOND] = 0

        // The contact starts with an empty services list and an empty trailing string.
        val contacts = ElrevanContact.newElrevanContact(
            uName, uGender, uCalendar,
            isSolarCalendar,
            calendarType,
            TimeZoneUtil.getTimeZoneDiff(), ArrayList<Contacts.ContactsBean.ServicesBean>(), ""
        )

        // check exists
        if (ContactStore.getInstance().contains(contacts)) { // exist
            // A duplicate stops the save here, before any tracking event or network request.
            Toast.makeText(activity, R.string.elrevan_tips_exist_user, Toast.LENGTH_SHORT).show()
            return
        }

        // The tracking label is the Chinese character for male when uGender is 1, otherwise the
        // one for female.
        val gendName = if (uGender == 1) "男" else "女"
        // Sends the millisecond timestamp multiplied by 1000; for example, 1500 ms becomes
        // "1500000".
        val time = ((uCalendar.timeInMillis) * 1000).toString()
        val builder = ClickEventTracker.getInstance().newEvent("NewUser").put("username", contacts.name)
            .put("gender", gendName)
            .put("birthday", time)

        builder.build().send()

        val params = ContactParamsUtil.buildParams(contacts, true)
        // Only an IOException thrown while starting the request is caught here, and it dismisses
        // the loading dialog; errors during the request arrive in onError.
        try {
            showLoading(ResourceUtils.getString(R.string.elrevan_plug_watting))
            NetworkClient.getInstance().addContact(activity, params).execute(object : JsonCallback<ElrevanContact?>() {
                override fun onError(response: CallbackResult<ElrevanContact?>?) {
                    super.onError(response)
                    dismissLoadingDialog()
                    // Only code 401 with the exact message "Unauthorized" logs the user out. The
                    // dialog's action checks login state when tapped and opens the user center or
                    // the login screen.
                    if (response != null && response.code == 401 && "Unauthorized" == response.message) {
                        AccountHelper.getInstance().logout(activity)
                        DialogHelper.showWithRetry(activity) {
                            // show login
                            if (AccountHelper.getInstance().isLogin()) {
                                AccountHelper.getInstance().getLoginManager().openUserCenter(activity, false)
                            } else {
                                AccountHelper.getInstance().getLoginManager().openLogin(activity)
                            }
                        }
                    } else {
                        // Every other failure, including a null response, gets the generic retry
                        // dialog.
                        showRetryDialog()
                    }
                }

                override fun onSuccess(response: CallbackResult<ElrevanContact?>?) {
                    dismissLoadingDialog()
                    val contact = response?.body
                    // A missing body or a contact with an empty id counts as a failure, and
                    // nothing is stored.
                    if (contact == null) {
                        showRetryDialog()
                        return
                    }
                    if (TextUtils.isEmpty(contact.id)) {
                        showRetryDialog()
                        return
                    }
                    ContactStore.getInstance().add(contact)
                    ElreVanRemindReceiverUser.sendAction(activity, "add_person_action")
                    ElrevanPersonHelper.onPersonAdded(activity)
                    EventLogger.EventTrackerHolder.getInstance().onEvent(
                        activity,
                        StatisticsKeys.HOME_PAGE_ROLES_ADD_ROLE_CONFIRM,
                        StatisticsKeys.HOME_PAGE_ROLES_ADD_ROLE_CONFIRM_DESC
                    )
                    // Stores only this contact's id under the key, replacing any earlier value.
                    PreferenceManager.getDefaultSharedPreferences(requireActivity())
                        .edit().putString("main_yuncheng_person_ids", contact.id)
                        .apply()
                    UserManager.getInstance().addContact(contact)
                    // Clearing both fields makes validateInput fail until the user enters new
                    // values.
                    viewBinding.addPersonNameEdit.setText("")
                    viewBinding.addPersonDateBtn.setText("")
                    // Two broadcasts go out: one with the refresh action and one with the click
                    // action.
                    val intent = Intent()
                    intent.action = "talvavan_elrevan_refresh_person"
                    activity?.sendBroadcast(intent)
                    val clickIntent = Intent()
                    clickIntent.action = "mmc.talvavan.elrevan.action.click"
                    activity?.sendBroadcast(clickIntent)

                    val resultIntent = Intent()
                    resultIntent.putExtra("contact", contact)
                    // Result code 1 carries the new contact under the "contact" extra; the type
                    // check also skips this when the fragment is detached.
                    if (activity is Activity) {
                        (activity as Activity).setResult(1, resultIntent)
                    }
                    if (activity != null) {
                        PrefsHelper.putBoolean(activity!!, "mingpan_zi_shen", true)
                    }
                    // finish
                    if (activity is Activity) {
                        (activity as Activity).finish()
                    }
                }
            })
        } catch (e: IOException) {
            e.printStackTrace()
            dismissLoadingDialog()
        }
    }

    override fun afterTextChanged(s: Editable) {
        // no-op
    }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        // no-op
    }

    /**
     * Filters only the range just inserted and keeps CJK ideographs and ASCII letters. For
     * example, typing "1c" after "ab" gives start 2 and count 2: the "1" is dropped and "ab" plus
     * "c" gives "abc". That differs from "ab1c", so the text is replaced and the cursor moves to
     * the end. The replacement fires this method again, but "abc" filters to itself, so setText is
     * not called a second time. Deletions have count 0 and pass through unchanged.
     */
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        val str = viewBinding.addPersonNameEdit.text.toString()
        val finalStr = StringBuilder()
        val header = str.subSequence(0, start)
        val footer = str.subSequence(start + count, s!!.length)
        if (count >= 1) {
            val newStr = str.subSequence(start, start + count)
            for (element in newStr) {
                if (isChineseChar(element)) {
                    finalStr.append(element)
                } else {
                    // Keep only Latin letters from non-Chinese characters
                    val filterResult = stripNonLetters(element.toString())
                    if (filterResult != "") {
                        finalStr.append(filterResult)
                    }
                }
            }

            // Trims the first and last spaces
            val textResult = finalStr.toString().trim { it <= ' ' }

            val checkStr = header.toString() + textResult + footer
            if (checkStr != str) {
                viewBinding.addPersonNameEdit.setText(checkStr)
                moveCursorToEnd(viewBinding.addPersonNameEdit)
            }
        }
    }

    /**
     * Checks one UTF-16 unit against three CJK blocks. Characters from other CJK blocks, CJK
     * punctuation, or those stored as surrogate pairs fail the check and are then removed by
     * stripNonLetters.
     */
    fun isChineseChar(c: Char): Boolean {
        val ub = Character.UnicodeBlock.of(c)
        return (ub === Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS
                || ub === Character.UnicodeBlock.CJK_COMPATIBILITY_IDEOGRAPHS
                || ub === Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_A)
    }

    override fun onDateSet(
        v: LunarDateTimeView?, uType: Int,
        uYear: Int, uMonth: Int, uDay: Int, uHour: Int,
        uTimeString: String?, isSolidCalendar: Boolean,
    ) {
        // These values come straight from the picker, so they may be lunar values when
        // calendarType is 1.
        year = uYear
        month = uMonth
        day = uDay
        // The picker's types are LunarDateTimeView's (TYPE_SOLAR is 1); this screen keeps 0 for solar.
        calendarType = if (uType == LunarDateTimeView.TYPE_SOLAR) 0 else 1
        // Setting this text is what lets validateInput accept the date.
        viewBinding.addPersonDateBtn.text = uTimeString
        hour = uHour
        validateInput(false) // validate date selected
        isSolarCalendar = !isSolidCalendar
    }

    /**
     * Keeps only ASCII letters, so digits, spaces and accented letters are removed; "é" becomes an
     * empty string.
     */
    fun stripNonLetters(string: String): String {
        return string.replace("[^a-zA-Z]".toRegex(), "")
    }

    fun hideSoftKeyboard() {
        if (inputMethodManager != null) {
            // Flag 0 hides the keyboard unconditionally for the name box's window.
            inputMethodManager!!.hideSoftInputFromWindow(viewBinding.addPersonNameEdit.windowToken, 0)
        }
    }

    /**
     * Both callbacks are empty, so neither dialog button triggers any further action here.
     */
    class RetryDialogListener : ConfirmDialog.ClickListener {
        override fun onConfirm() {}
        override fun onCancel() {}
    }

    fun showRetryDialog() {
        DialogHelper.show(activity, RetryDialogListener())
    }

    // Moves the EditText cursor to the end
    fun moveCursorToEnd(editText: EditText) {
        // The selection is set only when the text is Spannable; placing it at the length puts the
        // cursor after the last character.
        val text = editText.text
        if (text is Spannable) {
            Selection.setSelection(text, text.length)
        }
    }
}
