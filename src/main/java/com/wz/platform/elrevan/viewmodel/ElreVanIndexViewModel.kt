/*
 * Exposes the contact archives held by ContactArchiveManager as LiveData; refresh reloads the list
 * and records the time of the reload.
 */
package com.wz.platform.elrevan.viewmodel

import androidx.lifecycle.MutableLiveData
import app.archive.ContactArchiveManager
import com.wz.platform.archive.bean.ContactArchive
import oms.mmc.fast.vm.BaseViewModel

class ElreVanIndexViewModel : BaseViewModel() {
private val lastRefreshTime = MutableLiveData<Long>()
    val archiveList =  MutableLiveData<List<ContactArchive>?>()

    fun refresh() {
        archiveList.value = ContactArchiveManager.getInstance().contactArchives
        lastRefreshTime.value = System.currentTimeMillis()
    }
}
