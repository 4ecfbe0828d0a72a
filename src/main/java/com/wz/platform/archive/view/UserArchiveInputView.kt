/*
 * Holds the input form for a contact archive: name, gender, birth date and hour, group, an
 * optional real-time region and remarks. The picker and dialog callbacks write the user's choices
 * into private fields and update the matching labels. reset() returns the form to its defaults,
 * and setEditModeAndSetArchiveInfo fills it from a stored ContactArchive. buildRecordModel runs
 * the checks in a fixed order and stops at the first failure with a toast and null; when every
 * check passes it copies the fields into a RecordModel.
 */
package com.wz.platform.archive.view

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.CompoundButton
import androidx.constraintlayout.widget.ConstraintLayout
import app.archive.AddressRegionManager
import app.archive.ContactArchiveManager
import com.wz.platform.archive.bean.ContactArchive
import app.pay.PayResultHandler
import app.pay.ToastHelper
import com.talvavan.pay.model.RecordModel
import com.lxj.xpopup.util.KeyboardUtils
import com.wz.platform.archive.R
import com.wz.platform.archive.databinding.ViewUserInfoInputBinding
import com.wz.platform.archive.ui.dialog.ArchiveRealtimeRegionSelectDialog
import com.wz.platform.archive.ui.dialog.ArchiveSelectGroupDialog
import com.velviria.elrevan.professionalpanlib.view.other.PanCommonSwitchCompat
import java.text.Format
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.regex.Pattern
import oms.mmc.widget.LunarDateTimeView
import oms.mmc.widget.LunarDatePickerPopup

