/*
 * Backs a screen that either adds a contact archive or picks one from the saved archives.
 * parseArguments must run first, because it sets the mode and the previously selected id and
 * returns the screen title. addRecord hands a newly saved archive to the caller, and loadArchives
 * publishes the manager's current list together with a refresh timestamp.
 */
package com.wz.platform.archive.viewmodel

import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import app.archive.ContactArchiveManager
import app.resource.SpanUtils
import com.talvavan.pay.model.RecordModel
import com.wz.platform.archive.R
import com.wz.platform.archive.bean.ContactArchive
import oms.mmc.fast.vm.BaseViewModel
import service.hub.ServiceHub

class ArchiveAddOrSelectViewModel : BaseViewModel() {

    val refreshTimeLiveData = MutableLiveData<Long>()

    val archivesLiveData = MutableLiveData<List<ContactArchive>>()

    var fromType = "just_add"
        private set

    var originSelectedArchiveId: String = ""
        private set

    fun parseArguments(arguments: Bundle?): String {
        // A missing bundle or key falls back to add mode, and any other fromType string gets the
        // select title.
        fromType = arguments?.getString("fromType", "just_add") ?: "just_add"
        originSelectedArchiveId = arguments?.getString("originSelectedArchiveId") ?: ""
        return if (fromType == "just_add") {
            SpanUtils.getStringRes(R.string.archive_add_or_select_title_add)
        } else {
            SpanUtils.getStringRes(R.string.archive_add_or_select_title_select)
        }
    }

    fun addRecord(model: RecordModel?, callback: (ContactArchive) -> Unit) {
        model?.apply {
            ContactArchiveManager.getInstance().addContact(this) { success, archive ->
                if (success && null != archive) {
                    ServiceHub.getInstance().homeService?.updateTitle("first_record")
                    callback(archive)
                }
            }
        }
    }

    fun loadArchives() {
        archivesLiveData.value = ContactArchiveManager.getInstance().contactArchives
        refreshTimeLiveData.value = System.currentTimeMillis()
    }
}
