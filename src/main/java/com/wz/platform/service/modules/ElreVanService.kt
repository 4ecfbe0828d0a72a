/*
 * ARouter provider that opens a screen for a record, relation and two archives, and builds a
 * string list from sex and birthday.
 */
package com.wz.platform.service.modules

import android.content.Context
import com.alibaba.android.arouter.facade.template.IProvider
import java.util.Calendar

interface ElreVanService : IProvider {
    fun openElreVan(
        context: Context,
        recordId: String,
        relation: String,
        leftArchive: Any,
        rightArchive: Any
    )
    fun getElreVanList(
        sex: Int,
        birthday: Calendar
    ): List<String>
}