class UserArchiveInputView(
    context: Context,
    attrs: AttributeSet?
) : ConstraintLayout(
    context, attrs
) {
    /**
     * Stays null for a new record; only setEditModeAndSetArchiveInfo assigns it, and
     * buildRecordModel sets an id on the model only when it is non-null.
     */
    private var recordId: String? = null
    private var groupId: String? = "1"
    private var gender = "male" // 性别 默认男 male-男 female-女
    private var calendarType = "solar" // 日历类型，solar-阳历 lunar-阴历 默认阳历
    private var defaultHour = "yes" // 默认出生时辰 yes-已知出生时辰 no-未知出生时辰 默认已知
    /**
     * "-1" means no region has been picked; showRegionDialog and buildRecordModel both test for
     * this value.
     */
    private var appRegionId = "-1" //默认区域ID -1
    // 日期选择器
    private var lunarDatePicker: LunarDatePickerPopup? = null

    // 地区picker
    private var regionDialog: ArchiveRealtimeRegionSelectDialog? = null
    /**
     * Null until a date is chosen or an archive is loaded; buildRecordModel refuses to build a
     * model while it is null.
     */
    private var birthCalendar: Calendar? = null

    private val binding = ViewUserInfoInputBinding.bind(
        LayoutInflater.from(context).inflate(
            R.layout.view_user_info_input,
            this, true
        )
    )

    /**
     * The selected gender's button is the disabled one, so disabling tvMale here shows the default
     * "male" as chosen.
     */
    init {
        //默认男性
        binding.tvMale.isEnabled = false

        //实时开关切换
        binding.switchRegion.setOnCheckedChangeListener(object : PanCommonSwitchCompat.OnSwitchChangeListener {
            override fun onSwitchChanged(buttonView: CompoundButton?, isChecked: Boolean) {
                // Only the region views' visibility changes here; appRegionId keeps its value when
                // the switch is turned off, but buildRecordModel ignores it then.
                if (isChecked) {
                    //展示地区选择容器
                    binding.tvRegionTitle.visibility = View.VISIBLE
                    binding.tvRegion.visibility = View.VISIBLE
                } else {
                    binding.tvRegionTitle.visibility = View.GONE
                    binding.tvRegion.visibility = View.GONE
                }
            }

        })
        // 日期选择
        binding.tvBirth.setOnClickListener {
            // The keyboard is hidden before each popup opens so it does not stay over the picker.
            KeyboardUtils.hideSoftInput(binding.etName)
            showDatePicker()
        }

        // 分组选择
        binding.tvGroup.setOnClickListener {
            KeyboardUtils.hideSoftInput(binding.etName)
            showGroupDialog()
        }

        //地区选择
        binding.tvRegion.setOnClickListener {
            KeyboardUtils.hideSoftInput(binding.etName)
            showRegionDialog()
        }

        // 性别选择
        setupGenderListeners()

        // Shows the name of default group "1" before the user opens the group dialog.
        val groupName: String = ContactArchiveManager.getInstance().getGroupName(groupId ?: "")
        binding.tvGroup.text = groupName
    }

    /**
     * The popup is built once and reused, so the 1990-01-01 start date and the flags are applied
     * only at creation, and each later show keeps the last selection.
     */
    private fun showDatePicker() {
        if (lunarDatePicker == null) {
            lunarDatePicker = LunarDatePickerPopup(context, object :
                LunarDateTimeView.OnDateSetListener {
                override fun onDateSet(
                    view: LunarDateTimeView?,
                    calendarType: Int,
                    year: Int,
                    month: Int,
                    day: Int,
                    hour: Int,
                    lunarText: String?,
                    isUnknownHour: Boolean
                ) {
                    // The qualified this is required because the callback parameter calendarType
                    // hides the field; a value of 1 maps to "solar" and any other value maps to
                    // "lunar".
                    this@UserArchiveInputView.calendarType =
                        if (calendarType == 1) "solar" else "lunar"
                    defaultHour = if (isUnknownHour) "no" else "yes"
                    birthCalendar = Calendar.getInstance()
                    birthCalendar?.set(Calendar.YEAR, year)
                    // Subtracts one because Calendar months start at 0, so a picked month of 3 is
                    // stored as Calendar.MARCH.
                    birthCalendar?.set(Calendar.MONTH, month - 1)
                    birthCalendar?.set(Calendar.DAY_OF_MONTH, day)
                    birthCalendar?.set(Calendar.HOUR_OF_DAY, hour)
                    // Minutes and smaller fields are cleared, so the stored time is precise only
                    // to the hour; 08:00 later formats as "...080000".
                    birthCalendar?.set(Calendar.MINUTE, 0)
                    birthCalendar?.set(Calendar.SECOND, 0)
                    birthCalendar?.set(Calendar.MILLISECOND, 0)
                    binding.tvBirth.text = lunarText
                }

            })
            lunarDatePicker!!.getDateTimeView().setDate(0, 1990, 1, 1, 0, 0)
            lunarDatePicker!!.setDisplayFlags(0xFFFFFL)
            lunarDatePicker!!.setUnknownHourEnabled(true)
        }
        lunarDatePicker?.show(binding.root.rootView, Gravity.BOTTOM, 0, 0)
    }

    /**
     * A new dialog is created on every call and starts from the current groupId, or "-1" when
     * groupId is null.
     */
    private fun showGroupDialog() {
        val selectGroupDialog = ArchiveSelectGroupDialog(
            context,
            groupId ?: "-1"
        )
        selectGroupDialog.setSelectedConfirmCallback {
            groupId = it
            val groupName: String = ContactArchiveManager.getInstance().getGroupName(it)
            binding.tvGroup.text = groupName
        }
        selectGroupDialog.show()
    }

    private fun setupGenderListeners() {
        binding.tvMale.setOnClickListener { setGender(true) }
        binding.tvFemale.setOnClickListener { setGender(false) }
    }

    /**
     * For isMale = true, tvMale is disabled and tvFemale is enabled, which marks male as the
     * selected gender.
     */
    private fun setGender(isMale: Boolean) {
        gender = if (isMale) "male" else "female"
        // 禁用选中的性别
        binding.tvFemale.isEnabled = isMale
        binding.tvMale.isEnabled = !isMale
    }

    /**
     * The dialog is created once and its callback writes appRegionId, so the id from an earlier
     * pick remains after the dialog closes.
     */
    private fun showRegionDialog() {
        if (regionDialog == null) {
            regionDialog = ArchiveRealtimeRegionSelectDialog(context)
            regionDialog!!.setSelectCallback { id, addressStr ->
                appRegionId = id
                binding.tvRegion.text = addressStr
            }
        }

        // The dialog is preset only when a real region id exists, not for the "-1" default.
        if (appRegionId.isNotEmpty() && appRegionId != "-1") {
            regionDialog?.setOriginSelectedData(appRegionId)
        }
        regionDialog?.show()
    }

    /**
     * 重置
     */
    fun reset() {
        birthCalendar = null

        binding.tvBirth.text = ""
        binding.etName.setText("")
        binding.etRemark.setText("")
        binding.tvRegion.setText("")

        // These values match the field initializers, so a reset form builds the same model as a
        // new one.
        calendarType = "solar"
        defaultHour = "yes"
        groupId = "1"
        binding.tvGroup.text = ContactArchiveManager.getInstance().getGroupName(groupId ?: "")
        appRegionId = "-1"

        setGender(true)
    }

    fun hideRemarkInput() {
        binding.etRemark.visibility = View.GONE
    }

    /**
     * 编辑模式
     *
     */
    fun setEditModeAndSetArchiveInfo(archive: ContactArchive) {
        // A null groupId in the archive falls back to the default group "1".
        recordId = archive.recordId
        groupId = archive.groupId ?: "1"

        // archive.birthday is read as epoch milliseconds.
        birthCalendar = Calendar.getInstance().also {
            it.timeInMillis = archive.birthday
        }
        binding.etName.setText(archive.name)
        binding.tvBirth.text = archive.solarBirthStr

        binding.etRemark.setText(archive.remarks)

        setGender(archive.isMale)
        val groupName = ContactArchiveManager.getInstance().getGroupName(groupId ?: "")
        binding.tvGroup.text = groupName

        //地区ID
        archive.appRealTimeRegionId?.takeIf { it.isNotEmpty() }?.let {
            appRegionId = it

            // Turns the switch on so that buildRecordModel includes the loaded region id, which it
            // does only while the switch is checked.
            binding.switchRegion.isChecked = true

            binding.tvRegion.text =
                AddressRegionManager.getInstance().getFullRegionName(appRegionId)
        }
    }

    /**
     * 隐藏分组选择相关视图
     */
    fun hideOptionalFields() {
        binding.tvGroup.visibility = View.GONE
        binding.tvGroupTitle.visibility = View.GONE
        binding.groupDivider.visibility = View.GONE
    }

    /***
     * 验证档案信息有效性并构建RecordModel
     * 验证通过返回RecordModel，验证失败返回null
     */
    fun buildRecordModel(): RecordModel? {
        // 姓名
        val userName = binding.etName.text.toString()
        // The trimmed check also rejects names made only of whitespace.
        if (TextUtils.isEmpty(userName) || TextUtils.isEmpty(userName.trim())) {
            ToastHelper.showToastRes(
                context,
                R.string.archive_input_name_empty
            )
            return null
        }
        // Length is counted in UTF-16 chars and checked before the character pattern, so a
        // 9-character name gets the length message even when it has invalid characters.
        if (userName.length > 8) {
            ToastHelper.showToastRes(
                context,
                R.string.archive_input_name_length
            )
            return null
        }

        // 阳历生辰
        if (birthCalendar == null) {
            ToastHelper.showToastRes(
                context,
                R.string.archive_input_hint_birth
            )
            return null
        }

        // 验证选择的日期
        val today = Calendar.getInstance()
        // Moves today back to midnight and then one day forward, so a birth time anywhere in the
        // current day passes and a time in a later day is rejected.
        today[Calendar.HOUR_OF_DAY] = 0
        today[Calendar.MINUTE] = 0
        today[Calendar.SECOND] = 0
        today.add(Calendar.DAY_OF_YEAR, 1)
        val maxCal = birthCalendar?.timeInMillis ?: 0L
        if (maxCal > today.timeInMillis) {
            ToastHelper.showToastRes(
                context,
                R.string.archive_input_birth_error
            )
            return null
        }
        val remarks = binding.etRemark.text.toString()
        // 备注
        if (remarks.length > 100) {
            ToastHelper.showToastRes(
                context,
                R.string.archive_update_remark_length
            )
            return null
        }

        // 姓名验证（中英文数字）
        val pattern = Pattern.compile("^[a-zA-Z0-9\u4e00-\u9fa5]+$")
        val matcher = pattern.matcher(userName)
        if (!matcher.matches()) {
            ToastHelper.showToastRes(
                context,
                R.string.archive_input_name_error
            )
            return null
        }

        // 备注不能包含 emoji
        val emojiPattern = Pattern.compile("^.*[\\x{1F000}-\\x{1FAFF}\\x{2600}-\\x{27BF}].*$", Pattern.DOTALL)
        if (emojiPattern.matcher(remarks).matches()) {
            ToastHelper.showToastRes(
                context,
                R.string.archive_input_remark_error
            )
            return null
        }

        // 判断是否选择地区
        if (binding.switchRegion.isChecked && appRegionId == "-1") {
            ToastHelper.showToastRes(
                context,
                R.string.archive_input_region_empty
            )
            return null
        }

        // 默认时区
        val timezone: String? = PayResultHandler.getTimezone()

        // Produces a 14-digit string, e.g. 1990-01-01 08:00 becomes "19900101080000".
        val simpleDateFormat: Format = SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA)

        val recordModel = RecordModel()
        recordId?.let { recordModel.setId(it) }
        recordModel.setName(userName)
        recordModel.setGender(gender)
        // birthCalendar cannot be null here because the null case returned earlier in this method.
        recordModel.setBirthday(simpleDateFormat.format(birthCalendar!!.getTimeInMillis()))
        recordModel.setTimezone(timezone)
        recordModel.setDefaultHour(defaultHour)
        recordModel.setCalendarType(calendarType)
        val extensionBean = RecordModel.RecordExtensionBean()
        // An extension object is always attached, even when it holds neither remarks nor a region.
        if (!TextUtils.isEmpty(remarks)) {
            extensionBean.setRemarks(remarks)
        }
        // The region id is sent only when the region switch is on and one has been picked.
        if (binding.switchRegion.isChecked && appRegionId.isNotEmpty() && appRegionId != "-1") {
            extensionBean.setAppRegionId(appRegionId)
        }
        recordModel.setExtension(extensionBean)
        // groupId starts as "1" and is reset to "1", so group info is attached unless a group
        // callback stored an empty id.
        if (!TextUtils.isEmpty(groupId)) {
            val groupInfo = RecordModel.RecordGroupInfo()
            groupInfo.setGroupId(groupId)
            recordModel.setGroupInfo(groupInfo)
        }

        return recordModel
    }
}
