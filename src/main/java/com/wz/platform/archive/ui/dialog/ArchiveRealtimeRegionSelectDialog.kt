package com.wz.platform.archive.ui.dialog

import android.app.AlertDialog
import android.content.Context
import app.archive.AddressRegionManager
import com.wz.platform.archive.bean.AddressRegionBean

/**
 * Picks a birth region for the true solar time: a province, then its city, then its district. The
 * district's id and the full name ("P C D") go to the callback.
 */
class ArchiveRealtimeRegionSelectDialog(private val context: Context) {
    private var callback: ((String, String) -> Unit)? = null
    private var originId = ""

    fun setSelectCallback(callback: (String, String) -> Unit) {
        this.callback = callback
    }

    fun setOriginSelectedData(regionId: String) {
        originId = regionId
    }

    fun show() {
        pick(AddressRegionManager.getInstance().getRegions()) { province ->
            pick(province.child) { city ->
                pick(city.child) { district ->
                    callback?.invoke(district.id, AddressRegionManager.getInstance().getFullRegionName(district.id))
                }
            }
        }
    }

    /** One level; the entry that holds the earlier pick is checked. */
    private fun pick(list: List<AddressRegionBean>, next: (AddressRegionBean) -> Unit) {
        val checked = list.indexOfFirst { it.id == originId || it.child.any { c -> c.id == originId || c.child.any { d -> d.id == originId } } }
        AlertDialog.Builder(context)
            .setSingleChoiceItems(list.map { it.name }.toTypedArray(), checked) { dialog, which ->
                dialog.dismiss()
                next(list[which])
            }
            .show()
    }
}
