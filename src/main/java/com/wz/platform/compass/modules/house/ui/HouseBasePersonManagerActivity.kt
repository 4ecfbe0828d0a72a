/*
 * Lets a user list, add, switch and delete person records (name, sex, birth time) kept by a remote
 * record service. onCreate inflates the binding, wires the form clicks, reads the "source" extra
 * and starts loading records into persons, which the inner PersonAdapter renders. The add form
 * fills sexIndex, hourKnown and birthCalendar; submitPerson validates them and addPerson uploads a
 * RecordModel. Adding or switching goes through broadcastChange, which makes the record the stored
 * default and sends a broadcast. A long press goes through confirmDelete and deleteRecord. Open
 * hooks let subclasses change the filters, the adapter, the top-right button and what happens
 * after a save.
 */
package com.wz.platform.compass.modules.house.ui

import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.talvavan.pay.model.RecordModel
import com.wz.platform.compass.R
import com.wz.platform.compass.databinding.HouseActivityPersonManagerBinding

import com.talvavan.elrevan.lib.system.data.contact.ContactCache
import com.talvavan.elrevan.lib.system.data.contact.ContactStore

import java.util.Calendar
import java.util.Locale

import app.resource.SpanUtils

import app.pay.ContactMapper
import app.pay.PayResultHandler

import oms.mmc.fortunetelling.independent.base.ui.activity.BaseMMCFragmentActivity
import oms.mmc.util.FileUtils
import oms.mmc.widget.DateTimePickerPopup
import oms.mmc.widget.LunarDateTimeView

import app.pay.api.PayApi

import app.velvirex.PrefsHelper

import analytics.Analytics

import user.UserSession

open class HouseBasePersonManagerActivity : BaseMMCFragmentActivity(), View.OnClickListener {
    protected lateinit var viewBinder: HouseActivityPersonManagerBinding

    private var adapter: RecyclerView.Adapter<*>? = null
    private var datePicker: DateTimePickerPopup? = null
    private var progressDialog: ProgressDialog? = null
    /**
     * Backing list shared by PersonAdapter and the network callbacks; it is created in initList,
     * so it stays null until onCreate has run, and every access is null-safe.
     */
    protected var persons: ArrayList<RecordModel>? = null
        private set
    protected var source: String? = null

    // 0 = male, 1 = female
    protected var sexIndex: Int = 0
        private set
    /**
     * True only when the picker reported a real hour rather than its default one; addPerson stores
     * the inverse as the record's default-hour flag.
     */
    protected var hourKnown: Boolean = false
        private set
    /**
     * Stays null until the picker reports a date; submitPerson refuses to continue while it is
     * null, which addPerson relies on for its non-null assertion.
     */
    protected var birthCalendar: Calendar? = null
        private set

    /**
     * Action of the broadcast sent by broadcastChange after the default person changes.
     */
    private val changeAction: String
        get() = "oms.mmc.fortunetelling.fate.baziyunshi.action.change.bazi"

    protected open fun getFilterName(): String {
        return ""
    }

    protected open fun getFilterType(): String {
        return "contact"
    }

    protected open fun getTopRightText(): String {
        return ""
    }

    protected open fun createAdapter(): RecyclerView.Adapter<*> {
        return PersonAdapter()
    }

    /**
     * Styles the top-right button and sets its text to getTopRightText(); the base text is empty,
     * so by default the button has no click handler.
     */
    override fun setupTopRightBottom(topBtn: Button?) {
        super.setupTopRightBottom(topBtn)
        val topRightText = getTopRightText()
        val params = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        params.width = LinearLayout.LayoutParams.WRAP_CONTENT
        params.height = LinearLayout.LayoutParams.WRAP_CONTENT
        topBtn?.layoutParams = params
        topBtn?.setTextColor(Color.parseColor("#fb940e"))
        topBtn?.text = topRightText
        topBtn?.textSize = 16f
        if (topRightText.isNotEmpty()) {
            topBtn?.setOnClickListener { openSourceActivity() }
        }
    }

