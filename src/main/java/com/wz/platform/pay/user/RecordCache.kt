/*
 * Stores lists of RecordModel as JSON strings under a caller-given key through SpUtils, using one
 * shared instance. Loading returns a new empty list when the stored string is empty or fails to
 * parse.
 */
package com.wz.platform.pay.user

import android.text.TextUtils
import com.google.gson.Gson
import com.talvavan.pay.model.RecordModel
import com.wz.platform.base.util.SpUtils
import com.google.gson.reflect.TypeToken

class RecordCache : SpUtils() {

    companion object {
        private val instance = RecordCache()

        fun getInstance(): RecordCache = instance
    }

    fun loadRecords(key: String): MutableList<RecordModel> {
        val json = getString(key, "")
        val list : MutableList<RecordModel> = ArrayList()
        try {
            if (!TextUtils.isEmpty(json)) {
                val recordListType = object : TypeToken<List<RecordModel>>() {}.type
                // TypeToken keeps the generic element type, so Gson builds RecordModel objects
                // rather than maps.
                return Gson().fromJson(json, recordListType)
            }
        }
        catch (e: Exception) {
            // ignore
        }
        return list
    }

    fun saveRecords(key: String, list: List<RecordModel>) {
        val json = Gson().toJson(list)
        putString(key, json)
    }
}
