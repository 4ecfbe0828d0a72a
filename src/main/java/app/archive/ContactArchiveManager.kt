/*
 * Keeps one shared in-memory cache of contact archives, relation archives and record groups.
 * PayApi requests fill and change it, and their callbacks edit the lists in place. Contacts load
 * page by page into a temporary list. When the last page arrives, that list replaces
 * contactArchives, the selection saved in ArchiveSettings is restored, and a local example archive
 * is appended unless it was dismissed. Adds and deletes go to the server first: adds insert the
 * result locally, while deletes reload. RefreshListener and ChangeListener registrations are told
 * about list rebuilds and selection changes.
 */
package app.archive

import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import com.talvavan.pay.model.RecordGroupModel
import com.talvavan.pay.model.RecordModel
import com.wz.platform.archive.R
import com.wz.platform.archive.bean.ContactArchive
import com.wz.platform.archive.bean.HePanRelation
import com.wz.platform.archive.bean.RelationArchive
import com.wz.platform.archive.ui.dialog.ArchiveAddMaxFreeCountTipDialog
import com.wz.platform.base.ext.readJsonInt
import com.wz.platform.base.util.Utils
import app.vip.VipManager
import callback.RequestCallback
import app.resource.HtmlUtils
import app.resource.SpanUtils
import app.pay.PayResultHandler
import app.pay.ToastHelper
import oms.mmc.util.FyLogger
import oms.mmc.util.UniqueIdUtil
import config.ApiClient
import net.sydalor.CallbackResult
import app.util.AppContextHolder
import app.pay.api.JsonUtil
import app.pay.api.PayApi
import ve.ArchiveConverter
import ve.ArchiveSettings
import user.UserSession

/**
 * The constructor is private, so the only instance comes from the lazy companion property and
 * every caller shares the same lists, selection and listeners.
 */
class ContactArchiveManager private constructor() {

    companion object {
        /**
         * The JvmName lets Java callers use instance() as well as getInstance(), and both return
         * the same lazily created object.
         */
        @get:JvmName("instance")
        val instance: ContactArchiveManager by lazy { ContactArchiveManager() }

        fun getInstance() = instance
    }

    /**
     * Only loadContacts and setSelectedArchive write this. Except when loadContacts finds the
     * saved id, each write also stores the recordId in ArchiveSettings so the choice survives a
     * restart.
     */
    var selectedArchive: ContactArchive? = null
        private set

    /**
     * Counts failed bindUserAccount attempts in syncContacts. It is cleared on success and by
     * resetRetryCount.
     */
    private var retryCount = 0

    val groups = arrayListOf<RecordGroupModel.GroupInfo>()

    val contactArchives = arrayListOf<ContactArchive>()

    val relationArchives = ArrayList<RelationArchive>()

    private val refreshListeners = ArrayList<RefreshListener>()

    private val changeListeners = ArrayList<ChangeListener>()

    /**
     * Seeds groups from a built-in JSON with fourteen entries, ids 1 to 14, so getGroupName works
     * before loadGroups returns. loadGroups later replaces these entries with the server list.
     */
    init {
        val json =
            """{"data":[{"id":1,"name":"全部"},{"id":2,"name":"自己"},{"id":3,"name":"戀人"},{"id":4,"name":"伴侶"},{"id":5,"name":"孩子"},{"id":6,"name":"父母"},{"id":7,"name":"家人"},{"id":8,"name":"親友"},{"id":9,"name":"朋友"},{"id":10,"name":"同事"},{"id":11,"name":"領導"},{"id":12,"name":"客戶"},{"id":13,"name":"名人"},{"id":14,"name":"其他"}],"msg":"Success","code":200}"""
        JsonUtil.fromJson(json, RecordGroupModel::class.java)?.let { groupModel ->
            groupModel.data?.let { list ->
                groups.clear()
                groups.addAll(list)
            }
        }
    }

    /**
     * 示例档案，用户删除后不再显示
     */
    private fun createExampleArchive(): ContactArchive? {
        // Once the example is deleted, the flag set in deleteContactArchives keeps it out of every
        // later load.
        if (ArchiveSettings.instance.isExampleDismissed) return null
        return ContactArchive("張三", 631166400000L, 1).apply {
            // The id "-1" marks the example, and deleteContactArchives looks for it so it is never
            // sent to the server.
            recordId = "-1"
            isExample = true
        }
    }

