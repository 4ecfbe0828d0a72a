package com.talvavan.elrevan.lib.system.data.contact

import android.content.Context
import android.content.SharedPreferences
import app.util.AppContextHolder
import com.google.gson.ExclusionStrategy
import com.google.gson.FieldAttributes
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import com.velviria.talvavan.plugin.talvavan_database.wrapper.base.ContactWrapper
import oms.mmc.fortunetelling.independent.elrevan.bean.Contacts
import oms.mmc.fortunetelling.independent.elrevan.bean.ElrevanContact

/**
 * The old 紫微 library's contact store: the persons (命主) kept on this device, each the contacts server's record
 * (an ElrevanContact), held in the app's preferences as JSON so that they outlive the process.
 */
class ContactStore private constructor(context: Context) {

    private val preferences: SharedPreferences =
        context.applicationContext.getSharedPreferences("elrevan_contact_store", Context.MODE_PRIVATE)
    private val contacts: MutableList<ElrevanContact> = load()

    private fun load(): MutableList<ElrevanContact> {
        val json = preferences.getString(KEY_CONTACTS, null) ?: return ArrayList()
        return gson.fromJson<MutableList<ElrevanContact>>(json, object : TypeToken<ArrayList<ElrevanContact>>() {}.type)
            ?: ArrayList()
    }

    private fun persist() {
        preferences.edit().putString(KEY_CONTACTS, gson.toJson(contacts)).apply()
    }

    @Synchronized
    fun getContacts(): List<ElrevanContact> = ArrayList(contacts)

    @Synchronized
    fun queryContacts(): MutableList<ElrevanContact> = ArrayList(contacts)

    @Synchronized
    fun count(): Int = contacts.size

    @Synchronized
    fun findById(id: String?): ElrevanContact? = contacts.firstOrNull { it.id == id }

    /** Whether a person of the same name, gender and birth is stored already. */
    @Synchronized
    fun contains(contact: ElrevanContact): Boolean = contacts.any {
        it.name == contact.name && it.gender == contact.gender && it.birthday == contact.birthday &&
            it.calendar_type == contact.calendar_type
    }

    /** Stores [contact], in place of the stored one with its id. */
    @Synchronized
    fun add(contact: ElrevanContact) {
        val index = contacts.indexOfFirst { it.id == contact.id }
        if (index >= 0) contacts[index] = contact else contacts.add(contact)
        persist()
    }

    @Synchronized
    fun remove(contact: ElrevanContact) = deleteContact(contact.id)

    @Synchronized
    fun deleteContact(id: String?) {
        if (contacts.removeAll { it.id == id }) persist()
    }

    /** The server's list of persons takes the place of the stored one. */
    @Synchronized
    fun save(serverContacts: Contacts?) {
        contacts.clear()
        serverContacts?.contacts?.let { contacts.addAll(it) }
        persist()
    }

    /** A person of the pay service's records, without its orders. */
    fun saveContact(wrapper: ContactWrapper) = add(toContact(wrapper, false))

    /** A person of the pay service's records with its orders as the services bought for it. */
    fun saveContactWithOrders(wrapper: ContactWrapper) = add(toContact(wrapper, true))

    private fun toContact(wrapper: ContactWrapper, withOrders: Boolean): ElrevanContact {
        val contact = ElrevanContact.newElrevanContact(wrapper.name, wrapper.gender, wrapper.birthday, wrapper.calendarType,
            wrapper.defaultHour, wrapper.timeZone?.toIntOrNull() ?: 0, ArrayList(), "")
        contact.id = if (wrapper.isExample) ElrevanContact.ELREVAN_EXAMPLE_CONATCT_ID else wrapper.contactId
        if (withOrders) {
            wrapper.orders?.forEach { order ->
                contact.services.add(Contacts.ContactsBean.ServicesBean().apply {
                    service = order.service
                    extend_info = order.extendInfo?.let {
                        gson.fromJson(it, Contacts.ContactsBean.ServicesBean.ExtendInfoBean::class.java)
                    }
                })
            }
        }
        return contact
    }

    /** The current person (the id the screens keep at `main_yuncheng_person_ids`), else the first stored one. */
    @Synchronized
    fun getContact(sharedPreferences: SharedPreferences): ContactWrapper? {
        val contact = findById(sharedPreferences.getString("main_yuncheng_person_ids", null))
            ?: contacts.firstOrNull() ?: return null
        return ContactWrapper().apply {
            contactId = contact.id
            name = contact.name
            gender = contact.gender
            birthday = contact.birthday
            calendarType = contact.calendar_type
            defaultHour = contact.default_hour
            timeZone = contact.time_zone_diff.toString()
            setIsExample(contact.isExample)
        }
    }

    /** Forgets every stored person. */
    @Synchronized
    fun reset() {
        contacts.clear()
        persist()
    }

    companion object {
        private const val KEY_CONTACTS = "contacts"

        /** The store's JSON leaves out ElrevanContact's own calendar caches. */
        private val gson: Gson = GsonBuilder().addSerializationExclusionStrategy(object : ExclusionStrategy {
            override fun shouldSkipField(f: FieldAttributes) = f.declaringClass == ElrevanContact::class.java
            override fun shouldSkipClass(clazz: Class<*>) = false
        }).create()

        @Volatile
        private var instance: ContactStore? = null

        @JvmStatic
        fun getInstance(): ContactStore = getInstance(AppContextHolder.getInstance().context)

        @JvmStatic
        @Synchronized
        fun getInstance(context: Context): ContactStore =
            instance ?: ContactStore(context).also { instance = it }
    }
}
