/*
 * Keeps one shared instance that decides whether to send the selected archive's record id to the
 * push service. loadReportConfig uploads the token and fills reportEnabled from the fetched
 * config. reportRecordId reads that flag, picks an id from ContactArchiveManager, and sets the
 * flag once the update call answers.
 */
package app.home

import app.archive.ContactArchiveManager
import app.api2.PushApi

/**
 * 首页联系人上报状态管理器
 * 负责拉取上报配置并上报当前档案的 RecordId
 */
class ContactReportManager private constructor() {

    companion object {
        private val INSTANCE by lazy { ContactReportManager() }
        
        fun getInstance(): ContactReportManager = INSTANCE
    }

    /** RecordId 是否已上报；为 true 时仅在强制上报时才再次上报 */
    private var reportEnabled = false

    /**
     * 上传 FCM Token 并拉取上报配置
     */
    fun loadReportConfig() {
        PushApi.uploadFcmToken()
        // A null config, or any isReport other than 1, leaves reportEnabled false.
        PushApi.fetchPushRecordConfig { config ->
            reportEnabled = config != null && config.isReport == 1
        }
    }

    /**
     * 上报当前选中档案的 RecordId（选中的是示例档案时取第一个非示例档案）
     * @param isVipOverride 为 true 时即使已上报也再次上报
     */
    fun reportRecordId(isVipOverride: Boolean = false) {
        // Proceeds when the flag is false, or when isVipOverride is true even if the flag is
        // already true.
        if (reportEnabled && !isVipOverride) return
        val selected = ContactArchiveManager.getInstance().selectedArchive ?: return
        val recordId = if (selected.isExample) {
            ContactArchiveManager.getInstance().contactArchives.firstOrNull { !it.isExample }?.recordId.orEmpty()
        } else {
            selected.recordId.orEmpty()
        }
        if (recordId.isEmpty()) return

        // Both callback arguments are ignored, so reportEnabled becomes true whenever this
        // callback fires.
        PushApi.updatePushRecord(true, 8, recordId) { _, _ ->
            reportEnabled = true
        }
    }
}
