/*
 * Holds the community's current archive record and converts picked archives and paired records
 * into CommunityRecordModel. launchArchives and openArchives both open the archive picker through
 * pickArchive, whose result flows into onActivityResult. For launchArchives, the choice becomes
 * the current record via saveRecord, which also writes it as JSON to CommunityPrefs. For
 * openArchives, the choice is only converted with toCommunityRecord and handed to the callback.
 * The companion's shared instance keeps the record in memory for all callers, and clearRecord
 * empties both memory and prefs. mergeArchives and combineRecords build one A/B model from two
 * people.
 */
package com.velviria.bountycommunity.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.fragment.app.FragmentActivity
import com.google.gson.Gson
import com.talvavan.pay.model.RecordModel
import com.velviria.bountycommunity.bean.CommunityRecordModel
import app.pay.api.JsonUtil
import app.util.AppContextHolder
import com.wz.platform.archive.bean.ContactArchive
import com.wz.platform.archive.util.ArchiveIntentHelper
import user.UserSession

class UserArchivesManager {

    /**
     * Starts as an empty model, is replaced by saveRecord and is reset by clearRecord; getRecord
     * returns this same instance.
     */
    private var record: CommunityRecordModel = CommunityRecordModel()
    val context: Context?
        get() = AppContextHolder.getInstance().context

    /**
     * 是否有记录
     */
    fun hasRecord(): Boolean {
        return this.record.id != null && this.record.id != ""
    }

    fun getRecord(): CommunityRecordModel {
        return record
    }

    /**
     * 删除档案
     */
    fun clearRecord() {
        CommunityPrefs.setArchivesInfoRecord("")
        this.record = CommunityRecordModel()

    }


    /**
     * 保存一个记录
     *
     * @param context Context
     * @param record  RecordModel?
     * @return CommunityRecordModel?
     */
    fun saveRecord(context: Context?, record: RecordModel?): CommunityRecordModel? {
        // Without a context nothing is stored and the in-memory record stays as it was.
        context ?: return null
        val communityRecord = toCommunityRecord(record)
        communityRecord ?: return null
        this.record = communityRecord
        // The memory copy is set first, then the same object is serialized, so prefs and memory
        // hold the same fields.
        val json = Gson().toJson(this.record, CommunityRecordModel::class.java)
        CommunityPrefs.setArchivesInfoRecord(json)
        return communityRecord
    }

    /** 选一个档案，只转换交回（合盘的两人），不改社区当前档案 */
    fun openArchives(context: FragmentActivity, callback: ((CommunityRecordModel) -> Unit)?) {
        pickArchive(context, "", false, callback)
    }

    /** 添加或切换社区当前档案，选定后保存 */
    fun launchArchives(context: FragmentActivity, callback: ((CommunityRecordModel) -> Unit)?) {
        // Passes the current record's id as the picker's origin, and useManager true makes the
        // pick replace the current record.
        pickArchive(context, record.id, true, callback)
    }

    /** The archive picker answers a ContactArchive under "archive"; its record JSON is handed on as "recordModel". */
    private fun pickArchive(context: FragmentActivity, originId: String, useManager: Boolean, callback: ((CommunityRecordModel) -> Unit)?) {
        ArchiveIntentHelper.goArchiveAddOrSelect(context, originId, "community") { data ->
            val archive = data?.getSerializableExtra("archive") as? ContactArchive
            // Always reported as RESULT_OK; if no archive comes back, the "recordModel" extra is
            // null, so onActivityResult stops without calling the callback.
            onActivityResult(Activity.RESULT_OK, Intent().putExtra("recordModel", archive?.recordModelStr), useManager, callback)
        }
    }

    /**
     * Parses the record JSON from the "recordModel" extra into RecordModel; an unparseable string
     * yields nothing and the callback is skipped.
     */
    private val onActivityResult = { resultCode: Int, data: Intent?, useManager: Boolean, callback: ((CommunityRecordModel) -> Unit)? ->
        if (resultCode == Activity.RESULT_OK && data != null && data.extras != null) {
            val recordName = data.extras!!.getString("recordModel")
            if (recordName != null) {
                JsonUtil.fromJson(recordName, RecordModel::class.java)?.let {
                    if (useManager) {
                        // Uses the AppContextHolder context; if that is null, saveRecord returns
                        // null and the callback is not called.
                        saveRecord(context, it)?.run {
                            callback?.invoke(this)
                        }
                    } else {
                        toCommunityRecord(it)?.run {
                            callback?.invoke(this)
                        }
                    }
                }
            }
        }
    }


    companion object {
        /**
         * One eagerly created instance; getInstance and manager both return it, so the current
         * record is shared.
         */
        private val instance = UserArchivesManager()

        fun getInstance(): UserArchivesManager {
            return instance
        }

        /** The shared manager, as most callers name it. */
        val manager: UserArchivesManager
            get() = instance

        /**
         * 转换成社区用户信息
         */
        fun toCommunityRecord(record: RecordModel?): CommunityRecordModel? {
            return record?.let {
                CommunityRecordModel().apply {
                    id = it.id
                    // The avatar comes from the logged-in user's info rather than the record, or
                    // is empty when there is no user info.
                    avatar = UserSession.getInstance().userInfo?.avatar ?: ""
                    name = it.name
                    gender = it.gender
                    birthday = it.birthday
                    calendarType = it.calendarType
                    defaultHour = it.defaultHour
                    timezone = it.timezone
                }
            }
        }

        /** The two archives of a paired (合盘) question as one model: the first as A, the second as B. */
        fun mergeArchives(first: CommunityRecordModel, second: CommunityRecordModel): CommunityRecordModel? {
            // Either side lacking an id means no paired model; combineRecords only checks for
            // null, not ids.
            if (first.id.isEmpty() || second.id.isEmpty()) return null
            return CommunityRecordModel().also {
                it.nameA = first.name
                it.genderA = first.gender
                it.birthdayA = first.birthday
                it.calendar_typeA = first.calendarType
                it.default_hourA = first.defaultHour
                // Timezone strings become ints, and anything unparseable becomes 0: "8" gives 8,
                // "GMT+8" gives 0.
                it.timezoneA = first.timezone.toIntOrNull() ?: 0
                it.nameB = second.name
                it.genderB = second.gender
                it.birthdayB = second.birthday
                it.calendar_typeB = second.calendarType
                it.default_hourB = second.defaultHour
                it.timezoneB = second.timezone.toIntOrNull() ?: 0
            }
        }

        fun combineRecords(recordA: RecordModel?, recordB: RecordModel?): CommunityRecordModel? {
            // 一人为null，直接跳出
            if (recordA == null || recordB == null) {
                return null
            }
            // Same A/B mapping as mergeArchives but straight from RecordModel, so no avatar or id
            // is set.
            return CommunityRecordModel().let {
                it.nameA = recordA.name
                it.genderA = recordA.gender
                it.birthdayA = recordA.birthday
                it.calendar_typeA = recordA.calendarType
                it.default_hourA = recordA.defaultHour
                it.timezoneA = recordA.timezone.toIntOrNull() ?: 0

                it.nameB = recordB.name
                it.genderB = recordB.gender
                it.birthdayB = recordB.birthday
                it.calendar_typeB = recordB.calendarType
                it.default_hourB = recordB.defaultHour
                it.timezoneB = recordB.timezone.toIntOrNull() ?: 0
                return@let it
            }
        }
    }

}
