/*
 * Lists the golden-bean records through the shared paged list fragment. It gives the base class
 * its view model and registers GoldenBeanRecordBinder for GoldenBeanRecordInfo, so every item of
 * that class is drawn by that binder.
 */
package com.wz.platform.home.ui.fragment

import androidx.fragment.app.viewModels
import com.wz.platform.base.ui.fragment.BaseLoadingFastListFragment
import com.wz.platform.home.bean.GoldenBeanRecordInfo
import com.wz.platform.home.ui.adapter.GoldenBeanRecordBinder
import com.wz.platform.home.viewmodel.GoldenBeanRecordViewModel
import oms.mmc.fast.multitype.RAdapter
import oms.mmc.fastlist.viewmodel.BaseFastViewModel

/** 金豆记录：the user's golden-bean log, page by page. */
class GoldenBeanRecordFragment : BaseLoadingFastListFragment() {
    private val viewModel by viewModels<GoldenBeanRecordViewModel>()

    override fun createViewModel(): BaseFastViewModel = viewModel

    override fun registerItemBinders(adapter: RAdapter) {
        adapter.register(GoldenBeanRecordInfo::class.java, GoldenBeanRecordBinder(requireContext()))
    }
}