    private val mainHandler: Handler by lazy { Handler(Looper.getMainLooper()) }

    private fun reloadContacts() {
        loadContacts()
    }

    private fun containsRecordId(recordId: String): Boolean {
        // A linear scan that addContact uses to avoid inserting a record that is already cached.
        return contactArchives.map { it.recordId }.contains(recordId)
    }

    private fun canAddContact(): Boolean {
        // VIP users have no archive limit.
        if (VipManager.getInstance().isPlatformVip()) return true
        val vipConfig = ApiClient.getInstance().getString(
            "vip_config",
            "{\"maxFreeArchiveCount\":3}"
        )!!
        // With the default config the limit is 3. The example is not counted, so with 3 real
        // archives plus the example, 3 < 3 is false and adding is refused.
        val maxFreeCount = vipConfig.readJsonInt("maxFreeArchiveCount")
        val realArchiveCount = contactArchives.count { !it.isExample }
        return realArchiveCount < maxFreeCount
    }

    private fun deleteContacts(ids: List<String>, callback: (Boolean) -> Unit) {
        // Contacts and relations share this batch delete path, and the result comes back through
        // DeleteResponseCallback.
        val ctx = AppContextHolder.getInstance().context
        PayApi.buildBatchDeleteRequest<String>(
            ctx,
            ContactArchiveManager::class.java.simpleName,
            ids,
            getUniqueId(),
            getUserToken()
        ).execute(DeleteResponseCallback(ctx, callback))
    }

    class DeleteResponseCallback(
        private val context: Context,
        private val callback: (Boolean) -> Unit
    ) : RequestCallback() {
        override fun onError(result: CallbackResult<String>?) {
            super.onError(result)
            callback(false)
        }

        /**
         * If the context is no longer valid, this returns without ever invoking callback.
         */
        override fun onSuccess(result: CallbackResult<String>?) {
            if (PayResultHandler.isContextInvalid(context)) return
            val json = result?.body.orEmpty()
            // Success is judged only by a "deleted" value above zero in the response body.
            val deleted = json.readJsonInt("deleted")
            callback(deleted > 0)
        }
    }

    /**
     * 分页加载联系人，每页200条
     */
    private fun loadContactPage(
        page: Int,
        allList: ArrayList<RecordModel>,
        callback: (List<RecordModel>?, Boolean) -> Unit
    ) {
        // Each page is requested from the previous page's callback, and every page's list is
        // appended to allList. With totalPage 3, pages 1 and 2 recurse, and page 3 appends its
        // list and calls back.
        val ctx = AppContextHolder.getInstance().context
        val uniqueId = UniqueIdUtil.getUniqueId(ctx)
        PayApi.fetchRecordList(
            ctx,
            ContactArchiveManager::class.java.simpleName,
            uniqueId,
            UserSession.getInstance().userToken,
            "",
            "contact",
            page,
            200
        ) { data ->
            val totalPage = data?.meta?.page?.totalPage ?: 1
            // A missing meta counts as a single page, so a null response ends the chain and sends
            // a null list.
            if (page < totalPage) {
                allList.addAll(data?.list ?: emptyList())
                loadContactPage(page + 1, allList, callback)
            } else {
                allList.addAll(data?.list ?: emptyList())
                // The second argument is always false, and the list passed is only the last page.
                // loadContacts checks it only for null and builds the archives from allList.
                callback(if (data == null) null else data.list ?: emptyList(), false)
            }
        }
    }

