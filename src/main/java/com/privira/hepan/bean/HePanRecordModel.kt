/*
 * Converts two ElrevanContact values plus a relation string to and from one flat record, with _a
 * fields for the first contact and _b fields for the second. createRecord flattens the pair,
 * matchesRecord checks whether a stored record describes the same pair, and dispatchContacts
 * rebuilds both contacts from a record and hands them to a callback. Gender is stored as
 * "male"/"female" in the record but as an Int on the contact, converted by genderName and
 * encodeGender.
 */
package com.privira.hepan.bean

import com.talvavan.pay.model.RecordModel

import oms.mmc.fortunetelling.independent.elrevan.bean.ElrevanContact

data class HePanRecordModel(
    var name_a: String,
    var gender_a: String, //female  male
    var birthday_a: String,
    var calendar_type_a: String,
    var default_hour_a: String,
    var timezone_a: Int,

    var name_b: String,
    var gender_b: String, //female  male
    var birthday_b: String,
    var calendar_type_b: String,
    var default_hour_b: String,
    var timezone_b: Int,

    ) : RecordModel() {

    companion object {
        fun createRecord(contactYour: ElrevanContact, contactOther: ElrevanContact, relation: String): HePanRecordModel {
            val recordModel = HePanRecordModel(
                name_a = contactYour.name,
                gender_a = genderName(contactYour),
                birthday_a = contactYour.birthday,
                calendar_type_a = contactYour.calendar_type,
                default_hour_a = contactYour.default_hour,
                timezone_a = contactYour.time_zone_diff,

                name_b = contactOther.name,
                gender_b = genderName(contactOther),
                birthday_b = contactOther.birthday,
                calendar_type_b = contactOther.calendar_type,
                default_hour_b = contactOther.default_hour,
                timezone_b = contactOther.time_zone_diff,
            )
            // relation is a RecordModel field, not a constructor parameter, so it must be set
            // here, since matchesRecord compares it.
            recordModel.relation = relation
            return recordModel
        }

        fun matchesRecord(
            contactYour: ElrevanContact, contactOther: ElrevanContact, relation: String,
            recordModel: HePanRecordModel
        ): Boolean {
            // Every stored field except default_hour_a and default_hour_b is compared, so pairs
            // differing only in default hour still match. Gender goes through genderName first, so
            // a contact gender of 2 matches a stored "female".
            return relation == recordModel.relation
                    && contactYour.name == recordModel.name_a
                    && contactOther.name == recordModel.name_b
                    && contactYour.birthday == recordModel.birthday_a
                    && contactOther.birthday == recordModel.birthday_b
                    && contactYour.calendar_type == recordModel.calendar_type_a
                    && contactOther.calendar_type == recordModel.calendar_type_b
                    && contactYour.time_zone_diff == recordModel.timezone_a
                    && contactOther.time_zone_diff == recordModel.timezone_b
                    && genderName(contactYour) == recordModel.gender_a
                    && genderName(contactOther) == recordModel.gender_b
        }

        fun dispatchContacts(
            hePanRecordModel: HePanRecordModel,
            callback: (ElrevanContact?, ElrevanContact?, String) -> Unit
        ) {
            // Only these six fields are set on each new contact; other properties keep their
            // no-arg constructor values.
            val your = ElrevanContact().apply {
                name = hePanRecordModel.name_a
                gender = encodeGender(hePanRecordModel.gender_a)
                birthday = hePanRecordModel.birthday_a
                calendar_type = hePanRecordModel.calendar_type_a
                time_zone_diff = hePanRecordModel.timezone_a
                default_hour = hePanRecordModel.default_hour_a
            }
            val other = ElrevanContact().apply {
                name = hePanRecordModel.name_b
                gender = encodeGender(hePanRecordModel.gender_b)
                birthday = hePanRecordModel.birthday_b
                calendar_type = hePanRecordModel.calendar_type_b
                time_zone_diff = hePanRecordModel.timezone_b
                default_hour = hePanRecordModel.default_hour_b
            }
            callback.invoke(your, other, hePanRecordModel.relation)
        }

        /**
         * Any code other than 1 becomes "female", e.g. 0, 2 or -1.
         */
        fun genderName(contact: ElrevanContact) = if (contact.gender == 1) "male" else "female"
        /**
         * Inverts genderName only for 0 and 1: anything but exactly "male" gives 0, so a contact
         * with gender 2 comes back as 0.
         */
        fun encodeGender(genderName: String): Int {
            return if (genderName == "male") 1 else 0
        }
    }
}
