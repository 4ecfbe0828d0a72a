/*
 * Converts between server records and archive beans in both directions. A contact archive maps
 * field by field. A relation archive travels on the host's record: the guest record, the host id
 * and the relation flag are packed as JSON into the extension's producesJsonStr, and
 * toRelationArchive unpacks them. Reading gives null when the name is missing, the birthday parses
 * to 0, or the packed JSON is missing or broken.
 */
package ve

import app.pay.PayResultHandler
import app.pay.api.JsonUtil
import com.talvavan.pay.model.RecordModel
import com.wz.platform.archive.bean.ContactArchive
import com.wz.platform.archive.bean.HePanRelation
import com.wz.platform.archive.bean.RelationArchive
import org.json.JSONObject

/**
 * 服务端记录（RecordModel）与档案之间的转换。合盘档案存为一条记录：主档案的字段，
 * 客档案与关系放在 extension.producesJsonStr 中。
 */
object ArchiveConverter {

    fun toContactArchive(record: RecordModel): ContactArchive? {
        val birthday = PayResultHandler.parseBirthday(record.birthday)
        // The name falls back to familyName, and the record is skipped when both are null.
        val name = record.name ?: record.familyName ?: return null
        // A birthday that parseBirthday turns into 0 is treated as unusable, so the record is
        // dropped rather than shown.
        if (birthday == 0L) return null
        return ContactArchive(name, birthday, if (record.isMale) 1 else 0).apply {
            recordId = record.id
            recordModelStr = record.toJson()
            remarks = record.extension?.remarks
            // A region id of "0" becomes an empty string, so "0" and a missing id read the same.
            appRealTimeRegionId = record.extension?.appRegionId?.takeIf { it != "0" }.orEmpty()
            appRealTimeValue = record.extension?.sunTime
            groupId = record.groupInfo?.groupId
            paidServiceItems = record.services?.list?.map { it.name }?.toMutableList()
        }
    }

    /**
     * The name goes into both name and familyName, so toContactArchive finds it through either
     * field. Every record is marked solar and takes the device timezone.
     */
    fun toRecordModel(archive: ContactArchive): RecordModel = RecordModel().apply {
        name = archive.name
        familyName = archive.name
        isMale = archive.isMale
        isSolar = true
        birthday = PayResultHandler.formatBirthday(archive.birthday)
        timezone = PayResultHandler.getTimezone()
        extension = RecordModel.RecordExtensionBean().apply {
            remarks = archive.remarks
            appRegionId = archive.appRealTimeRegionId
        }
    }

    fun toRecordModel(host: ContactArchive, guest: ContactArchive, relation: HePanRelation): RecordModel? {
        // The guest keeps its own recordId, so the packed guest record still carries its server
        // id.
        val guestRecord = toRecordModel(guest).apply { id = guest.recordId }
        return toRecordModel(host).apply {
            // The single-archive toRecordModel always sets extension, so it is non-null here.
            extension.producesJsonStr = JSONObject()
                .put("host_id", host.recordId)
                .put("relation", relation.flag)
                .put("guest", JSONObject(JsonUtil.toJson(guestRecord)))
                .toString()
        }
    }

    fun toRelationArchive(record: RecordModel): RelationArchive? {
        val host = toContactArchive(record) ?: return null
        // A missing string becomes "", which makes JSONObject throw; runCatching turns that into
        // null.
        val json = runCatching { JSONObject(record.extension?.producesJsonStr ?: "") }.getOrNull() ?: return null
        val guestRecord = JsonUtil.fromJson(json.optJSONObject("guest")?.toString(), RecordModel::class.java) ?: return null
        val guest = toContactArchive(guestRecord) ?: return null
        // A host_id stored in the JSON replaces the record's own id. Without one, the id from
        // toContactArchive stays.
        host.recordId = json.optString("host_id", host.recordId)
        return RelationArchive(host, guest, json.optString("relation")).apply {
            recordId = record.id
            paidServiceItems = record.services?.list?.map { it.name }
        }
    }
}