    fun loadContacts(callback: (() -> Unit)? = null) {
        // allList is shared by every recursive page call and holds the full result when the
        // callback runs.
        val allList = ArrayList<RecordModel>()
        loadContactPage(1, allList) { list, hasMore ->
            if (list == null) {
                callback?.invoke()
                return@loadContactPage
            }
            if (!hasMore) {
                // The list is rebuilt from scratch so that deleted records disappear. Records that
                // ArchiveConverter cannot convert are skipped.
                contactArchives.clear()
                // 根据记录id复原上次用户选择的命主
                val recordId = ArchiveSettings.instance.selectedRecordId
                var selectedArchiveExist = false
                allList.forEach {
                    val contactArchive = ArchiveConverter.toContactArchive(it) ?: return@forEach
                    if (recordId == contactArchive.recordId) {
                        selectedArchive = contactArchive
                        selectedArchiveExist = true
                    }
                    contactArchives.add(contactArchive)
                }
                // The example is appended after the server records, so after a full load it is
                // last in the list.
                val example = createExampleArchive()
                if (example != null) {
                    contactArchives.add(example)
                }
                // If the saved id is gone, the first archive is selected and persisted. For
                // example, [A, B, example] selects A. With no archives at all, the saved id is
                // cleared to "".
                if (!selectedArchiveExist) {
                    if (contactArchives.isNotEmpty()) {
                        selectedArchive = contactArchives[0]
                        ArchiveSettings.instance.selectedRecordId = selectedArchive?.recordId ?: ""
                    } else {
                        selectedArchive = null
                        ArchiveSettings.instance.selectedRecordId = ""
                    }
                }
                // Change listeners are notified on every full load, even if the selection is
                // unchanged, and before the refresh listeners.
                changeListeners.forEach { it.onSelectedChanged() }
                refreshListeners.forEach { it.onRefresh() }
                callback?.invoke()
            }
        }
    }

    /**
     * Fetches relation records in a single request of up to 2000, with no further paging. The list
     * is cleared first, so a null response leaves it empty.
     */
    fun loadRelations(callback: (() -> Unit)? = null) {
        val ctx = AppContextHolder.getInstance().context
        val uniqueId = UniqueIdUtil.getUniqueId(ctx)
        PayApi.fetchRecordList(
            ctx,
            ContactArchiveManager::class.java.simpleName,
            uniqueId,
            UserSession.getInstance().userToken,
            "",
            "relation_contact",
            1,
            2000
        ) { data ->
            relationArchives.clear()
            data?.list?.forEach {
                val relationArchive = ArchiveConverter.toRelationArchive(it!!) ?: return@forEach
                relationArchives.add(relationArchive)
            }
            callback?.invoke()
        }
    }

    private fun updateRemarks(recordId: String, remarks: String) {
        // Updates every cached copy with that recordId, and runs only after the server has
        // accepted the remark.
        contactArchives.forEach {
            if (recordId == it.recordId) {
                it.remarks = remarks
            }
        }
    }

    fun updateRemark(recordId: String, remarkContent: String, function: ((Boolean) -> Unit)?) {
        val context = AppContextHolder.getInstance().context
        PayApi.uploadRecordExtensionBasic(
            context, ContactArchiveManager::class.java.simpleName, getUniqueId(), getUserToken(),
            recordId, remarkContent
        ) { response ->
            if (response.data != null) {
                updateRemarks(recordId, remarkContent)
                if (function != null) {
                    function(true)
                }
            } else {
                // Falls back to a generic network error text when the response has no error
                // message.
                ToastHelper.showToastText(
                    context, response.errorMsg
                        ?: (SpanUtils.getStringRes(oms.mmc.bcpage.R.string.fast_list_network_error))
                )
                if (function != null) {
                    function(false)
                }
            }
        }
    }

    fun addContact(
        recordModel: RecordModel,
        callback: ((Boolean, ContactArchive?) -> Unit)?
    ) {
        // Over the free limit, no request is sent. The caller gets (false, null), and a tip dialog
        // opens on the top activity if there is one.
        if (!canAddContact()) {
            callback?.invoke(false, null)
            Utils.getTopActivity()?.let { activity ->
                ArchiveAddMaxFreeCountTipDialog(activity).show()
            }
            return
        }
        val ctx = AppContextHolder.getInstance().context
        PayApi.addRecordModel(
            ctx, ContactArchiveManager::class.java.simpleName, getUniqueId(), getUserToken(),
            "contact", recordModel
        ) { newRecord ->
            if (HtmlUtils.isNotNull(newRecord)) {
                // The server-assigned id, and sunTime when the server sends one, are copied into
                // the local model before conversion so the cached archive matches the server
                // record.
                recordModel.id = newRecord.id
                val extension = recordModel.extension
                if (newRecord.extension != null && !newRecord.extension.sunTime.isNullOrEmpty()) {
                    extension.sunTime = newRecord.extension.sunTime
                    recordModel.extension = extension
                }
                // If conversion fails, neither the callback nor the listeners run.
                val contact = ArchiveConverter.toContactArchive(recordModel) ?: return@addRecordModel
                val recordId = newRecord.id
                if (!containsRecordId(recordId)) {
                    // When the example is first, the new contact goes right after it; otherwise it
                    // goes to the front. For example, [example] becomes [example, new].
                    if (contactArchives.isNotEmpty() && contactArchives[0].isExample) {
                        contactArchives.add(1, contact)
                    } else {
                        contactArchives.add(0, contact)
                    }
                }
                // 选中新添加的命主
                setSelectedArchive(contact)
                // This callback runs after the selection change has been announced and before the
                // refresh listeners.
                callback?.invoke(true, contact)
                refreshListeners.forEach { it.onRefresh() }
            } else {
                callback?.invoke(false, null)
                ToastHelper.showToastRes(ctx, R.string.archive_input_add_failed)
            }
        }
    }

