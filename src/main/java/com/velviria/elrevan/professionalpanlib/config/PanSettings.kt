/*
 * Reads and writes integer and boolean preferences in one MMKV store, opened in multi-process mode
 * under a fixed ID. The store is fetched again on every call. When that lookup returns null, reads
 * return the caller's default and writes are dropped.
 */
package com.velviria.elrevan.professionalpanlib.config

import com.tencent.mmkv.MMKV

object PanSettings {
    val instance get() = this

    private val store: MMKV?
        get() = MMKV.mmkvWithID("elrevanProfessionalPan", MMKV.MULTI_PROCESS_MODE)

    fun getInt(key: String, defaultValue: Int): Int {
        return store?.decodeInt(key, defaultValue) ?: defaultValue
    }

    fun putInt(key: String, value: Int) {
        store?.encode(key, value)
    }

    /**
     * Defaults to true when the caller gives no default.
     */
    fun getBoolean(key: String, defaultValue: Boolean = true): Boolean {
        return store?.decodeBool(key, defaultValue) ?: defaultValue
    }

    fun putBoolean(key: String, value: Boolean) {
        store?.encode(key, value)
    }

    /** 是否显示出生信息，默认true */
    fun isBirthDetailShown(): Boolean {
        return store?.decodeBool("fei_xing_pan_is_show_birth_detail", true) ?: true
    }
}
