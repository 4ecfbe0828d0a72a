package com.talvavan.elrevan.lib.system.utils

import com.google.gson.Gson
import com.google.gson.JsonParser
import oms.mmc.fortunetelling.independent.elrevan.bean.Contacts
import oms.mmc.fortunetelling.independent.elrevan.bean.ElrevanContact
import oms.mmc.fortunetelling.independent.elrevan.bean.Record

/** Joins what the device knows of a person with the contacts server's record of it. */
object ContactMerger {

    /** The server's record of the default person gains the services bought for it that it lacks. */
    @JvmStatic
    fun merge(defaultContact: ElrevanContact?, contact: ElrevanContact) {
        if (defaultContact == null || defaultContact.id != contact.id) return
        defaultContact.services.filter { bought -> contact.services.none { it.service == bought.service } }
            .forEach { contact.services.add(it) }
    }

    /** The unlock record at [index] (the position of the person's id among the unlocked ids). */
    @JvmStatic
    fun findRecord(index: Int, records: List<Record>, id: String): Record? = records.getOrNull(index)

    /** The services a VIP unlock record gives: its extend_info, one service or a list of them. */
    @JvmStatic
    fun buildServices(record: Record?): List<Contacts.ContactsBean.ServicesBean> {
        val info = record?.extend_info?.takeIf { it.isNotBlank() } ?: return emptyList()
        val json = runCatching { JsonParser.parseString(info) }.getOrNull() ?: return emptyList()
        val items = if (json.isJsonArray) json.asJsonArray.toList() else listOf(json)
        return items.map { Gson().fromJson(it, Contacts.ContactsBean.ServicesBean::class.java) }
    }
}
