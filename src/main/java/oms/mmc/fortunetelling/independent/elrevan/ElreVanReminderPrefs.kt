package oms.mmc.fortunetelling.independent.elrevan

import android.content.Context
import android.preference.PreferenceManager
import contact.ContactManager

/**
 * The daily 运程 reminder's settings, in the default preferences where YunChengSettingActivity keeps them: on or off
 * (on), the hour and minute (08:00), the person it is for, and when it was last sent (-1: never).
 */
object ElreVanReminderPrefs {
    private fun prefs(context: Context) = PreferenceManager.getDefaultSharedPreferences(context)

    @JvmStatic
    fun isReminderEnabled(context: Context) = prefs(context).getBoolean("yuncheng_notify_enable_key", true)

    @JvmStatic
    fun getHour(context: Context) = prefs(context).getInt("yuncheng_notify_hour_key", 8)

    @JvmStatic
    fun getMinute(context: Context) = prefs(context).getInt("yuncheng_notify_minute_key", 0)

    @JvmStatic
    fun getSavedPersonId(context: Context): String? = prefs(context).getString("yuncheng_notify_person_id_new", null)

    @JvmStatic
    fun savePersonId(context: Context, id: String?) {
        prefs(context).edit().putString("yuncheng_notify_person_id_new", id).commit()
    }

    /** The first person's id, null when there is nobody. */
    @JvmStatic
    fun getFirstContactId(context: Context): String? = ContactManager.getInstance().getAllContacts().firstOrNull()?.id

    @JvmStatic
    fun getLastNotifyTime(context: Context) = prefs(context).getLong("last_notify_time", -1)

    @JvmStatic
    fun saveLastNotifyTime(context: Context, time: Long) {
        prefs(context).edit().putLong("last_notify_time", time).commit()
    }
}