    /**
     * Starts this same activity class through IntentHelper, passing on the source read from the
     * launching intent, which may be null.
     */
    protected open fun openSourceActivity() {
        startActivity(IntentHelper.createIntent(this, source))
    }

    /**
     * Sets sexIndex to 1, swaps the two options' backgrounds and icons, and flips which of two
     * further views is enabled; selectFemale mirrors this with sexIndex 0.
     */
    private fun selectMale() {
        sexIndex = 1
        viewBinder.b.f.setBackgroundResource(R.drawable.house_add_person_sex_normal_bg)
        viewBinder.b.e.setBackgroundResource(R.drawable.house_add_person_btn_bg)
        viewBinder.b.d.setImageResource(R.drawable.house_add_person_male)
        viewBinder.b.c.setImageResource(R.drawable.house_add_person_female_sel)
        viewBinder.b.j.setEnabled(true)
        viewBinder.b.h.setEnabled(false)
    }

    private fun selectFemale() {
        sexIndex = 0
        viewBinder.b.f.setBackgroundResource(R.drawable.house_add_person_btn_bg)
        viewBinder.b.e.setBackgroundResource(R.drawable.house_add_person_sex_normal_bg)
        viewBinder.b.d.setImageResource(R.drawable.house_add_person_male_sel)
        viewBinder.b.c.setImageResource(R.drawable.house_add_person_female)
        viewBinder.b.j.setEnabled(false)
        viewBinder.b.h.setEnabled(true)
    }

    /**
     * Checks run in order, and the first failure shows its toast and stops: empty name, name too
     * long, no birth time, then birth time in the future.
     */
    private fun submitPerson() {
        val name = viewBinder.b.b.text.toString().trim()
        if (TextUtils.isEmpty(name)) {
            showToast(getString(R.string.house_base_add_person_name_empty))
            return
        }
        // The length is counted after trimming, so a name of 7 characters is rejected while 6
        // passes.
        if (name.length > 6) {
            showToast(getString(R.string.house_base_add_person_name_too_long))
            return
        }
        val birth = birthCalendar
        if (birth == null) {
            showToast(getString(R.string.house_base_add_person_select_birth))
            return
        }
        // Calendar.compareTo returns -1, 0 or 1. A birth time up to and including now adds the
        // person, and a time after now shows the time-error toast. For example, a birth time set
        // to tomorrow gives 1.
        val compare = birth.compareTo(Calendar.getInstance())
        if (compare == -1 || compare == 0) {
            addPerson(name)
        } else if (compare == 1) {
            showToast(getString(R.string.house_base_add_person_time_error1))
        }
    }

    private fun showDatePicker() {
        hideKeyboard()
        // The listener builds birthCalendar from the picked fields, zeroing minutes, seconds and
        // milliseconds. The picker's month is 1-based, so month 3 becomes Calendar index 2
        // (March).
        datePicker = DateTimePickerPopup(activity, LunarDateTimeView.OnDateSetListener { _, _, year, month, day, hour, solarText, isDefaultHour ->
            birthCalendar = Calendar.getInstance().apply {
                set(Calendar.YEAR, year)
                set(Calendar.MONTH, month - 1)
                set(Calendar.DAY_OF_MONTH, day)
                set(Calendar.HOUR_OF_DAY, hour)
                set(Calendar.MINUTE, 0)
                set(Calendar.SECOND, 0)
                set(Calendar.MILLISECOND, 0)
            }
            viewBinder.b.k.text = solarText
            // When the picker only supplied its default hour, hourKnown becomes false, and the
            // record is later saved as having a default hour.
            hourKnown = !isDefaultHour
        })
        datePicker?.show(window.decorView, Gravity.BOTTOM, 0, 0)
    }

