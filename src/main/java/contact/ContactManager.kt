package contact

import app.archive.ContactArchiveManager
import oms.mmc.fortunetelling.independent.elrevan.bean.ElrevanContact
import user.UserManager

/** The older editions' persons: this app's contact archives, each as an ElrevanContact (its id the archive's). */
class ContactManager private constructor() {

    fun getAllContacts(): List<ElrevanContact> =
        ArrayList(ContactArchiveManager.instance.contactArchives).map { UserManager.getInstance().toContact(it) }

    /** The person with [id], null when there is none. */
    fun findContact(id: String?): ElrevanContact? = getAllContacts().firstOrNull { it.id == id }

    companion object {
        private val instance = ContactManager()

        @JvmStatic
        fun getInstance() = instance
    }
}