    fun addRelation(
        context: Context,
        host: ContactArchive,
        guest: ContactArchive,
        relation: HePanRelation,
        callback: ((String) -> Unit)?
    ) {
        // A failed conversion returns silently, without a request and without calling callback.
        val recordModel = ArchiveConverter.toRecordModel(host, guest, relation) ?: return
        PayApi.addRecordModel(
            context, ContactArchiveManager::class.java.simpleName, getUniqueId(), getUserToken(),
            "relation_contact", recordModel
        ) { newRecord ->
            if (HtmlUtils.isNotNull(newRecord)) {
                recordModel.id = newRecord.id
                val relationArchive = ArchiveConverter.toRelationArchive(recordModel) ?: return@addRecordModel
                val recordId = newRecord.id
                // Duplicate ids are skipped; otherwise the new relation always ends up at index 0.
                if (relationArchives.none { it.recordId == recordId }) {
                    if (relationArchives.isEmpty()) {
                        relationArchives.add(relationArchive)
                    } else {
                        relationArchives.add(0, relationArchive)
                    }
                }
                callback?.invoke(newRecord.id)
                refreshListeners.forEach { it.onRefresh() }
            } else {
                // An empty string tells the caller that the add failed.
                callback?.invoke("")
                ToastHelper.showToastRes(context, R.string.archive_input_add_failed)
            }
        }
    }

    fun syncContacts(activity: FragmentActivity?, employee: String?, callback: (() -> Unit)?) {
        activity ?: return
        // Allows at most three bind attempts, at counts 0, 1 and 2. After the third failure, the
        // delayed call sees 3 and only invokes callback.
        if (retryCount < 3) {
            FyLogger.log("开始同步订单，重试次数=" + retryCount)
            PayApi.bindUserAccount(
                activity, "BindAccount", employee
            ) {
                // The callback runs after each attempt and once more when the limit is reached, so
                // after three failures it runs four times.
                callback?.invoke()
                if (it) {
                    FyLogger.log("同步订单成功，重试次数=" + retryCount)
                    retryCount = 0
                } else {
                    ++retryCount
                    // Each retry is posted to the main looper one second later with the same
                    // arguments.
                    mainHandler.postDelayed({
                        syncContacts(activity, employee, callback)
                    }, 1000)
                }
            }
        } else {
            callback?.invoke()
        }
    }

    fun deleteContactArchives(items: List<ContactArchive>, callback: (() -> Unit)?) {
        val ctx = AppContextHolder.getInstance().context
        val ids =
            items.map { it.recordId ?: "" }.toMutableList()
        // The local example is only marked dismissed and removed from the id list, never sent to
        // the server.
        if (ids.contains("-1")) {
            ArchiveSettings.instance.isExampleDismissed = true
            ids.remove("-1")
        }
        if (ids.isEmpty()) {
            // Deleting only the example needs no request, and the reload drops it because
            // createExampleArchive now returns null.
            reloadContacts()
            callback?.invoke()
            return
        }
        deleteContacts(ids) { success ->
            if (success) {
                // On success the callback runs before the reload starts, so it cannot rely on the
                // refreshed list.
                callback?.invoke()
                reloadContacts()
            } else {
                ToastHelper.showToastRes(ctx, oms.mmc.bcpage.R.string.fast_list_network_error)
                callback?.invoke()
            }
        }
    }