    /**
     * Precondition: birthCalendar must be set, or the !! below throws; submitPerson guarantees
     * this, but an override or direct call must too. The progress dialog stays up until the
     * callback runs.
     */
    protected open fun addPerson(userName: String) {
        showProgress()
        val record = RecordModel()
        record.name = userName
        record.isSolar = true
        record.isMale = sexIndex == 0
        record.setDefaultHour(!hourKnown)
        record.timezone = PayResultHandler.getTimezone()
        record.birthday = PayResultHandler.formatBirthday(birthCalendar!!.timeInMillis)
        val deviceId = FileUtils.getDeviceId(activity)
        val openId = UserSession.getInstance().getUserId()
        PayApi.addRecord(activity, javaClass.simpleName, deviceId, openId, "contact", record) { message ->
            hideProgress()
            // A non-empty response is taken as the new record's id. After the toast, the record is
            // appended, made the default, reported, and then finishWithResult runs. An empty
            // response only shows the retry toast.
            if (!TextUtils.isEmpty(message)) {
                record.id = message
                showToast(getString(R.string.house_base_add_person_success))
                addToList(record)
                broadcastChange(record)
                reportEvent()
                finishWithResult()
            } else {
                showToast("网络不好呢，稍候重试")
            }
        }
    }

    protected open fun finishWithResult() {
        finish()
    }

    /**
     * Resets the contact store, drops the cached "bazi" entry, saves the record under "bazi",
     * stores its id as the default person and then broadcasts. The full list refresh is needed
     * because the "current" marker moves between rows.
     */
    protected open fun broadcastChange(recordModel: RecordModel) {
        ContactStore.getInstance(activity).reset()
        ContactCache.getInstance(activity).remove("bazi")
        ContactMapper.saveContact(activity, recordModel, "bazi", true)
        PrefsHelper.setDefaultPersonId(activity, recordModel.id)
        sendBroadcast(Intent(changeAction))
        adapter?.notifyDataSetChanged()
    }

    private fun reportEvent() {
        Analytics.onEvent("key")
    }

    /**
     * Shows the list and hides the empty and loading views; showEmpty is its counterpart, and both
     * hide the loading view.
     */
    private fun showList() {
        viewBinder.d.visibility = View.VISIBLE
        viewBinder.e.visibility = View.GONE
        viewBinder.c.visibility = View.GONE
    }

    private fun hideKeyboard() {
        val manager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        manager.hideSoftInputFromWindow(viewBinder.b.k.windowToken, 0)
    }

    private fun readSource() {
        source = intent.getStringExtra("source")
    }

    /**
     * Creates persons before the adapter so that getItemCount and onBindViewHolder find a list,
     * and attaches the adapter before loadPersons fills it.
     */
    private fun initList() {
        persons = ArrayList()
        adapter = createAdapter()
        viewBinder.d.adapter = adapter
        viewBinder.d.layoutManager = LinearLayoutManager(this)
        loadPersons()
    }

    private fun initListeners() {
        setTitle(R.string.house_base_add_person_manager_title)
        viewBinder.b.k.setOnClickListener(this)
        viewBinder.b.i.setOnClickListener(this)
        viewBinder.b.f.setOnClickListener(this)
        viewBinder.b.e.setOnClickListener(this)
    }

    /**
     * The record whose id matches the stored default cannot be deleted. Any other record is
     * deleted only after the user confirms the dialog, with the position passed through unchanged.
     */
    protected open fun confirmDelete(item: RecordModel, position: Int) {
        val defaultId = PrefsHelper.getDefaultPersonId(activity)
        if (item.id == defaultId) {
            Toast.makeText(activity, "当前选中的用户不能删除", Toast.LENGTH_SHORT).show()
            return
        }
        val dialog = AlertDialog.Builder(this).apply {
            setTitle(R.string.house_delete_dialog_title)
            setMessage(R.string.house_delete_dialog_message)
            setPositiveButton(R.string.house_delete_dialog_confirm) { _, _ ->
                deleteRecord(item, position)
            }
            setNegativeButton(R.string.house_delete_dialog_cancel) { d, _ ->
                d.dismiss()
            }
        }
        dialog.create().show()
    }

