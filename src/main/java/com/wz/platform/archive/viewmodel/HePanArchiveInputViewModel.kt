/*
 * Holds the two archives chosen for a pairing, the selected relation and the list of saved
 * relation archives. jumpToHePan validates the pair, asks the manager to create the relation and
 * passes the returned relation id to the caller's callback. refresh republishes the relation list
 * through relationArchivesTransform, optionally after a network reload.
 */
package com.wz.platform.archive.viewmodel

import androidx.lifecycle.MutableLiveData
import app.archive.ContactArchiveManager
import app.util.AppContextHolder
import com.wz.platform.archive.R
import com.wz.platform.archive.bean.ContactArchive
import com.wz.platform.archive.bean.HePanRelation
import com.wz.platform.archive.bean.RelationArchive
import com.wz.platform.base.ext.showToastRes
import oms.mmc.fast.vm.BaseViewModel

class HePanArchiveInputViewModel : BaseViewModel() {

    val firstArchiveLiveData = MutableLiveData<ContactArchive>()

    val secondArchiveLiveData = MutableLiveData<ContactArchive>()

    val relationArchivesLiveData = MutableLiveData<List<RelationArchive>>()

    var relation = HePanRelation.COUPLE

    val refreshTimeLiveData = MutableLiveData<Long>()

    /**
     * By default this returns the list unchanged; callers can replace it to reorder or filter
     * relation archives before each refresh publishes them.
     */
    var relationArchivesTransform: (List<RelationArchive>) -> List<RelationArchive> = this::identityList

    private fun identityList(list: List<RelationArchive>): List<RelationArchive> {
        return list
    }

    fun jumpToHePan(
        currentLevel: Int,
        jumpHePanResultCallback: (
            relationId: String,
            firstArchive: ContactArchive,
            secondArchive: ContactArchive,
            relation: HePanRelation,
            currentLevel: Int,
        ) -> Unit
    ) {
        val firstArchive = firstArchiveLiveData.value
        val secondArchive = secondArchiveLiveData.value
        // The order of checks decides which toast appears: a missing archive first, then example
        // archives, then a same-gender pair, which is rejected only for SPOUSE.
        if (null == firstArchive || null == secondArchive) {
            showToastRes(this, R.string.archive_hepan_empty_archive)
            return
        }
        if (firstArchive.isExample || secondArchive.isExample) {
            showToastRes(this, R.string.archive_hepan_example_archive)
            return
        }
        if (this.relation == HePanRelation.SPOUSE && firstArchive.gender == secondArchive.gender) {
            showToastRes(this, R.string.archive_hepan_wrong_archive_gender)
            return
        }
        requestHePan(firstArchive, secondArchive, relation) {
            // relation is read from the property again when the callback runs, while both archives
            // are the values checked above.
            jumpHePanResultCallback(it, firstArchive, secondArchive, relation, currentLevel)
        }
    }

    fun refresh(isNetRefresh: Boolean = false) {
        if (isNetRefresh) {
            // The list is read only after loadRelations calls back, so the reload completes before
            // the LiveData updates; the other branch publishes the cached relations at once.
            ContactArchiveManager.getInstance().loadRelations {
                val archives = relationArchivesTransform(ContactArchiveManager.getInstance().relationArchives)
                relationArchivesLiveData.value = archives
                refreshTimeLiveData.value = System.currentTimeMillis()
            }
        } else {
            val archives = relationArchivesTransform(ContactArchiveManager.getInstance().relationArchives)
            relationArchivesLiveData.value = archives
            refreshTimeLiveData.value = System.currentTimeMillis()
        }
    }

    private fun requestHePan(
        firstArchive: ContactArchive,
        secondArchive: ContactArchive,
        relation: HePanRelation,
        function: (String) -> Unit
    ) {
        ContactArchiveManager.getInstance().addRelation(
            AppContextHolder.getInstance().context,
            firstArchive,
            secondArchive,
            relation
        ) {
            // An empty relation id counts as failure, and the callback is skipped.
            if (it.isNotEmpty()) {
                function(it)
            }
        }
    }
}
