package contactdb

import android.content.SharedPreferences
import oms.mmc.fortunetelling.independent.elrevan.bean.ElrevanContact
import user.UserManager

/** The older edition's default person, whom a purchase is made for: the app's selected archive (its id is kept in the app's settings). */
class ContactProvider private constructor() {

    fun getDefaultContact(preferences: SharedPreferences): ElrevanContact? = UserManager.getInstance().getCurrentContact()

    companion object {
        private val instance = ContactProvider()

        @JvmStatic
        fun getInstance() = instance
    }
}
