package com.talvavan.elrevan.lib.system.utils

import com.lzy.okgo.model.HttpParams
import oms.mmc.fortunetelling.independent.elrevan.bean.ElrevanContact

/** A person's fields as the contacts server takes them. */
object ContactParamsUtil {

    /** [isNew]: a person to add, sent without an id. */
    @JvmStatic
    fun buildParams(contact: ElrevanContact, isNew: Boolean): HttpParams = HttpParams().apply {
        if (!isNew) put("id", contact.id)
        put("name", contact.name)
        put("gender", contact.gender)
        put("birthday", contact.birthday)
        put("calendar_type", contact.calendar_type)
        put("default_hour", contact.default_hour)
        put("time_zone_diff", contact.time_zone_diff)
        put("remarks", contact.remarks ?: "")
    }
}
