/*
 * Exposes ContactArchiveManager's archive list as LiveData, refreshed on each loadArchives call.
 */
package com.wz.platform.bazi.viewmodel

import androidx.lifecycle.MutableLiveData
import app.archive.ContactArchiveManager
import com.wz.platform.archive.bean.ContactArchive
import oms.mmc.fast.vm.BaseViewModel

class BaZiIndexViewModel : BaseViewModel() {

    val archives = MutableLiveData<List<ContactArchive>>()
    /**
     * Private and written only by loadArchives, which stamps the time of each reload.
     */
    private val lastUpdateTime = MutableLiveData<Long>()

    fun loadArchives() {
        archives.value = ContactArchiveManager.getInstance().contactArchives
        lastUpdateTime.value = System.currentTimeMillis()
    }
}