    private fun deleteRecord(item: RecordModel, position: Int) {
        showProgress()
        val deviceId = FileUtils.getDeviceId(activity)
        val openId = UserSession.getInstance().getUserId()
        // A count above zero means success. The row at the given position is then removed from
        // persons and the adapter, and the empty view is shown once the last record is gone. Any
        // other result, including null, shows the retry toast and leaves the list unchanged.
        PayApi.deleteRecord(activity, javaClass.simpleName, item.id, deviceId, openId) { count ->
            hideProgress()
            if (count != null && count > 0) {
                showToast("删除成功")
                persons?.removeAt(position)
                adapter?.notifyItemRemoved(position)
                adapter?.notifyItemChanged(position)
                if (persons != null && persons!!.size == 0) {
                    showEmpty()
                }
            } else {
                showToast("网络不好呢，稍候重试")
            }
        }
    }

    private fun showToast(msg: String) {
        Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show()
    }

    private fun addToList(item: RecordModel) {
        persons?.add(item)
        // Index of the appended item. With one record in the list after the add, it is notified at
        // position 0.
        val position = (persons?.size ?: 1) - 1
        adapter?.notifyItemInserted(position)
    }

    protected open fun reportSelect() {
        Analytics.onEvent("key")
    }

    private fun showLoading() {
        viewBinder.c.visibility = View.VISIBLE
    }

    private fun showProgress() {
        // The dialog is created once and reused. It cannot be cancelled, so it stays up until
        // hideProgress runs in the request callback.
        if (progressDialog == null) {
            progressDialog = ProgressDialog(activity, androidx.appcompat.R.style.Theme_AppCompat_Light_Dialog).apply {
                setTitle("正在操作，请稍候...")
                setCancelable(false)
            }
        }
        progressDialog?.show()
    }

    private fun hideProgress() {
        progressDialog?.dismiss()
    }

    private fun showEmpty() {
        viewBinder.d.visibility = View.GONE
        viewBinder.e.visibility = View.VISIBLE
        viewBinder.c.visibility = View.GONE
    }

    private fun loadPersons() {
        val deviceId = FileUtils.getDeviceId(activity)
        val openId = UserSession.getInstance().getUserId()
        val filterName = getFilterName()
        val filterType = getFilterType()
        showLoading()
        // Requests records matching getFilterName and getFilterType, passing the fixed arguments 1
        // and 50. A null result or an empty list shows the empty view; otherwise the results are
        // appended to persons and the whole list is refreshed.
        PayApi.fetchRecordList(activity, javaClass.simpleName, deviceId, openId, filterName,
            filterType, 1, 50) { result ->
            if (result != null) {
                if (result.list.size == 0) {
                    showEmpty()
                } else {
                    showList()
                    persons?.addAll(result.list)
                    adapter?.notifyDataSetChanged()
                }
            } else {
                showEmpty()
            }
        }
    }

    /**
     * Builds text from the parsed birthday as year, month and day, each followed by its localized
     * unit, then either the unknown-hour text or the hour plus its unit. A null birthday gives "",
     * and context must not be null because of the !! below.
     */
    fun formatBirthday(context: Context?, birthday: String?, isDefaultHour: Boolean): String {
        if (birthday == null) {
            return ""
        }
        val date = Calendar.getInstance().apply {
            timeInMillis = PayResultHandler.parseBirthday(birthday)
        }
        val year = date.get(Calendar.YEAR)
        // Calendar months are 0-based, so the +1 makes March print as 3. For example, 1990-03-05
        // at 14h gives "1990", then year unit, "3", month unit, "5", day unit, "14", hour unit.
        val month = date.get(Calendar.MONTH) + 1
        val day = date.get(Calendar.DATE)
        val hour = date.get(Calendar.HOUR_OF_DAY)
        val yearStr = context!!.getString(oms.mmc.R.string.oms_mmc_year)
        val monthStr = context.getString(oms.mmc.R.string.oms_mmc_month)
        val dayStr = context.getString(oms.mmc.R.string.oms_mmc_day)
        val hourStr = context.getString(oms.mmc.R.string.oms_mmc_hour)
        val unknownHour = context.getString(R.string.house_unknown_birthdayhour)
        val date2 = String.format(Locale.getDefault(), "%d$yearStr%d$monthStr%d$dayStr", year, month, day)
        return if (isDefaultHour) {
            date2 + unknownHour
        } else {
            date2 + hour + hourStr
        }
    }

