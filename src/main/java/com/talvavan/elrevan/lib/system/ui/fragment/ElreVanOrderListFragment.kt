/*
 * Shows a list of ZwPayOrderModel payment orders on top of the base fast-list fragment, with
 * pull-to-refresh and a list footer switched on. The fragment inflates its own layout and passes
 * it to setupFastListView. createViewModel supplies the fragment-scoped ElreVanOrderListViewModel,
 * and OrderListItemBinder draws each order row.
 */
package com.talvavan.elrevan.lib.system.ui.fragment

import list.view.FastListConfig

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.viewModels

import com.talvavan.elrevan.lib.system.dataViewModel.ElreVanOrderListViewModel
import com.talvavan.elrevan.lib.system.holder.OrderListItemBinder
import com.talvavan.elrevan.lib.system.v3pay.bean.ZwPayOrderModel

import oms.mmc.fast.multitype.RAdapter
import oms.mmc.fastlist.base.BaseFastListFragment
import oms.mmc.fastlist.viewmodel.BaseFastViewModel
import oms.mmc.fortunetelling.fate.elrevan2014.library.R

class ElreVanOrderListFragment : BaseFastListFragment() {

    /**
     * Reading the delegated property here creates the view model on first access, so the property
     * can be declared further down.
     */
    override fun createViewModel(): BaseFastViewModel {
        return viewModel
    }

    override fun initConfig(config: FastListConfig) {
        super.initConfig(config)
        config.refreshEnabled = true
        config.footerEnabled = true
    }

    override fun registerItemBinders(adapter: RAdapter) {
        adapter.register(ZwPayOrderModel::class.java, OrderListItemBinder(_mActivity))
    }

    /**
     * The viewModels delegate scopes the instance to this fragment, so it survives configuration
     * changes.
     */
    private val viewModel by viewModels<ElreVanOrderListViewModel>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        val view = inflater.inflate(R.layout.fragment_elrevan_order_list, container, false)
        setupFastListView(view)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }
}
