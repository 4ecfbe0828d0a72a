/*
 * An abstract ad-card page that feeds a contact archive and a day calendar into
 * CommonConfigAdViewModel and keeps the archive in step with the globally selected one. onCreate
 * fills the archive and day from the arguments, then listens to ContactArchiveManager until
 * onDestroy. bindBCPageViewModel hands both values to the view model and routes its loaded data to
 * loadAllDataFinished for subclasses. Later archive changes, whether pushed through updateArchive
 * or by a selection change, are written into the view model and trigger a refresh.
 */
package com.wz.platform.home.ui.fragment

import android.os.Bundle
import androidx.fragment.app.viewModels
import app.archive.ContactArchiveManager
import com.wz.platform.archive.bean.ContactArchive
import com.wz.platform.home.view.stickyHeader.TopSnappedStickyLayoutManager
import com.wz.platform.home.viewmodel.CommonConfigAdViewModel
import java.util.Calendar
import oms.mmc.bcpage.base.BaseAdFragment
import oms.mmc.bcpage.viewmodel.BaseBCPageViewModel
import oms.mmc.fast.multitype.RAdapter

abstract class CommonConfigAdFragment : BaseAdFragment(), ContactArchiveManager.ChangeListener {

    private var archive: ContactArchive? = null

    /**
     * The same instance becomes the view model's currentDayCalendar, so a day shift made here is
     * also seen by the view model.
     */
    protected val calendar = Calendar.getInstance()

    /**
     * 获取卡片的业务ViewModel逻辑
     */
    private val configViewModel: CommonConfigAdViewModel? get() = getBCPageViewModel() as? CommonConfigAdViewModel

    private fun readArchiveArguments(arguments: Bundle?) {
        // A missing "archive" argument falls back to the selected archive. "isToday" defaults to
        // true, so only an explicit false moves the calendar one day ahead, for example from the
        // 10th to the 11th.
        archive = arguments?.getSerializable("archive") as ContactArchive?
        val isToday = arguments?.getBoolean("isToday", true) ?: true
        if (archive == null) {
            archive = ContactArchiveManager.instance.selectedArchive
        }
        if (!isToday) {
            calendar.add(Calendar.DAY_OF_YEAR, 1)
        }
    }

    override fun registerItemBinders(adapter: RAdapter) {
        super.registerItemBinders(adapter)
        configViewModel?.registerCardBinders(_mActivity, getListView(), adapter)
        // The sticky layout manager takes the adapter whose binders were just registered by the
        // view model.
        getFastListConfig()?.layoutManager = TopSnappedStickyLayoutManager(_mActivity, adapter)
    }

    override fun bindBCPageViewModel(): BaseBCPageViewModel {
        val viewModel by viewModels<CommonConfigAdViewModel>()
        return viewModel.also {
            it.contactArchive = archive
            it.currentDayCalendar = calendar
            it.setActivity(_mActivity)
            it.setPageParams(getPageParams())
            it.onDataLoaded = {
                loadAllDataFinished(it)
            }
        }
    }

    open fun loadAllDataFinished(dataList: List<Any>) { }

    /**
     * Always refreshes, even when the record is unchanged, unlike onSelectedChanged.
     */
    fun updateArchive(newArchive: ContactArchive) {
        archive = newArchive

        val viewModel = getBCPageViewModel()
        if (viewModel is CommonConfigAdViewModel) {
            viewModel.contactArchive = archive
            viewModel.refresh()
        }
    }

    override fun onSelectedChanged() {
        archive = ContactArchiveManager.instance.selectedArchive
        val viewModel = getBCPageViewModel()
        if (viewModel is CommonConfigAdViewModel) {
            // Refreshes only when the recordId differs, so selecting the same record again causes
            // no reload. When both archives are null, nothing happens.
            if (viewModel.contactArchive?.recordId != archive?.recordId) {
                viewModel.contactArchive = archive
                viewModel.refresh()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        readArchiveArguments(arguments)
        ContactArchiveManager.instance.addChangeListener(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Undoes the registration made in onCreate, so the manager stops calling back into a
        // destroyed fragment.
        ContactArchiveManager.instance.removeChangeListener(this)
    }
}