    /**
     * Routes clicks by comparing the clicked view with the bound views registered in
     * initListeners; any other view is ignored.
     */
    override fun onClick(view: View?) {
        when (view) {
            viewBinder.b.i -> submitPerson()
            viewBinder.b.k -> showDatePicker()
            viewBinder.b.f -> selectFemale()
            viewBinder.b.e -> selectMale()
        }
    }

    /**
     * The binding must be inflated and set as content before initListeners and initList touch
     * viewBinder. readSource runs before any use of source.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBinder = HouseActivityPersonManagerBinding.inflate(layoutInflater)
        setContentView(viewBinder.root)
        initListeners()
        readSource()
        initList()
    }

    inner class PersonAdapter : RecyclerView.Adapter<PersonViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PersonViewHolder {
            val view = LayoutInflater.from(this@HouseBasePersonManagerActivity)
                .inflate(R.layout.house_item_person_list, parent, false)
            return PersonViewHolder(view)
        }

        /**
         * Rows matching the stored default id get the disabled "当前" style, and all other rows get
         * the enabled "切换" style. Pressing "切换" makes that record the default and closes the
         * screen.
         */
        override fun onBindViewHolder(holder: PersonViewHolder, position: Int) {
            val model = persons?.get(position)
            if (model != null) {
                val defaultId = PrefsHelper.getDefaultPersonId(activity)
                if (defaultId == model.id) {
                    holder.chooseView.text = "当前"
                    holder.chooseView.isEnabled = false
                    holder.chooseView.setBackgroundResource(R.drawable.house_add_person_sex_select_bg)
                    holder.chooseView.setTextColor(SpanUtils.getColorRes(R.color.house_base_person_select_color))
                } else {
                    holder.chooseView.text = "切换"
                    holder.chooseView.isEnabled = true
                    holder.chooseView.setBackgroundResource(R.drawable.house_add_person_sex_normal_bg)
                    holder.chooseView.setTextColor(SpanUtils.getColorRes(R.color.house_base_person_normal_color))
                }
                holder.nameView.text = model.name
                holder.birthView.text = formatBirthday(activity, model.birthday, model.defaultHour())
                val avatarRes = if (model.isMale) R.drawable.house_user_male else R.drawable.house_user_female
                holder.avatarView.setImageResource(avatarRes)
                holder.chooseView.setOnClickListener {
                    reportSelect()
                    broadcastChange(model)
                    finish()
                }
                holder.itemView.setOnLongClickListener {
                    // The position is read at press time rather than captured at bind time,
                    // because earlier deletions shift rows. NO_POSITION (a row being removed) is
                    // ignored, and returning true consumes the long press.
                    val current = holder.adapterPosition
                    if (current != RecyclerView.NO_POSITION) {
                        confirmDelete(model, current)
                    }
                    true
                }
            }
        }

        override fun getItemCount(): Int {
            return persons?.size ?: 0
        }
    }

    inner class PersonViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val nameView: TextView = view.findViewById(R.id.PersonManagerItem_tvName)
        val birthView: TextView = view.findViewById(R.id.PersonManagerItem_tvBirth)
        val chooseView: TextView = view.findViewById(R.id.PersonManager_tvChoose)
        val avatarView: ImageView = view.findViewById(R.id.PersonManagerItem_ivAvatar)
    }

    companion object IntentHelper {
        /**
         * The "source" extra is added only when source is non-null, so readSource yields null
         * otherwise.
         */
        fun createIntent(context: Context, source: String?): Intent {
            return Intent(context, HouseBasePersonManagerActivity::class.java).apply {
                if (source != null) {
                    putExtra("source", source)
                }
            }
        }
    }
}
