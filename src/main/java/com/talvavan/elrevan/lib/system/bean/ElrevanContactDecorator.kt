package com.talvavan.elrevan.lib.system.bean

import oms.mmc.fortunetelling.independent.elrevan.bean.Contacts
import oms.mmc.fortunetelling.independent.elrevan.bean.ElrevanContact

/** A copy of a person that an order is made for, whose services are the ones being bought. */
class ElrevanContactDecorator(contact: ElrevanContact) : Contacts.ContactsBean() {
    init {
        id = contact.id
        name = contact.name
        gender = contact.gender
        birthday = contact.birthday
        calendar_type = contact.calendar_type
        default_hour = contact.default_hour
        time_zone_diff = contact.time_zone_diff
        remarks = contact.remarks
    }
}