    fun deleteRelationArchives(items: List<RelationArchive>, callback: (() -> Unit)?) {
        val ctx = AppContextHolder.getInstance().context
        val ids = items.map { it.recordId ?: "" }
        // Relations use the same delete request as contacts. On success, loadRelations refetches
        // the list and then runs callback.
        deleteContacts(ids) { success ->
            if (success) {
                loadRelations(callback)
            } else {
                ToastHelper.showToastRes(ctx, oms.mmc.bcpage.R.string.fast_list_network_error)
                callback?.invoke()
            }
        }
    }

    fun findContactById(archiveId: String): ContactArchive? {
        for (archive in contactArchives) {
            if (archive.recordId == archiveId) {
                return archive
            }
        }
        return null
    }

    fun loadGroups() {
        PayApi.fetchRecordGroupList(
            AppContextHolder.getInstance().context,
            ContactArchiveManager::class.java.simpleName
        ) { groupModel ->
            groupModel?.data?.let { list ->
                groups.clear()
                groups.addAll(list)
            }
        }
    }

    /**
     * Group ids are compared as strings, and an unknown id gives "".
     */
    fun getGroupName(groupId: String): String {
        for (groupInfo in groups) {
            if (groupInfo.id == groupId) {
                return groupInfo.name
            }
        }
        return ""
    }

    fun getUniqueId(): String {
        return UniqueIdUtil.getUniqueId(AppContextHolder.getInstance().context)
    }

    fun findRelationById(relationArchiveId: String): RelationArchive? {
        for (archive in relationArchives) {
            if (archive.recordId == relationArchiveId) {
                return archive
            }
        }
        return null
    }

    fun getUserToken(): String {
        return UserSession.getInstance().userToken.orEmpty()
    }

    fun reloadWithCallback(callback: (() -> Unit)?) {
        // Only the contact load is tied to callback; relations and the records of
        // ContactArchiveManager2 load without notice.
        loadContacts { callback?.invoke() }
        loadRelations()
        ContactArchiveManager2.instance.loadRecords()
    }

    fun resetAndReload() {
        // Clears the retry counter so a later syncContacts call gets three fresh attempts.
        resetRetryCount()
        loadContacts()
        loadRelations()
        ContactArchiveManager2.instance.loadRecords()
    }

    /** 全量刷新联系人、合盘、分组等数据 */
    fun refreshAll(callback: (() -> Unit)?) {
        // The callback follows only the contact load, while relations, groups, records and regions
        // reload on their own.
        loadContacts(callback)
        loadRelations()
        loadGroups()
        ContactArchiveManager2.instance.loadRecords()
        AddressRegionManager.getInstance().loadRegions()
    }

    fun isSelectedArchive(item: ContactArchive): Boolean {
        // Compares by recordId, so a different object for the same record still counts as
        // selected.
        return item.recordId == selectedArchive?.recordId
    }

    fun addRefreshListener(listener: RefreshListener) {
        // The contains checks here and in the other listener methods keep each listener registered
        // only once.
        if (!refreshListeners.contains(listener)) {
            refreshListeners.add(listener)
        }
    }

    fun removeRefreshListener(listener: RefreshListener) {
        if (refreshListeners.contains(listener)) {
            refreshListeners.remove(listener)
        }
    }

    fun addChangeListener(listener: ChangeListener) {
        if (!changeListeners.contains(listener)) {
            changeListeners.add(listener)
        }
    }

    fun removeChangeListener(listener: ChangeListener) {
        if (changeListeners.contains(listener)) {
            changeListeners.remove(listener)
        }
    }

    fun setSelectedArchive(item: ContactArchive) {
        // Uses equality, so selecting the current archive again neither persists it nor notifies
        // listeners.
        if (selectedArchive != item) {
            selectedArchive = item
            // Stores "" when the archive has no recordId.
            val recordId = selectedArchive?.recordId ?: ""
            ArchiveSettings.instance.selectedRecordId = recordId
            changeListeners.forEach { listener ->
                listener.onSelectedChanged()
            }
        }
    }

    fun resetRetryCount() {
        retryCount = 0
    }

    /**
     * Called after each full contact load and after each successful contact or relation add.
     */
    interface RefreshListener {
        fun onRefresh()
    }

    /**
     * Called from setSelectedArchive when the selection changes and after every full contact load.
     */
    interface ChangeListener {
        fun onSelectedChanged()
    }
}
