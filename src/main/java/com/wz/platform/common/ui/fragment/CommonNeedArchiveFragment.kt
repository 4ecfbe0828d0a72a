package com.wz.platform.common.ui.fragment

import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import app.archive.ContactArchiveManager
import com.wz.platform.archive.bean.ContactArchive
import com.wz.platform.archive.util.ArchiveIntentHelper
import com.wz.platform.base.ui.fragment.BaseLoadingComposeFragment

abstract class CommonNeedArchiveFragment : BaseLoadingComposeFragment() {
    protected val archiveLiveData = MutableLiveData<ContactArchive>()

    /**
     * The picker result is pushed to every CommonNeedArchiveFragment in the activity, so sibling
     * pages show the same archive. A null intent or a missing "archive" extra changes nothing.
     */
    private val onArchiveResult: (Intent?) -> Unit = { data ->
        val archive = data?.getSerializableExtra("archive") as ContactArchive?
        if (archive != null) {
            updateArchive(archive)
            //修改其他的关联的档案,确保所有档案修改是同步的
            _mActivity?.supportFragmentManager?.fragments?.forEach {
                if (it is CommonNeedArchiveFragment) {
                    it.updateArchive(archive)
                }
            }
        }
    }

    /** Loads what the page shows for the archive; called once the view is set up. */
    open fun loadData() {}

    override fun initData() {
        super.initData()
        loadData()
    }

    open fun updateArchive(newArchive: ContactArchive) {
        archiveLiveData.value = newArchive
    }
    fun goSelectArchive(isSetDefault:Boolean = false) {
        val pageSource = if (isSetDefault) "select_with_change_default" else "select_normal"
        // When no archive is held, an empty record id is passed.
        ArchiveIntentHelper.goArchiveAddOrSelect(_mActivity,archiveLiveData.value?.recordId?:"",pageSource,callback = onArchiveResult)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.getSerializable("archive")?.let {
            val contactArchive = it as ContactArchive
            if(contactArchive.isFromLorveRoContact) {
                archiveLiveData.value = contactArchive
            }else {
                // Other archives are re-read by recordId. A lookup that returns null falls through
                // to the selected archive below.
                archiveLiveData.value = ContactArchiveManager.getInstance().findContactById(contactArchive.recordId?:"")
            }
        }
        // 没有档案时使用当前选中的档案
        if(archiveLiveData.value == null) {
            archiveLiveData.value = ContactArchiveManager.getInstance().selectedArchive
        }
    }

}
