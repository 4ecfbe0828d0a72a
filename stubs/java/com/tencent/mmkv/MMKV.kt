// Stand-in for com.tencent:mmkv (Tencent MMKV). The served library's native code does not load on the JVM,
// so this keeps each MMKV instance in an Android SharedPreferences file of the same id.
package com.tencent.mmkv

import android.content.Context
import android.content.SharedPreferences

/**
 * Unlike MMKV, edit() and change listeners go straight to the SharedPreferences. Edits there need
 * commit() or apply(), and getAll() and listeners work, where MMKV writes at once and rejects
 * both.
 */
class MMKV private constructor(private val sp: SharedPreferences) : SharedPreferences by sp {

    fun encode(key: String, value: Boolean): Boolean = sp.edit().putBoolean(key, value).commit()
    fun encode(key: String, value: Int): Boolean = sp.edit().putInt(key, value).commit()
    fun encode(key: String, value: Long): Boolean = sp.edit().putLong(key, value).commit()
    fun encode(key: String, value: Float): Boolean = sp.edit().putFloat(key, value).commit()
    fun encode(key: String, value: String?): Boolean = sp.edit().putString(key, value).commit()
    fun encode(key: String, value: Set<String>?): Boolean = sp.edit().putStringSet(key, value).commit()

    fun decodeBool(key: String, defaultValue: Boolean = false): Boolean = sp.getBoolean(key, defaultValue)
    fun decodeInt(key: String, defaultValue: Int = 0): Int = sp.getInt(key, defaultValue)
    fun decodeLong(key: String, defaultValue: Long = 0L): Long = sp.getLong(key, defaultValue)
    fun decodeFloat(key: String, defaultValue: Float = 0f): Float = sp.getFloat(key, defaultValue)
    fun decodeString(key: String, defaultValue: String? = null): String? = sp.getString(key, defaultValue)
    fun decodeStringSet(key: String, defaultValue: Set<String>? = null): Set<String>? =
        sp.getStringSet(key, defaultValue)

    fun containsKey(key: String): Boolean = sp.contains(key)
    fun removeValueForKey(key: String) { sp.edit().remove(key).commit() }
    fun remove(key: String): SharedPreferences.Editor = sp.edit().remove(key).also { it.commit() }
    fun clearAll() { sp.edit().clear().commit() }
    fun allKeys(): Array<String> = sp.all.keys.toTypedArray()

    companion object {
        const val SINGLE_PROCESS_MODE = 1
        const val MULTI_PROCESS_MODE = 2
        private var context: Context? = null
        private val instances = HashMap<String, MMKV>()

        @JvmStatic
        fun initialize(context: Context): String {
            this.context = context.applicationContext ?: context
            return this.context!!.filesDir.absolutePath + "/mmkv"
        }

        @JvmStatic
        fun defaultMMKV(): MMKV = mmkvWithID("mmkv.default")

        // mode is ignored, unlike in MMKV, so MULTI_PROCESS_MODE shares nothing across processes.
        @JvmStatic
        @JvmOverloads
        fun mmkvWithID(mmapID: String, mode: Int = SINGLE_PROCESS_MODE): MMKV = synchronized(instances) {
            val ctx = checkNotNull(context) { "You should Call MMKV.initialize() first." }
            instances.getOrPut(mmapID) { MMKV(ctx.getSharedPreferences(mmapID, Context.MODE_PRIVATE)) }
        }
    }
}
