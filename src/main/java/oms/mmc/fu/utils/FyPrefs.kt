package oms.mmc.fu.utils

import android.content.Context
import user.UserSession

/** The amulet module's flags; a flag not yet written reads true (a first-time tip still to show). */
object FyPrefs {
    private const val NAME = "fy_prefs"

    @JvmStatic
    fun getBoolean(context: Context, key: String): Boolean =
        context.getSharedPreferences(NAME, Context.MODE_PRIVATE).getBoolean(key, true)

    @JvmStatic
    fun putBoolean(context: Context, key: String, value: Boolean) =
        context.getSharedPreferences(NAME, Context.MODE_PRIVATE).edit().putBoolean(key, value).apply()

    /** Whether the 大德 home loads the user's amulets when it shows a kind. */
    @JvmStatic
    fun isLoadEnabled(context: Context): Boolean = getBoolean(context, "load_enabled")

    @JvmStatic
    fun isRedPointShown(context: Context): Boolean = getBoolean(context, "red_point")

    @JvmStatic
    fun setRedPointShown(context: Context, shown: Boolean) = putBoolean(context, "red_point", shown)

    /** Whether the user's amulets are opened for the first time. */
    @JvmStatic
    fun isFirstEnter(context: Context): Boolean = getBoolean(context, "first_enter")

    @JvmStatic
    fun setFirstEnter(context: Context, first: Boolean) = putBoolean(context, "first_enter", first)

    /** The signer's details last written: name, year, month, day, hour and address, joined by commas. */
    @JvmStatic
    fun getUserInfo(context: Context): String? =
        context.getSharedPreferences(NAME, Context.MODE_PRIVATE).getString("user_info", null)

    /** Keeps the signer's details for the next signature form (see [getUserInfo]; the wish follows the address). */
    @JvmStatic
    fun saveUserInfo(context: Context, name: String, year: String, month: String, day: String, hour: String, addr: String, wish: String) =
        context.getSharedPreferences(NAME, Context.MODE_PRIVATE).edit()
            .putString("user_info", listOf(name, year, month, day, hour, addr, wish).joinToString(",")).apply()

    /** The user's signatures are kept on the server only for a signed-in user. */
    @JvmStatic
    fun canSync(context: Context): Boolean = UserSession.getInstance().isLogin()
}
